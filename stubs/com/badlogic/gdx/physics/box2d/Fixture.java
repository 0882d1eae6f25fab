/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class Fixture
{
	private final Body body;
	private final org.jbox2d.dynamics.Fixture fixture;
	private Object userData;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture)
	{
		this.body = body;
		this.fixture = fixture;
		fixture.setUserData(this);
	}

	public Body getBody()
	{
		return body;
	}

	/** A copy of the filter in force: changing it changes nothing until setFilterData. */
	public Filter getFilterData()
	{
		org.jbox2d.dynamics.Filter current = fixture.getFilterData();
		Filter filter = new Filter();
		filter.categoryBits = current.categoryBits;
		filter.maskBits = current.maskBits;
		filter.groupIndex = current.groupIndex;
		return filter;
	}

	public void setFilterData(Filter filter)
	{
		org.jbox2d.dynamics.Filter next = new org.jbox2d.dynamics.Filter();
		next.categoryBits = filter.categoryBits;
		next.maskBits = filter.maskBits;
		next.groupIndex = filter.groupIndex;
		fixture.setFilterData(next);
	}

	public void setRestitution(float restitution)
	{
		fixture.setRestitution(restitution);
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
