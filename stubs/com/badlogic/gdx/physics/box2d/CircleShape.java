/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class CircleShape extends Shape
{
	public CircleShape()
	{
		super(new org.jbox2d.collision.shapes.CircleShape());
	}

	public void setRadius(float radius)
	{
		shape.setRadius(radius);
	}
}
