/*
 * Shows the end-of-round summary and folds the round into the running totals. open() updates the
 * global shot, basket and score counters once and takes the values to display; update() is then
 * called every frame, runs one state step and redraws. State 0 waits 1.5 seconds, and state 1
 * moves the gained score into the displayed total step by step. State 2 lays out and registers two
 * buttons and keeps them following the banner offset.
 */
package com.game.basketballshoot.scene.game;

import com.adControler.FyAdControler;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

public class CCGamePass {
	public static final int[] smallDigitIds = new int[]{114, 115, 116, 117, 118, 119, 120, 121, 122,
			123};
	public static final int[] largeDigitIds = new int[]{125, 126, 127, 128, 129, 130, 131, 132, 133,
			134};
	public static final int[] altDigitIds = new int[]{135, 136, 137, 138, 139, 140, 141, 142, 143,
			144};
	/**
	 * layoutButtons unpacks each row into setup(): integer columns are cast by truncation, and the
	 * last column becomes a boolean through a non-zero test.
	 */
	protected static final float[][] buttonLayouts = new float[][]{
			{2, 144 + 112, 528, 144 + 112, 412, 0.25f, 0.05f, 7, 1},
			{3, 144 + 400, 528, 144 + 400, 412, 0.25f, 0.05f, 7, 1}};
	/**
	 * Indexed like buttonLayouts and applied only while a banner ad is received.
	 */
	protected static final int[] buttonOffsets = new int[]{-48, -48};
	
	protected float panelX;
	protected float panelY;
	protected float panelEndX;
	/**
	 * -40 while a banner is received, else 0. It is added to the y of most drawn elements, but not
	 * to the backdrop sprite 91.
	 */
	protected int bannerOffset;
	private int state;
	private float elapsed;
	private int prevRatio;
	private int ratio;
	/**
	 * Set in open(). scoreBefore and remaining change during the count-down; gainedScore, ratio,
	 * prevRatio and bestScore stay fixed until the next open().
	 */
	private int gainedScore;
	private int remaining;
	private int scoreBefore;
	private int bestScore;
	protected CCButton[] buttons;
	
	public CCGamePass() {
		buttons = new CCButton[2];
		for (int i = 0; i < 2; i++) {
			buttons[i] = new CCButton();
		}
	}
	
	public void open() {
		FyAdControler.showBannerBottom();
		CCMain.touchDispatcher.start();
		// Taken before totalShots and totalBaskets grow below, so the arrow in draw() compares
		// this round against the previous total. With both counters at 0 the division is NaN and
		// the cast yields 0.
		prevRatio = (int) (((float) CCGlobal.totalBaskets) / CCGlobal.totalShots * 100.0F);

		if (FyAdControler.isBannerReceived()) {
			bannerOffset = -40;
		} else {
			bannerOffset = 0;
		}
		
		panelX = 144 + 116;
		// Two-digit round numbers shift the panel left by 25. For example, round 9 displays as 10,
		// so panelX becomes 235.
		if (CCGlobal.round + 1 > 9) {
			panelX -= 25;
		}
		panelY = 109;
		// The round number is drawn at the right edge of sprite 92's hit box, so it follows the
		// panel shift.
		panelEndX = panelX + Gbd.canvas.getSprite(92).getXHitR();
		CCGlobal.totalShots += CCGlobal.shotCount;
		CCGlobal.totalBaskets += CCGlobal.roundBaskets;
		// Truncated whole percent: 7 baskets in 9 shots gives 77.77, then 77.
		ratio = (int) (((float) CCGlobal.totalBaskets) / CCGlobal.totalShots * 100.0F);
		gainedScore = CCGlobal.roundScore;
		remaining = gainedScore;
		// Captured before the gain is added. During the count-up, scoreBefore + remaining always
		// equals the new totalScore, e.g. 100 + 20 climbs to 120.
		scoreBefore = CCGlobal.totalScore;
		CCGlobal.totalScore += gainedScore;
		
		if (CCGlobal.totalScore > CCGlobal.bestScore) {
			CCGlobal.bestScore = CCGlobal.totalScore;
		}
		
		// Read after bestScore has been raised to at least totalScore.
		bestScore = CCGlobal.bestScore;
		CCGlobal.ballsLeft = CCGlobal.life;
		CCGlobal.carriedStreak = CCGlobal.streak;
		CCPub.customStatistics1();
		for (CCButton btn : buttons) {
			btn.hide();
		}
		// The buttons stay hidden and unregistered until the count-down reaches zero.
		setState(0);
	}
	
