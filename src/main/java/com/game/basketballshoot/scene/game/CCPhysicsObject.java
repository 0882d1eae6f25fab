package com.game.basketballshoot.scene.game;

/**
 * Collision event classification.
 */
public class CCPhysicsObject {
	/** Collision object type */
	public int kind;
}
