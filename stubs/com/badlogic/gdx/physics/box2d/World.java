/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

import com.rabbit.gbd.math.Vector2;

import org.jbox2d.common.Vec2;

public class World
{
	final org.jbox2d.dynamics.World world;

	public World(Vector2 gravity, boolean doSleep)
	{
		world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
		world.setAllowSleep(doSleep);
	}

	public Body createBody(BodyDef def)
	{
		org.jbox2d.dynamics.BodyDef jbDef = new org.jbox2d.dynamics.BodyDef();
		jbDef.type = def.type == BodyDef.BodyType.DynamicBody ? org.jbox2d.dynamics.BodyType.DYNAMIC
				: org.jbox2d.dynamics.BodyType.STATIC;
		jbDef.allowSleep = def.allowSleep;
		jbDef.active = def.active;
		return new Body(world.createBody(jbDef));
	}

	public void setContactListener(final ContactListener listener)
	{
		world.setContactListener(new org.jbox2d.callbacks.ContactListener()
		{
			@Override
			public void beginContact(org.jbox2d.dynamics.contacts.Contact contact)
			{
				listener.beginContact(new Contact(contact));
			}

			@Override
			public void endContact(org.jbox2d.dynamics.contacts.Contact contact)
			{
				listener.endContact(new Contact(contact));
			}

			@Override
			public void preSolve(org.jbox2d.dynamics.contacts.Contact contact,
					org.jbox2d.collision.Manifold oldManifold)
			{
				// This passes an empty Manifold, unlike libGDX, which passes the contact's old
				// manifold.
				listener.preSolve(new Contact(contact), new Manifold());
			}

			@Override
			public void postSolve(org.jbox2d.dynamics.contacts.Contact contact,
					org.jbox2d.callbacks.ContactImpulse impulse)
			{
				// This passes an empty ContactImpulse, unlike libGDX, whose impulse carries the
				// solver's normal and tangent impulses.
				listener.postSolve(new Contact(contact), new ContactImpulse());
			}
		});
	}

	public void step(float timeStep, int velocityIterations, int positionIterations)
	{
		world.step(timeStep, velocityIterations, positionIterations);
	}
}