	public void update(float dt) {
		// Re-checked every frame because a banner may arrive or vanish after open().
		if (FyAdControler.isBannerReceived()) {
			bannerOffset = -40;
		} else {
			bannerOffset = 0;
		}
		switch (state) {
			case 0:
				updateStart(dt);
				break;
			case 1:
				updateCountDown(dt);
				break;
			case 2:
				updateButtons(dt);
				break;
			default:
				break;
		}
		draw();
	}
	
	protected void setState(int st) {
		state = st;
	}
	
	protected void layoutButtons() {
		int count = buttonLayouts.length;
		for (int i = 0; i < count; i++) {
			buttons[i].setup((int) buttonLayouts[i][0], (int) buttonLayouts[i][1], (int) buttonLayouts[i][2],
					(int) buttonLayouts[i][3], (int) buttonLayouts[i][4], buttonLayouts[i][5], buttonLayouts[i][6], (int) buttonLayouts[i][7], buttonLayouts[i][8] != 0.0f);
			if (FyAdControler.isBannerReceived()) {
				buttons[i].setOffsetY(buttonOffsets[i]);
			}
		}
	}
	
	protected void updateStart(float dt) {
		elapsed += dt;
		if (elapsed >= 1.5F) {
			setState(1);
			elapsed = 0.0F;
		}
	}
	
	protected void draw() {
		Gbd.canvas.writeSprite(91, 144 + 256, 180 + 60, 6, 1.0F, 1.0F, 1.0F, 1.0F, 401, 7, 0, false,  false);
		Gbd.canvas.writeSprite(161, 144 + 256, 180 + 34 + bannerOffset, 6);
		Gbd.canvas.writeSprite(92, panelX, panelY + bannerOffset, 6);
		CCUIDraw.drawDecimal(CCGlobal.round + 1, (int) panelEndX, (int) panelY + bannerOffset + 4, 6, 50, 0, 1.0F, 1, CCRoundAnimation.digitSprites);
		// Rows start at y 189 and step 44, giving 189, 233, 277 and 321 when no banner is shown.
		int y = 180 + 9 + bannerOffset;
		Gbd.canvas.writeSprite(110, 144 + 190, y, 6);
		CCUIDraw.drawDecimal(ratio, 144 + 420, y, 6, 17, 1, smallDigitIds);
		Gbd.canvas.writeSprite(124, 144 + 441, y, 6);
		
		// arrow showing whether the hit ratio went down or up
		if (prevRatio > ratio) {
			Gbd.canvas.writeSprite(146, 144 + 462, y, 6);
		} else if (prevRatio < ratio) {
			Gbd.canvas.writeSprite(145, 144 + 462, y, 6);
		}
		
		y += 44;
		Gbd.canvas.writeSprite(111, 144 + 190, y, 6);
		CCUIDraw.drawDecimal(gainedScore, 144 + 442, y, 6, 17, 1, smallDigitIds);
		y += 44;
		
		Gbd.canvas.writeSprite(112, 144 + 190, y, 6);
		CCUIDraw.drawDecimal(scoreBefore, 144 + 441, y, 6, 20, 1, altDigitIds);
		y += 44;
		Gbd.canvas.writeSprite(113, 144 + 190, y, 6);
		CCUIDraw.drawDecimal(bestScore, 144 + 441, y, 6, 20, 1, largeDigitIds);
	}
	
	protected void updateCountDown(float dt) {
		// elapsed is 0 on the first count-down frame and again on the frame after each 0.25-second
		// reset, so the sound repeats while counting.
		if (elapsed == 0.0F) {
			CCMedia.playCountDown();
		}
		
		elapsed += dt;
		if (elapsed >= 0.25) {
			elapsed = 0.0F;
		}
		// CCPub.getCountDownNum sets the step size. The step is moved on every frame, independent
		// of the 0.25-second timer.
		int value = CCPub.getCountDownNum(remaining);
		remaining -= value;
		scoreBefore += value;
		
		// Only an exact 0 ends the count. After setState(2) this method no longer runs, so each
		// button is registered once.
		if (remaining == 0) {
			FyAdControler.showInterstitialAd();
			setState(2);
			layoutButtons();
			for (CCButton btn : buttons) {
				CCMain.touchDispatcher.addTouch(btn);
			}
		}
	}
	
	/**
	 * Offsets are re-applied every frame so the buttons follow a banner that appears or
	 * disappears.
	 */
	protected void updateButtons(float dt) {
		int index = 0;
		for (CCButton btn : buttons) {
			btn.update(dt);
			if (FyAdControler.isBannerReceived()) {
				btn.setOffsetY(buttonOffsets[index]);
			} else {
				btn.setOffsetY(0);
			}
			index++;
		}
	}
}
