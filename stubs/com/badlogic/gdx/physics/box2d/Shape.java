/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public abstract class Shape
{
	final org.jbox2d.collision.shapes.Shape shape;

	Shape(org.jbox2d.collision.shapes.Shape shape)
	{
		this.shape = shape;
	}

	/** Each fixture keeps its own copy of the shape, so there is nothing to free. */
	public void dispose()
	{
	}
}
