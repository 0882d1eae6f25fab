/*
 * Owns a separate Box2D world that holds a ground line and one ball, used to run a shot on its
 * own. resetBall places the ball and launches it with the given power and angle. Each step call
 * then advances the world by the elapsed time.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.math.Vector2;

/**
 * Simulation system.
 */
public class CCSimulation {
	/** Physics ground body */
	protected Body groundBody;
	/** World */
	public World world;
	/** CCLogicBall logic */
	public CCLogicBall ball;

	/**
	 * Construct a simulation.
	 */
	public CCSimulation() {
		// Passing true lets resting bodies sleep.
		world = new World(CCConstant.GRAVITY, true);
		createGround();
		ball = new CCLogicBall(null, world, true);
	}

	/**
	 * Create floor.
	 */
	private void createGround() {
		BodyDef bdef = new BodyDef();
		bdef.type = BodyType.StaticBody;
		groundBody = world.createBody(bdef);
		
		EdgeShape shape = new EdgeShape();
		
		FixtureDef fdef = new FixtureDef();
		fdef.shape = shape;
		fdef.density = 0.0f;
		// A restitution of 0.55 returns about 55% of the impact speed on each bounce. The edge
		// runs from view x -20 to 800 at view y 410.
		fdef.restitution = 0.55f;
		float x1 = CCPub.convertViewToWorld(-20.0f), x2 = CCPub.convertViewToWorld(800);
		float y = CCPub.convertViewToWorld(410);
		shape.set(x1, y, x2, y);
		groundBody.createFixture(fdef);
		
		shape.dispose();
	}
	
	/**
	 * Proceed simulation world.
	 */
	public void step(float elapsed) {
		// Each step uses 4 velocity iterations and 3 position iterations.
		world.step(elapsed, 4, 3);
	}
	
	/**
	 * Reset ball to specified position.
	 */
	public void resetBall(Vector2 position, float power, float angle) {
		// The rotation is reset to 0. launch reads the stored angle and power, so both must be set
		// before it is called.
		ball.getBody().setTransform(position, 0);
		ball.launchAngle = angle;
		ball.launchPower = power;
		ball.launch();
	}
}
