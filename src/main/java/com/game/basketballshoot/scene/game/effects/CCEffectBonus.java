/*
 * Animates a bonus popup with two sprites, a frame at a fixed point and a number sprite chosen by
 * kind. start resets every field and enters state 1. Each update call then advances one phase and
 * draws. The phases are a pop to scale 1.3 and back to 1.0, a half-second wait, and a fade in
 * which the number slides left. State 0 marks the effect finished so the pool can reuse it.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

public class CCEffectBonus implements IEffect {
	// variables
	protected int x, y;
	protected float alpha;
	protected float numberX, numberY;
	protected float numberAlpha;
	
	protected int kind;
	protected float timer;
	protected int state;
	
	protected float scale;
	protected float speed;
	protected boolean peakReached;
	
	protected boolean soundPlayed;
	
	// methods
	public CCEffectBonus() {
		setState(0);
	}
	
	protected final void draw() {
		if (alpha > 0.0f) {
			Gbd.canvas.writeSprite(35, x, y, 3, 1.0f, 1.0f, 1.0f, alpha, 1.0f, scale, 0.0f, false, false);
		}
		
		// The number is drawn even after the frame's alpha hits zero, and disappears only when
		// numberAlpha reaches zero.
		Gbd.canvas.writeSprite(36 + kind, numberX, numberY, 3, 1.0f, 1.0f, 1.0f, numberAlpha, 1.0f, scale, 0.0f, false, false);
	}
	
	public void start(int kind) {
		x = 169;
		y = 23;
		alpha = 1.0f;
		
		numberAlpha = 1.0f;
		numberX = 181.0f;
		numberY = 23.0f;
		
		this.kind = kind;
		
		scale = 0.0f;
		
		timer = 0.0f;
		speed = 400.0f;
		peakReached = false;
		soundPlayed = false;
		
		setState(1);
	}
	
	public void stop() {
		setState(0);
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
	
	protected final void updateScale(float updateTime) {
		if (peakReached == false) {
			scale += 5.3f * updateTime;
			if (scale >= 1.3f) {
				scale = 1.3f;
				peakReached = true;
			}
		} else {
			scale -= 5.0f * updateTime;
			if (scale <= 1.0f) {
				scale = 1.0f;
				setState(2);
			}
		}
	}
	
	protected final void updateWait(float updateTime) {
		timer += updateTime;
		
		if (timer >= 0.5f){
			setState(3);
		}
	}
	
	protected final void updateFade(float updateTime) {
		alpha -= 2.0f * updateTime;
		if (alpha < 0.0f) {
			alpha = 0.0f;
		}
		
		// Speed ramps from 400 by 1800 per second up to a cap of 1600; at 60 fps that adds 30 per
		// frame and reaches the cap after about 40 frames.
		if (speed < 1600.0f) {
			speed += 1800.0f * updateTime;
			if (speed >= 1600.0f) {
				speed = 1600.0f;
			}
		}
		numberX -= speed * updateTime;
		
		if (numberX <= 95.0f) {
			numberX = 95.0f;
			// The flag limits the message to one send while numberX stays clamped at 95.
			if (soundPlayed == false) {
				soundPlayed = true;
				CCPub.messageManager.addMessage(0, kind == 0 ? 7 : 8, 0);
			}
			
			numberAlpha -= 2.0f * updateTime;
			if (numberAlpha < 0.0f) {
				numberAlpha = 0.0f;
			}
		}
		
		// Both alphas must reach zero; the frame fades from the start of this phase, but the
		// number fades only after it reaches 95.
		if (alpha == 0.0f && numberAlpha == 0.0f) {
			setState(0);
		}
	}
	
	protected final void setState(int state) {
		this.state = state;
	}
	
	@Override
	public boolean isFinished() {
		return state == 0;
	}
	
}
