/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class BodyDef
{
	public enum BodyType
	{
		StaticBody, DynamicBody
	}

	public BodyType type = BodyType.StaticBody;
	public boolean allowSleep = true;
	public boolean active = true;
}
