/*
 * Shows the rate panel with three buttons and shifts it upward while a top banner ad is loaded.
 * show must run first: it starts the touch dispatcher, places the buttons and registers them for
 * touches. update then runs each frame to refresh the banner shift, advance the buttons and draw
 * the panel, so the layout follows a banner that arrives or disappears after show.
 */
package com.game.basketballshoot.scene.game;

import com.adControler.FyAdControler;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;

/**
 * Rate screen.
 */
public class CCRate {
	//////////////////////////////////////////////////////////////////////////
	// Fields
	//////////////////////////////////////////////////////////////////////////
	/** Button layout */
	protected static final float[][] layout = { 
		{
			14, 206, 528, 206, 412, 0.25f, 0.05f, 7, 1
		}, 
		{
			15, 400, 528, 400, 412, 0.25f, 0.05f, 7, 1
		}, 
		{
			20, 594, 531, 594, 415, 0.25f, 0.05f, 7, 1
		} 
	};
	/** Button offsets of Y */
	protected static final int[] offsets = { -48, -48, -48 };
	/** Banner offset of Y */
	protected int bannerOffset;
	/** Buttons */
	protected CCButton[] buttons = new CCButton[3];

	/**
	 * The buttons are created once here, and each show calls setup on these same instances again.
	 */
	public CCRate() {
		for (int i = 0; i < 3; i++) {
			buttons[i] = new CCButton();
		}
	}

	/**
	 * Initial the panel.
	 */
	public void show() {
		FyAdControler.showBannerTop();
		CCMain.touchDispatcher.start();
		// A loaded banner moves the panel sprites 40 up, e.g. sprite 161 moves from y 214 to 174.
		if (FyAdControler.isBannerReceived()) {
			bannerOffset = -40;
		} else {
			bannerOffset = 0;
		}
		layoutButtons();

		for (CCButton button : buttons) {
			CCMain.touchDispatcher.addTouch(button);
		}
	}

	/**
	 * Update rate.
	 */
	public void update(float elapsed) {
		// The banner is rechecked every frame because it can load or vanish after show.
		if (FyAdControler.isBannerReceived()) {
			bannerOffset = -40;
		} else {
			bannerOffset = 0;
		}

		int i = 0;
		for (CCButton button : buttons) {
			button.update(elapsed);
			if (FyAdControler.isBannerReceived()) {
				// The buttons use their own shift of 48 rather than the panel's 40, so they end up
				// 8 higher relative to the panel.
				button.setOffsetY(offsets[i]);
			} else {
				button.setOffsetY(0);
			}
			i++;
		}
		
		draw();
	}

	/**
	 * Layout the buttons.
	 */
	protected void layoutButtons() {
		int index = 0;
		for (float[] items : layout) {
			// Each layout row holds nine values. Values 5 and 6 stay float, the others are cast to
			// int, and the last becomes true when it is nonzero.
			buttons[index].setup((int) items[0], (int) items[1], (int) items[2], (int) items[3], (int) items[4], items[5], items[6],
					(int) items[7], (items[8] != 0));
			if (FyAdControler.isBannerReceived()) {
				// Without a banner no shift is set here, and update sets it to 0 on the next
				// frame.
				buttons[index].setOffsetY(offsets[index]);
			}
			index++;
		}
	}
	
	/**
	 * Draw the panel.
	 */
	public void draw() {
		// The full-screen sprite keeps a fixed position, and only the panel pieces below it follow
		// bannerOffset.
		Gbd.canvas.writeSprite(91, 400, 240, 6, 1, 1, 1, 1, 401, 7, 0, false, false);
		Gbd.canvas.writeSprite(161, 400, bannerOffset + 214, 6);
		Gbd.canvas.writeSprite(167, 358, bannerOffset + 138, 6);
		Gbd.canvas.writeSprite(168, 584, bannerOffset + 138, 6);
		Gbd.canvas.writeSprite(169, 400, bannerOffset + 262, 6);
	}
}
