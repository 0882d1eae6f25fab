/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

import java.util.ArrayList;
import java.util.List;

public class Body
{
	final org.jbox2d.dynamics.Body body;
	private final List<Fixture> fixtures = new ArrayList<Fixture>();
	private Object userData;

	Body(org.jbox2d.dynamics.Body body)
	{
		this.body = body;
		body.setUserData(this);
	}

	public Fixture createFixture(FixtureDef def)
	{
		org.jbox2d.dynamics.FixtureDef jbDef = new org.jbox2d.dynamics.FixtureDef();
		jbDef.shape = def.shape.shape;
		jbDef.density = def.density;
		jbDef.friction = def.friction;
		jbDef.restitution = def.restitution;
		jbDef.isSensor = def.isSensor;
		Fixture fixture = new Fixture(this, body.createFixture(jbDef));
		fixture.setFilterData(def.filter);
		fixtures.add(fixture);
		return fixture;
	}

	/** A copy: changing it moves nothing. */
	public Vector2 getPosition()
	{
		Vec2 position = body.getPosition();
		return new Vector2(position.x, position.y);
	}

	/** A copy: changing it changes no speed. */
	public Vector2 getLinearVelocity()
	{
		Vec2 velocity = body.getLinearVelocity();
		return new Vector2(velocity.x, velocity.y);
	}

	public void setLinearVelocity(Vector2 velocity)
	{
		setLinearVelocity(velocity.x, velocity.y);
	}

	public void setLinearVelocity(float x, float y)
	{
		body.setLinearVelocity(new Vec2(x, y));
	}

	public void setAngularVelocity(float omega)
	{
		body.setAngularVelocity(omega);
	}

	public float getAngle()
	{
		return body.getAngle();
	}

	public void setTransform(float x, float y, float angle)
	{
		body.setTransform(new Vec2(x, y), angle);
	}

	public void setTransform(Vector2 position, float angle)
	{
		setTransform(position.x, position.y, angle);
	}

	public void setAwake(boolean awake)
	{
		body.setAwake(awake);
	}

	public boolean isAwake()
	{
		return body.isAwake();
	}

	/** jbox2d refuses this while the world steps, so a call that changes nothing stops here. */
	public void setActive(boolean active)
	{
		if (body.isActive() != active)
		{
			body.setActive(active);
		}
	}

	public List<Fixture> getFixtureList()
	{
		return fixtures;
	}

	public void setUserData(Object userData)
	{
		this.userData = userData;
	}

	public Object getUserData()
	{
		return userData;
	}
}
