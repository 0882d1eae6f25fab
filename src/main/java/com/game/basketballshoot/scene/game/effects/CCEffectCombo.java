/*
 * Shows a combo label for a tier together with the current streak count, placed at a random spot
 * in a 64 by 62 box. start picks the tier and reads CCGlobal.streak. randomizePosition then moves
 * the label clear of sprite 24. Each update call runs the phases (a pop to scale 1, a one-second
 * wait, then a fade) and draws. State 0 means finished.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.math.MathUtils;

public class CCEffectCombo implements IEffect {
	// constants
	protected static final int[] comboSprites = 
			{38, 39, 40};
	
	/**
	 * Each row holds the digit sprites for one tier and is indexed by the same level as
	 * comboSprites, so level must be 0, 1 or 2.
	 */
	public static final int[][] numberSprites = {
		{41, 42, 43, 44, 45, 46, 47, 48, 49, 50},
		{51, 52, 53, 54, 55, 56, 57, 58, 59, 60},
		{61, 62, 63, 64, 65, 66, 67, 68, 69, 70}
	};
	
	// variables
	protected int x, y;
	
	protected int level;
	protected int value;
	protected int state;
	
	protected float scale;
	protected float timer;
	protected float alpha;
	
	// methods
	public CCEffectCombo() {
		setState(0);
	}
	
	protected void draw() {
		if (alpha == 0.0f) return;
		if (scale == 0.0f) return;
		
		Gbd.canvas.writeSprite(comboSprites[level], x, y, 1, 1.0f, 1.0f, 1.0f, alpha, scale, scale, 0.0f, false, false);
		
		int numberX = x;
		if (value < 10) {
			numberX -= 44;
		} else {
			numberX -= 30;
		}
		CCUIDraw.drawDecimal(value, numberX, y - 15, 1, 30, 1, scale, scale, alpha, numberSprites[level]);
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
	
	public void start(int level) {
		// This position is provisional: addCombo always calls randomizePosition right after start,
		// and that rerolls it.
		x = MathUtils.random(200, 200 + 64);
		y = MathUtils.random(194, 194 + 62);
		
		this.level = level;
		value = CCGlobal.streak;
		
		timer = 0.0f;
		scale = 0.0f;
		alpha = 1.0f;
		
		setState(1);
	}
	
	public void stop() {
		setState(0);
	}
	
	public void randomizePosition(int deltaX, int deltaY) {
		CCCanvas pen = Gbd.canvas;
		
		x = MathUtils.random(200, 200 + 64);
		y = MathUtils.random(194, 194 + 62);
		
		// move the label to the right of sprite 24 when they overlap
		if (pen.collideSpriteonSprite(24, deltaX, deltaY, 38, x, y)) {
			// x becomes sprite 24's right hit bound plus deltaX plus sprite 38's left hit value,
			// for example 30 + 100 + 20 = 150; y is then rerolled.
			int xHit = pen.getSprite(24).getXHitR() + deltaX;
			x = xHit + pen.getSprite(38).getXHitL();
			y = MathUtils.random(194, 194 + 62);
		}
	}
	
	protected final void updateScale(float updateTime) {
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
		alpha -= 2.0f * updateTime;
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
