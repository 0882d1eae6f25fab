/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class Contact
{
	private final org.jbox2d.dynamics.contacts.Contact contact;

	Contact(org.jbox2d.dynamics.contacts.Contact contact)
	{
		this.contact = contact;
	}

	public Fixture getFixtureA()
	{
		return (Fixture) contact.getFixtureA().getUserData();
	}

	public Fixture getFixtureB()
	{
		return (Fixture) contact.getFixtureB().getUserData();
	}
}
