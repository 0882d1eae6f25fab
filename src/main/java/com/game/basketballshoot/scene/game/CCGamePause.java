/*
 * Runs the pause menu: five buttons whose layout depends on CCGlobal.coinCount, and a list of
 * three missions drawn only when coinCount is 0. open() registers every button, copies the current
 * mission slots and picks a layout table before laying the buttons out. update() draws the frame
 * and missions, then updates each button and applies its banner offset. currentLayout and
 * currentOffsets are always switched together, so button i uses row i and offset i of the same
 * pair.
 */
package com.game.basketballshoot.scene.game;

import com.adControler.FyAdControler;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont;

public class CCGamePause {
	/**
	 * layoutButtons unpacks each row into setup(), turning the last column into a boolean by a
	 * non-zero test. Column 0 is the type that layoutButtons checks for 7 and 8.
	 */
	protected static final float[][] defaultLayout = new float[][]{
			{5, 144 + 32, 615, 144 + 32, 375, 0.55f, 0.05f, 7, 1},
			{6, 144 + 256, 615, 144 + 256, 375, 0.55f, 0.05f, 7, 1},
			{2, 144 + 480, 615, 144 + 480, 375, 0.55f, 0.05f, 7, 1},
			{7, 144 + 544, 692, 144 + 544, 452, 0.55f, 0.05f, 7, 1},
			{8, 144 + 628, 692, 144 + 628, 452, 0.55f, 0.05f, 7, 1}};
	/**
	 * Indexed by button position and applied only while a banner is received.
	 */
	protected static final int[] defaultOffsets = new int[]{-16, -16, -16, 0,
			0};
	
	protected static final float[][] alternateLayout = new float[][]{
			{5, 144 + (-224), 168, 400, 168, 0.35f, 0.05f, 7, 1},
			{6, 144 + 736, 250, 400, 250, 0.35f, 0.05f, 7, 1},
			{2, 144 + (-224), 332, 400, 332, 0.35f, 0.05f, 7, 1},
			{7, 144 + 216, 886, 360, 406, 0.55f, 0.05f, 7, 1},
			{8, 144 + 296, 886, 440, 406, 0.55f, 0.05f, 7, 1}};
	protected static final int[] alternateOffsets = new int[]{-32, -32, -32, -36,
			-36};
	
	protected float[][] currentLayout = defaultLayout;
	protected int[] currentOffsets = defaultOffsets;
	/**
	 * Copied from CCGlobal.missionSlots in open(). In drawMissions each entry indexes the
	 * description, state and sprite tables.
	 */
	protected int[] missionTypes;
	protected CCButton[] buttons;
	
	public CCGamePause() {
		missionTypes = new int[3];
		buttons = new CCButton[5];
		for (int i = 0; i < 5; i++) {
			buttons[i] = new CCButton();
		}
	}
	
	public void open() {
		FyAdControler.showBannerBottom();
		CCMain.touchDispatcher.start();
		for (CCButton btn : buttons) {
			CCMain.touchDispatcher.addTouch(btn);
		}
		
		for (int index = 0; index < 3; index++) {
			missionTypes[index] = CCGlobal.missionSlots[index];
		}
		
		switch (CCGlobal.coinCount) {
			case 0:
				currentLayout = defaultLayout;
				currentOffsets = defaultOffsets;
				break;
			case 1:
				currentLayout = alternateLayout;
				currentOffsets = alternateOffsets;
				break;
			// Any other value keeps whichever layout an earlier open() set, at first the default.
			default:
				break;
		}
		layoutButtons();
	}
	
	public void update(float dt) {
		drawFrame();
		int index = 0;
		for (CCButton btn : buttons) {
			btn.update(dt);
			if (FyAdControler.isBannerReceived()) {
				btn.setOffsetY(currentOffsets[index]);
			} else {
				btn.setOffsetY(0);
			}
			index++;
		}
	}
	
