/*
 * Shows a single sprite at a fixed point. It pops from scale 0 to 1 at 5.3 per second, holds for
 * one second, then fades at 2.5 per second. The value passed to start is not used. Each update
 * call advances the phase and draws, and state 0 marks the effect free.
 */
package com.game.basketballshoot.scene.game.effects;

import com.rabbit.gbd.Gbd;

public class CCEffectLucky implements IEffect {
	// variables
	protected int x, y;
	protected int state;
	
	protected float scale;
	protected float timer;
	protected float alpha;
	
	// methods
	public CCEffectLucky() {
		setState(0);
	}
	
	protected void draw() {
		Gbd.canvas.writeSprite(72, x, y, 3, 1.0f, 1.0f, 1.0f, alpha, scale, scale, 0.0f, false, false);
	}
	
	@Override
	public void update(float updateTime) {
		switch(state) {
		case 1:
			updateScale(updateTime);
			break;
		case 2:
			updateWait(updateTime);
			break;
		case 3:
			updateFade(updateTime);
			break;
		}
		
		draw();
	}
	
	public void start(int value) {
		x = 175;
		y = 130;
		
		timer = 0.0f;
		scale = 0.0f;
		alpha = 1.0f;
		
		setState(1);
	}
	
	public void stop() {
		setState(0);
	}
	
	protected final void updateScale(float updateTime) {
		// At 60 fps the pop takes about 12 frames, since 5.3 / 60 is about 0.088 per frame.
		scale += 5.3f * updateTime;
		if (scale >= 1.0f) {
			scale = 1.0f;
			setState(2);
		}
	}
	
	protected final void setState(int state) {
		this.state = state;
	}
	
	protected final void updateFade(float updateTime) {
		alpha -= 2.5f * updateTime;
		if (alpha <= 0.0f) {
			alpha = 0.0f;
			setState(0);
		}
	}
	
	protected final void updateWait(float updateTime) {
		timer += updateTime;
		
		if (timer >= 1.0f) {
			setState(3);
		}
	}
	
	@Override
	public boolean isFinished() {
		return state == 0;
	}
}
