/*
 * Per-frame effect contract: update is called every frame until isFinished returns true.
 */
package com.game.basketballshoot.scene.game.effects;

public interface IEffect {
	void update(float updateTime);
	boolean isFinished();
}