	protected void drawMissions(int offsetY, int paramLayer) {
		// This is the same condition under which open() picks the default layout, so the mission
		// list only appears with it.
		if (CCGlobal.coinCount != 0) {
			return;
		}
		
		CharSequence[] descriptions = CCMissionListener.missionDescriptions;
		int index = 0;
		// The three rows sit at 162, 227 and 292, plus the banner shift.
		int y = offsetY + 162;
		while (index < 3) {
			Gbd.canvas.writeSprite(189, 144 + 256, y, paramLayer);
			int type = missionTypes[index];
			switch (type) {
				case 1:
					// Types 1 and 9 in state 1 append what is left to reach 30 or 20; for example,
					// cleanBallCount 12 gives "18 to go.". In any other state they add only a
					// period, and other types print the description unchanged, all one layer above
					// the row sprite.
					if (CCGlobal.missionStates[type] == 1) {
						Gbd.fontCache.writeString(descriptions[type] + ","
								+ (30 - CCGlobal.cleanBallCount) + " to go.", 0, 144 + 236, y - 10, paramLayer + 1, 1.0F, 1.0F, 1.0F, 1.0F, 0.6f, 1.0F, CCBitmapFont.HAlignment.CENTER);
					} else {
						Gbd.fontCache.writeString(descriptions[type] + ".", 0, 144 + 236, y - 10, paramLayer + 1, 1.0F, 1.0F, 1.0F, 1.0F, 0.6f, 1.0F, CCBitmapFont.HAlignment.CENTER);
					}
					break;
				case 9:
					if (CCGlobal.missionStates[type] == 1) {
						Gbd.fontCache.writeString(descriptions[type] + ","
								+ (20 - CCGlobal.luckBallCount) + " to go.", 0, 144 + 236, y - 10, paramLayer + 1, 1.0F, 1.0F, 1.0F, 1.0F, 0.6f, 1.0F, CCBitmapFont.HAlignment.CENTER);
					} else {
						Gbd.fontCache.writeString(descriptions[type] + ".", 0, 144 + 236, y - 10, paramLayer + 1, 1.0F, 1.0F, 1.0F, 1.0F, 0.6f, 1.0F, CCBitmapFont.HAlignment.CENTER);
					}
					break;
				default:
					Gbd.fontCache.writeString(descriptions[type], 0, 144 + 236, y - 10, paramLayer + 1, 1.0F, 1.0F, 1.0F, 1.0F, 0.6f, 1.0F, CCBitmapFont.HAlignment.CENTER);
					break;
			}
			
			// State 1 draws sprite 187. State 2 draws the mission's two sprites plus sprite 188 at
			// the row's right. Any other state leaves the row without a marker.
			switch (CCGlobal.missionStates[type]) {
				case 1:
					Gbd.canvas.writeSprite(187, 144 + 463, y, paramLayer);
					break;
				case 2:
					Gbd.canvas.writeSprite(CCPub.spriteIds[type], 144 + 456, y, paramLayer);
					Gbd.canvas.writeSprite(CCPub.spriteIdsAlt[type], 144 + 456, y, paramLayer);
					Gbd.canvas.writeSprite(188, 144 + 463, y, paramLayer);
					break;
				default:
					break;
			}
			index++;
			y += 65;
		}
	}
	
	protected void layoutButtons() {
		int count = currentLayout.length;
		for (int i = 0; i < count; i++) {
			CCButton btn = buttons[i];
			// Both layout tables have five rows, matching the five buttons created in the
			// constructor.
			btn.setup((int) currentLayout[i][0], (int) currentLayout[i][1], (int) currentLayout[i][2], (int) currentLayout[i][3], (int) currentLayout[i][4], currentLayout[i][5], currentLayout[i][6], (int) currentLayout[i][7], currentLayout[i][8] != 0.0f);
			// music and sound buttons show their "off" frame when disabled
			switch ((int) currentLayout[i][0]) {
				case 7:
					if (!Gbd.audio.getMusicEnable()) {
						buttons[i].setType(9);
					}
					break;
				case 8:
					if (!Gbd.audio.getSoundEnable()) {
						buttons[i].setType(10);
					}
					break;
				default:
					break;
			}
		}
	}
	
	/**
	 * Declared final, so subclasses can't replace the backdrop, title and mission drawing. A
	 * received banner lifts the title and missions by 16.
	 */
	protected final void drawFrame() {
		Gbd.canvas.writeSprite(91, 400, 240, 7, 1.0F, 1.0F, 1.0F, 1.0F, 401, 7, 0, false,  false);
		int h = 0;
		if (FyAdControler.isBannerReceived()) {
			h = -16;
		}

		Gbd.canvas.writeSprite(151, 400, 86 + h, 7);
		drawMissions(h, 7);
	}
}
