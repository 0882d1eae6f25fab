/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class Filter
{
	public int categoryBits = 1;
	public int maskBits = 0xFFFF;
	public int groupIndex = 0;
}
