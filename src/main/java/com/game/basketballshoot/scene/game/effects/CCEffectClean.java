/*
 * Shows a value popup that rises from y 193 to 115 while scaling from 0 to 1, holds for 1.25
 * seconds, then fades out. Each update call runs the current phase and always draws. State 0 marks
 * the popup finished so the pool can reuse it.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

public class CCEffectClean implements IEffect {
	// constants
	protected static final int[] digitSprites = 
			{73, 74, 75, 76, 77, 78, 79, 80, 81, 82, 83};
	
	// variables
	protected float x, y;
	protected float startY, targetY;
	protected int state;
	
	protected float scale;
	protected float timer;
	
	protected float speed;
	protected float alpha;
	protected int value;
	
	// methods
	public CCEffectClean() {
		setState(0);
	}
	
	protected void draw() {
		Gbd.canvas.writeSprite(71, x, y, 3, 1.0f, 1.0f, 1.0f, alpha, scale, scale, 0.0f, false, false);
		
		int spriteX, spriteY;
		int textX;
		
		// Single-digit values sit closer to x than values of 10 or more; entry 10 of the digit
		// table is drawn on its own, to the left of the digits.
		if (value < 10) {
			spriteX = (int)(x - 10 + 2);
			spriteY = (int)(y + 8);
			textX = (int)(x + 4 + 2);
		} else {
			spriteX = (int)(x - 23);
			spriteY = (int)(y + 12);
			textX = (int)(x - 7);
		}
		Gbd.canvas.writeSprite(digitSprites[10], spriteX, spriteY, 3, 1.0f, 1.0f, 1.0f, alpha, scale, scale, 0.0f, false, false);
		
		CCUIDraw.drawDecimal(value, textX, (int)(y + 8), 3, 13, 0, scale, scale, alpha, digitSprites);
	}
	
	@Override
	public void update(float updateTime) {
		switch(state) {
		case 1:
			updateMove(updateTime);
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
		setState(1);
		
		x = 104.0f;
		y = 193.0f;
		startY = y;
		targetY = 115.0f;
		scale = 0.0f;
		
		timer = 0.0f;
		alpha = 1.0f;
		speed = 1.0f;
		
		this.value = value;
	}
	
	public void stop() {
		setState(0);
	}
	
	protected final void updateMove(float updateTime) {
		// speed grows 20% per call, so the timer runs faster each frame; at updateTime 1/60 the
		// first steps add about 0.0167, 0.02 and 0.024.
		timer += speed * updateTime;
		speed *= 1.2f;
		
		// the timer restarts for the wait phase while the move finishes at its end point
		float elapsed;
		if (timer >= 0.35f) {
			timer = 0.0f;
			scale = 1.0f;
			setState(2);
			elapsed = 0.35f;
		} else {
			elapsed = timer;
			scale = elapsed / 0.35f;
		}
		// y interpolates linearly; at elapsed 0.175 it is 193 + 0.5 * (115 - 193) = 154.
		y = startY + (elapsed / 0.35f) * (targetY - startY);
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
		
		if (timer >= 1.25f) {
			setState(3);
		}
	}
	
	@Override
	public boolean isFinished() {
		return state == 0;
	}
}
