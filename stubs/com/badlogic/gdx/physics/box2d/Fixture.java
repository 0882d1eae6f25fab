/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

public class Fixture
{
	private final Body body;
	private final org.jbox2d.dynamics.Fixture fixture;
	/** The filter in force: what the game writes here reaches jbox2d before the next step. */
	private final Filter filter = new Filter();
	private Object userData;

	Fixture(Body body, org.jbox2d.dynamics.Fixture fixture, Filter filter)
	{
		this.body = body;
		this.fixture = fixture;
		this.filter.categoryBits = filter.categoryBits;
		this.filter.maskBits = filter.maskBits;
		this.filter.groupIndex = filter.groupIndex;
		fixture.setUserData(this);
	}

	void applyFilter()
	{
		org.jbox2d.dynamics.Filter current = fixture.getFilterData();
		if (current.categoryBits != filter.categoryBits || current.maskBits != filter.maskBits
				|| current.groupIndex != filter.groupIndex)
		{
			org.jbox2d.dynamics.Filter next = new org.jbox2d.dynamics.Filter();
			next.categoryBits = filter.categoryBits;
			next.maskBits = filter.maskBits;
			next.groupIndex = filter.groupIndex;
			fixture.setFilterData(next);
		}
	}

	public Body getBody()
	{
		return body;
	}

	public Filter getFilterData()
	{
		return filter;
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
