/*
 * Shows the end-of-game result panel. show adds the finished round's shots, baskets and score into
 * the running totals, works out the basket percentage before and after, updates the best score and
 * plays a sound. It then calls CCGlobal.init and registers two buttons with the touch dispatcher.
 * update is called each frame afterwards to pulse the new-record badge, shift the buttons while an
 * ad banner is present and draw the panel. show must run before update, because it sets the values
 * drawContent reads and lays out the buttons.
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

public class CCGameFail {
    /**
     * Each row holds nine values passed in order to CCButton.setup; the last one is read as a
     * boolean, nonzero meaning true. There are two rows to match the two buttons made in the
     * constructor.
     */
    protected static final float[][] buttonLayouts = {{2.0f, 256.0f, 528.0f, 256.0f, 412.0f, 0.25f, 0.05f, 7.0f, 1.0f}, {6.0f, 544.0f, 528.0f, 544.0f, 412.0f, 0.25f, 0.05f, 7.0f, 1.0f}};
    /**
     * The vertical shift applied to each button while a banner is shown, matched to buttonLayouts
     * by index.
     */
    protected static final int[] buttonOffsets = {-48, -48};
    protected CCButton[] buttons;
    protected int bannerOffset;
    protected float panelX;
    protected float panelY;
    protected float panelRight;
    protected boolean newRecord = false;
    private int oldPercent;
    protected float pulseScale;
    protected float pulseSpeed;
    private int newPercent;
    private int lastGain;
    private int totalScore;
    private int bestScore;

    public CCGameFail() {
        // The array size of 2 must be at least buttonLayouts.length, because layoutButtons indexes
        // buttons by row.
        this.buttons = new CCButton[2];
        for (int i = 0; i < 2; i++) {
            this.buttons[i] = new CCButton();
        }
    }

    public void show() {
        FyAdControler.showBannerBottom();
        this.newRecord = false;
        CCMain.touchDispatcher.start();
        if (FyAdControler.isBannerReceived()) {
            this.bannerOffset = -40;
        } else {
            this.bannerOffset = 0;
        }
        // This is float division, so a totalShots of 0 gives NaN or Infinity. The int cast turns
        // those into 0 or Integer.MAX_VALUE.
        this.oldPercent = (int) (((float) CCGlobal.totalBaskets / CCGlobal.totalShots) * 100.0f);
        this.panelX = 260.0f;
        // panelX moves 25 to the left once round reaches 9.
        if (CCGlobal.round + 1 > 9) {
            this.panelX -= 25.0f;
        }
        this.panelY = 119.0f;
        this.panelRight = this.panelX + Gbd.canvas.getSprite(92).getXHitR();
        // The totals are updated only after oldPercent is taken, so the two percentages compare
        // this game's figures before and after.
        CCGlobal.totalShots += CCGlobal.shotCount;
        CCGlobal.totalBaskets += CCGlobal.roundBaskets;
        // Example: 30/60 before gives 50. Adding shotCount 20 and roundBaskets 15 gives 45/80 =
        // 56.25, which becomes 56.
        this.newPercent = (int) (((float) CCGlobal.totalBaskets / CCGlobal.totalShots) * 100.0f);
        this.lastGain = CCGlobal.roundScore;
        CCGlobal.totalScore += this.lastGain;
        if (CCGlobal.totalScore > CCGlobal.bestScore) {
            CCGlobal.bestScore = CCGlobal.totalScore;
        }
        this.totalScore = CCGlobal.totalScore;
        this.bestScore = CCGlobal.bestScore;
        if (CCGlobal.bestScore > CCGlobal.localScores[0]) {
            this.newRecord = true;
        }
        // This runs after the newRecord check, so that check compares against the local scores as
        // they were before this game.
        CCPub.upgradeLocalScore(this.totalScore);
        if (this.newRecord) {
            CCMedia.playWin();
        } else if (this.totalScore < 10000) {
            CCMedia.playLose();
        }
        // Every figure drawContent shows, except newScoreIndex, has already been copied into
        // fields before CCGlobal.init is called.
        CCGlobal.init();
        CCMissionListener.gameClear();
        layoutButtons();
        for (CCButton button : this.buttons) {
            CCMain.touchDispatcher.addTouch(button);
        }
        this.pulseScale = 1.0f;
        this.pulseSpeed = 1.0f;
        FyAdControler.showInterstitialAd();
    }

    public void update(float dt) {
        if (this.newRecord) {
            // The scale moves at 1 unit per second between 0.9 and 1.3, reversing at each bound
            // and clamping so it never overshoots. Example: at 1.28 with dt 0.05 it reaches 1.33,
            // clamps to 1.3 and starts shrinking.
            if (this.pulseSpeed > 0.0f) {
                this.pulseScale += this.pulseSpeed * dt;
                if (this.pulseScale >= 1.3f) {
                    this.pulseScale = 1.3f;
                    this.pulseSpeed = -1.0f;
                }
            } else {
                this.pulseScale += this.pulseSpeed * dt;
                if (this.pulseScale <= 0.9f) {
                    this.pulseScale = 0.9f;
                    this.pulseSpeed = 1.0f;
                }
            }
        }
        // Rechecked every frame so the layout follows isBannerReceived if it changes after show.
        if (FyAdControler.isBannerReceived()) {
            this.bannerOffset = -40;
        } else {
            this.bannerOffset = 0;
        }
        int index = 0;
        for (CCButton button : this.buttons) {
            button.update(dt);
            if (FyAdControler.isBannerReceived()) {
                button.setOffsetY(buttonOffsets[index]);
            } else {
                button.setOffsetY(0);
            }
            index++;
        }
        drawContent();
    }

    protected void layoutButtons() {
        int count = buttonLayouts.length;
        for (int i = 0; i < count; i++) {
            // Fields 0 to 4 and field 7 are truncated to int, while fields 5 and 6 are passed as
            // floats.
            this.buttons[i].setup((int) buttonLayouts[i][0], (int) buttonLayouts[i][1], (int) buttonLayouts[i][2], (int) buttonLayouts[i][3], (int) buttonLayouts[i][4], buttonLayouts[i][5], buttonLayouts[i][6], (int) buttonLayouts[i][7], buttonLayouts[i][8] != 0.0f);
            if (FyAdControler.isBannerReceived()) {
                this.buttons[i].setOffsetY(buttonOffsets[i]);
            }
        }
    }

    protected void drawContent() {
        Gbd.canvas.writeSprite(91, 400, 240, 6, 1.0f, 1.0f, 1.0f, 1.0f, 401, 7, 0.0f, false, false);
        Gbd.canvas.writeSprite(161, 400, this.bannerOffset + 214, 6);
        Gbd.canvas.writeSprite(109, 400, this.bannerOffset + 114, 6);
        // Rows start at bannerOffset + 179 and step 44 in y: newPercent, lastGain, totalScore,
        // then bestScore.
        int y = (this.bannerOffset + 189) - 10;
        Gbd.canvas.writeSprite(110, 334, y, 6);
        CCUIDraw.drawDecimal(this.newPercent, 564, y, 6, 17, 1, CCGamePass.smallDigitIds);
        Gbd.canvas.writeSprite(124, 585, y, 6);
        // Draws sprite 146 when the percentage fell and 145 when it rose; equal values draw
        // neither.
        if (this.oldPercent > this.newPercent) {
            Gbd.canvas.writeSprite(146, 606, y, 6);
        } else if (this.oldPercent < this.newPercent) {
            Gbd.canvas.writeSprite(145, 606, y, 6);
        }
        int y2 = y + 44;
        Gbd.canvas.writeSprite(111, 334, y2, 6);
        CCUIDraw.drawDecimal(this.lastGain, 586, y2, 6, 17, 1, CCGamePass.smallDigitIds);
        int y3 = y2 + 44;
        Gbd.canvas.writeSprite(112, 334, y3, 6);
        CCUIDraw.drawDecimal(this.totalScore, 585, y3, 6, 20, 1, CCGamePass.altDigitIds);
        int y4 = y3 + 44;
        Gbd.canvas.writeSprite(113, 334, y4, 6);
        CCUIDraw.drawDecimal(this.bestScore, 585, y4, 6, 20, 1, CCGamePass.largeDigitIds);
        // A newScoreIndex of -1 means no rank line is drawn. Otherwise the rank is drawn
        // one-based, 30 below the best-score row, and the record badge moves down with it.
        if (CCGlobal.newScoreIndex != -1) {
            y4 += 30;
            Gbd.canvas.writeSprite(164, 420, y4, 6);
            CCUIDraw.drawDecimal(CCGlobal.newScoreIndex + 1, 436, y4, 6, 20, 1, CCGamePass.largeDigitIds);
        }
        if (this.newRecord) {
            Gbd.canvas.writeSprite(24, 650, y4, 6, 1.0f, 1.0f, 1.0f, 1.0f, this.pulseScale, this.pulseScale, 0.0f, false, false);
        }
    }
}
