/*
 * Draws a blinking hand hint for three seconds after start. In looping mode it lasts until
 * CCGlobal.dragHereTipCount reaches 0. update must be called every frame: it advances the timer,
 * switches blinkOn every 0.35 seconds and draws only while active. stop clears both flags, while
 * stopIfIdle ends the hint only when no drag tip remains.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.Gbd;

public class CCFingerAnimation {
    protected boolean blinkOn;
    protected boolean active = false;
    protected float timer = 0.0f;
    protected boolean looping = false;

    /**
     * Does nothing if the hint is already active, so repeated calls do not restart the timer.
     */
    public void start() {
        if (!this.active) {
            this.timer = 0.0f;
            this.blinkOn = false;
            this.active = true;
        }
    }

    public void update(float dt) {
        if (this.active) {
            this.timer += dt;
            // In looping mode the timer keeps running past 3 seconds while dragHereTipCount is
            // nonzero, so the blinking continues.
            if (this.timer >= 3.0f) {
                if (this.looping) {
                    if (CCGlobal.dragHereTipCount == 0) {
                        this.timer = 3.0f;
                        this.active = false;
                    }
                } else {
                    this.timer = 3.0f;
                    this.active = false;
                }
            }
            // blinkOn is true in odd 0.35-second slots. For example, at timer 0.4 the slot is 1
            // (0.4/0.35 = 1.14), so it is on; at 0.8 the slot is 2, so it is off.
            if ((((int) (this.timer / 0.35f)) & 1) == 1) {
                this.blinkOn = true;
            } else {
                this.blinkOn = false;
            }
            // The timer is zeroed once the hint ends, but drawHand still runs on this final call.
            if (!this.active) {
                this.timer = 0.0f;
            }
            drawHand();
        }
    }

    public void startLooping() {
        this.looping = true;
        if (!this.active) {
            this.timer = 0.0f;
            this.blinkOn = false;
            this.active = true;
        }
    }

    public boolean isLooping() {
        return this.looping;
    }

    public void stop() {
        this.active = false;
        this.looping = false;
    }

    /**
     * Leaves looping set, so a later start also runs in looping mode.
     */
    public void stopIfIdle() {
        if (CCGlobal.dragHereTipCount == 0) {
            this.active = false;
        }
    }

    protected void drawHand() {
        if (this.blinkOn) {
            Gbd.canvas.writeSprite(176, 400, 160, 5);
        }
        Gbd.canvas.writeSprite(174, 400, 160, 5);
        Gbd.canvas.writeSprite(165, 424, 150, 5);
    }
}
