/*
 * Draws white, half-transparent bracket lines near the screen corners for at most 3 seconds. reset
 * sets that color, and start activates the tip. update advances the timer and turns the tip off at
 * 3 seconds. draw renders only for group 6 and only while the tip is active. It implements ITouch
 * but never consumes a touch.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.utils.CCShapeRenderer;
import com.rabbit.gbd.graphics.utils.CCShapeRenderer.ShapeType;
import com.rabbit.gbd.math.Rectangle;

/**
 * Touch area tip.
 * Shows corner lines around the screen for a limited time.
 */
public class CCTouchAreaTip implements ITouch {
	/** Time elapsed */
	protected float timer = 0.0f;
	/** Active? */
	protected boolean active;
	/** Renderer */
	protected CCShapeRenderer renderer;
	/** Full screen area */
	protected Rectangle fullArea;
	/** Sub area to detect */
	protected Rectangle[] areas;
	/** Red */
	protected float red;
	/** Green */
	protected float green;
	/** Blue */
	protected float blue;
	/** Alpha */
	protected float alpha;
	
	public CCTouchAreaTip() {
		renderer = new CCShapeRenderer();
		fullArea = new Rectangle(-1, -1, -1, -1);
		areas = new Rectangle[3];
		
		for (int index = 0; index < 3; index++) {
			// The three rectangles are nested, each inset by 123 horizontally and 70 vertically.
			// Index 0 is (30, 30, 740, 420) and index 2 is (276, 170, 248, 140).
			areas[index] = new Rectangle(30 + index * 123, 30 + index * 70, 740 - index * 123 * 2, 420 - index * 70 * 2);
		}
	}
	
	/**
	 * Reset the tip.
	 */
	public void reset() {
		timer = 0.0f;
		active = false;
		red = 1.0f;
		green = 1.0f;
		blue = 1.0f;
		alpha = 0.5f;
	}
	
	/**
	 * Update logic.
	 */
	public void update(float elapsed) {
		if (!active) {
			return;
		}
		
		timer += elapsed;
		
		if (timer >= 3.0f) {
			// The timer is clamped at 3 so it stays at the end value until start sets it back to
			// 0.
			timer = 3.0f;
			active = false;
		}
	}
	
	/**
	 * Draw the tip.
	 */
	public void draw(int group) {
		// The tip only draws during the group 6 pass.
		if (group != 6) {
			return;
		}
		
		if (!active) {
			return;
		}
		
		renderer.setColor(red, green, blue, alpha);
		renderer.begin(ShapeType.FilledRectangle);
		
		// Draw corner decoration lines.
		renderer.filledRect(30, 30, 160, 5);
		renderer.filledRect(610, 30, 160, 5);
		renderer.filledRect(30, 450, 160, 5);
		renderer.filledRect(615, 450, 160, 5);
		
		renderer.filledRect(30, 30, 5, 100);
		renderer.filledRect(30, 350, 5, 100);
		renderer.filledRect(770, 30, 5, 100);
		renderer.filledRect(770, 350, 5, 100);
		
		renderer.end();
		Gbd.canvas.flush();
	}
	
	/**
	 * Handle touch event.
	 */
	@Override
	public boolean onTouch(CCTouchEvent event) {
		return false;
	}
	
	public void start() {
		// Calling start while the tip is already running does not restart the 3-second window.
		if (active) {
			return;
		}
		
		timer = 0;
		active = true;
	}
	
	public void stop() {
		active = false;
	}
}
