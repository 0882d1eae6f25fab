/* Stand-in for the Box2D API as the game calls it (with the engine's Vector2); jbox2d does the work. */
package com.badlogic.gdx.physics.box2d;

/** Named by the game's signatures; it reads nothing from it. */
public class ContactImpulse
{
}
