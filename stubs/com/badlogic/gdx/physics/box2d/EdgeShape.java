/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

import org.jbox2d.common.Vec2;

public class EdgeShape extends Shape
{
	public EdgeShape()
	{
		super(new org.jbox2d.collision.shapes.EdgeShape());
	}

	public void set(float x1, float y1, float x2, float y2)
	{
		((org.jbox2d.collision.shapes.EdgeShape) shape).set(new Vec2(x1, y1), new Vec2(x2, y2));
	}
}
