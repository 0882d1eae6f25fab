/* Stand-in for the engine's 2D vector. */
package com.rabbit.gbd.math;

public class Vector2
{
	public float x;
	public float y;

	public Vector2()
	{
	}

	public Vector2(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	public Vector2 set(float x, float y)
	{
		this.x = x;
		this.y = y;
		return this;
	}

	public Vector2 set(Vector2 v)
	{
		return set(v.x, v.y);
	}

	public Vector2 mul(float scalar)
	{
		return set(x * scalar, y * scalar);
	}

	public float len2()
	{
		return x * x + y * y;
	}
}
