/*
 * Drives a scale pulse: startAnimation sets state 1, and each updateScale call grows scale up to
 * 1.5, shrinks it back to 1.0, then idles in state 0.
 */
package com.game.basketballshoot.scene.game.effects;

public class CCBonusAnimation {
	protected int state;
	
	// variable
	public float scale;
	
	public CCBonusAnimation() {
		state = 0;
		scale = 1.0f;
	}
	
	public void startAnimation() {
		state = 1;
	}
	
	public void updateScale(float updateTime) {
		switch(state) {
		case 1:
			scale += 5.3f * updateTime;
			if (scale >= 1.5f) {
				scale = 1.5f;
				state = 2;
			}
			break;
		case 2:
			scale -= 5.0f * updateTime;
			if (scale <= 1.0f) {
				scale = 1.0f;
				state = 0;
			}
			break;
		}
	}
}
