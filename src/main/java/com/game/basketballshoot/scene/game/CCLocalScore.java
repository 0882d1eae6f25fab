/*
 * Draws the local high-score table with one button and makes a newly entered score blink. reset()
 * must run before update(), because it clears the blink timer, lays out the button and registers
 * it for touch. update() then advances the blink and redraws every row each frame.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

public class CCLocalScore {
	protected static final float[][] scoreLayout = new float[][]{
			{13, 144 + 1183, 404, 144 + 583, 404, 0.45f, 0.05f, 3, 1}};
	protected int ticks;
	protected int frame;
	protected CCButton[] buttons;
	
	public CCLocalScore() {
		this.buttons = new CCButton[1];
		for (int i = 0; i < 1; i++) {
			buttons[i] = new CCButton();
		}
	}
	
	protected void layoutButtons() {
		int count = scoreLayout.length;
		for (int i = 0; i < count; i++) {
			buttons[i].setup((int) scoreLayout[i][0], (int) scoreLayout[i][1], (int) scoreLayout[i][2], (int) scoreLayout[i][3], (int) scoreLayout[i][4], scoreLayout[i][5], scoreLayout[i][6], (int) scoreLayout[i][7], scoreLayout[i][8] != 0.0f);
		}
	}
	
	public void update(float dt) {
		for (CCButton btn : buttons) {
			btn.update(dt);
		}
		// blink timer for the newly entered score
		if (CCGlobal.newScoreIndex != -1) {
			// ticks is fixed point at 65536 per second, and 21845 is about a third of that. So
			// frame advances roughly three times a second, cycling 0, 1, 2. The cast truncates
			// each frame: ticks 0 with dt 0.016 gives 1048.
			ticks = (int) (ticks + 65536.0F * dt);
			if (this.ticks >= 21845) {
				ticks -= 21845;
				frame = ((this.frame + 1) % 3);
			}
		}
		drawScores(dt);
	}
	
	public void reset() {
		ticks = 0;
		frame = 0;
		CCMain.touchDispatcher.start();
		layoutButtons();
		for (CCButton btn : buttons) {
			CCMain.touchDispatcher.addTouch(btn);
		}
	}
	
	protected void drawScores(float dt) {
		Gbd.canvas.writeSprite(91, 400, 240, 2, 1.0F, 1.0F, 1.0F, 1.0F, 401, 7, 0, false,  false);
		int[] scores = CCGlobal.localScores;
		int length = scores.length;
		// Rows begin at y 138 and step 28, and each rank is drawn as index + 1.
		int y = 488 - 350;
		
		for (int index = 0; index < length; index++) {
			Gbd.canvas.writeSprite(164, 192, y, 2);
			CCUIDraw.drawDecimal(index + 1, 208, y, 2, 21, 0,
					CCGamePass.largeDigitIds);
			// The new score uses altDigitIds on frames 0 and 1 and is hidden on frame 2, so it
			// shows for two thirds of each cycle.
			if (CCGlobal.newScoreIndex != index) {
				CCUIDraw.drawDecimal(scores[index], 480, y,
						2, 21, 1, CCGamePass.largeDigitIds);
			} else if (this.frame < 2) {
				CCUIDraw.drawDecimal(scores[index], 480, y, 2, 21, 1, CCGamePass.altDigitIds);
			}
			y += 28;
		}
	}
}
