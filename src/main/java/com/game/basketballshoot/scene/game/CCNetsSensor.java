/*
 * Creates a static Box2D sensor that spans the hoop, so contact handling can detect a ball passing
 * through it without the ball bouncing off. The constructor only stores the world. setup must then
 * be called to create the body and its single fixture, and it tags both with this object and kind
 * 6.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.math.Vector2;

public class CCNetsSensor extends CCPhysicsObject {
	/** Physics Body */
	private Body body;
	private final World world;
	
	public CCNetsSensor(World world) {
		this.world = world;
	}
	
	/**
	 * Initial the object.
	 */
	public void setup() {
		// Create hoop body
		BodyDef bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		body = world.createBody(bdef);
		// Collision handling reads kind 6 through the user data set on the body and the fixture to
		// classify this contact.
		kind = 6;
		body.setUserData(this);
		
		// The hoop shape.
		PolygonShape shape = new PolygonShape();
		
		// Create hoop fixture
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.isSensor = true;
		fdef.filter.groupIndex = 1;
		fdef.filter.categoryBits = 2;
		// A sensor reports overlaps but gives no collision response. Category 2 with mask 4
		// reports only fixtures whose category has bit 4 set, unless their group index is also 1.
		fdef.filter.maskBits = 4;
		
		final float centerY = CCPub.convertViewToWorld(172);
		final float centerX = CCPub.convertViewToWorld(106);
		// The half extents of 31 and 2 view units give a 62 by 4 box centered at view point (106,
		// 172), all converted to world units.
		final float halfWidth = CCPub.convertViewToWorld(31);
		
		// Sensor box across the hoop
		shape.setAsBox(halfWidth, CCPub.convertViewToWorld(2), new Vector2(centerX, centerY), 0);
		body.createFixture(fdef).setUserData(this);
		// Creating the fixture copies the shape, so the native shape can be freed here.
		shape.dispose();
	}
}
