/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape
{
	public PolygonShape()
	{
		super(new org.jbox2d.collision.shapes.PolygonShape());
	}

	public void setAsBox(float halfWidth, float halfHeight, Vector2 center, float angle)
	{
		((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(halfWidth, halfHeight,
				new Vec2(center.x, center.y), angle);
	}
}
