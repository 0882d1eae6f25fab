package com.game.basketballshoot.scene.game;

import android.view.MotionEvent;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.scene.CCMain;
import com.game.basketballshoot.ui.CCButton;
import com.rabbit.gbd.Gbd;

/**
 * Tutorial system.
 */
public class CCTutorial {
	//////////////////////////////////////////////////////////////////////////////
	// Fields
	//////////////////////////////////////////////////////////////////////////////
	protected static final float[][] layout = {
		{ 16, 1327, 356, 727, 356, 0.35f, 0.05f, 1, 1 },
		{ 17, 1327, 424, 727, 424, 0.45f, 0.05f, 1, 1 }
	};
	/** Finger position */
	protected int targetX, targetY;
	/** Balls in game */
	protected CCLogicBall[] balls;
	/** Step */
	protected int step;
	/** Timer */
	protected float stepTimer;
	/** Is show hint? */
	protected boolean showHint;
	/** Current active ball index */
	protected int ballIndex;
	/** Reusable touch event */
	protected CCTouchEvent touchEvent;
	/** Buttons */
	protected CCButton[] buttons;
	
	public CCTutorial() {
		touchEvent = new CCTouchEvent();
		buttons = new CCButton[2];
		for (int i = 0; i < 2; i++) {
			buttons[i] = new CCButton();
		}
	}
	
	/**
	 * Initialize buttons.
	 */
	protected void layoutButtons() {
		int index = 0;
		for (float[] items: layout) {
			buttons[index].setup((int) items[0], (int) items[1], (int) items[2], (int) items[3], (int) items[4], items[5], items[6], (int) items[7], items[8] != 0);
			index++;
		}
	}
	
	/**
	 * Update logic.
	 */
	public void update(float elapsed) {
		for (CCButton button : buttons) {
			button.update(elapsed);
		}
		
		// Step cycle: 0 waits for both buttons, then 1 aim, 2 power, 3 release, 4 wait for the
		// ball, and back to 1.
		switch (step) {
		case 0:
			waitButtons();
			break;
		case 1:
			stepAim(elapsed);
			break;
		case 2:
			stepPower(elapsed);
			break;
		case 3:
			stepRelease(elapsed);
			break;
		case 4:
			waitBallReady(elapsed);
			break;
		default:
			break;
		}
		
		draw();
	}
	
	/**
	 * Set step.
	 */
	protected final void setStep(int step) {
		this.step = step;
	}
	
	/**
	 * Start.
	 */
	public void start(CCLogicBall[] balls) {
		// Clearing the dispatcher leaves only the tutorial buttons taking touches.
		CCMain.touchDispatcher.start();
		
		this.balls = balls;
		setStep(0);
		showHint = false;
		stepTimer = 0;
		targetX = 500;
		targetY = 100;
		layoutButtons();
		
		for (CCButton button : buttons) {
			CCMain.touchDispatcher.addTouch(button);
		}
	}
	
	/**
	 * Find out which ball is required.
	 */
	protected void findActiveBall() {
		// Picks the first ball whose guide is shown and falls back to 0 if none is. balls must not
		// be empty, since index 0 is then used.
		ballIndex = 0;
		for (CCLogicBall ball : balls) {
			if (ball.isShowGuide()) {
				break;
			}
			ballIndex++;
		}
		if (ballIndex == balls.length) {
			ballIndex = 0;
		}
	}
	
	/**
	 * Show finger at the launch point, wait 0.5 second.
	 * return next step: power.
	 */
	protected final void stepAim(float elapsed) {
		stepTimer += elapsed;
		if (stepTimer >= 0.5f) {
			stepTimer = 0;
			targetX = 500;
			targetY = 100;
			showHint = true;
			setStep(2);
			findActiveBall();
			
			// Touch down
			touchEvent.setAction(MotionEvent.ACTION_DOWN);
			touchEvent.setX(targetX);
			touchEvent.setY(targetY);
			balls[ballIndex].onTouch(touchEvent);
		} else {
			targetX = (int) (500 + stepTimer * 0);
			targetY = (int) (100 + stepTimer * 0);
		}
	}
	
	/**
	 * Wait for all buttons to be clicked, then go to next step.
	 */
	protected void waitButtons() {
		for (CCButton button : buttons) {
			// Waits until every button reports state 1.
			if (button.getState() != 1) {
				return;
			}
		}
		setStep(1);
	}
	
	/**
	 * Slide finger to a maximal power point, wait 2 seconds.
	 * return next step: release.
	 */
	protected final void stepPower(float elapsed) {
		// After 1.3 s the timer runs at a tenth of its speed, so the last 0.7 s takes 7 s and the
		// finger nearly stops, near (565, 201).
		if (stepTimer >= 1.3f) {
			stepTimer += 0.1f * elapsed;
		} else {
			stepTimer += elapsed;
		}
		if (stepTimer >= 2.0f) {
			stepTimer = 0;
			setStep(3);
			// This end point equals the slide formula at stepTimer 2.0: 500 + 2*50, 100 + 2*78.
			targetX = 600;
			targetY = 256;
			// Touch move
			touchEvent.setAction(MotionEvent.ACTION_MOVE);
		} else {
			targetX = (int) (500 + stepTimer * 50);
			// Coordinates are truncated to int. At stepTimer 1.0 the finger is at (550, 178).
			targetY = (int) (100 + stepTimer * 78);
			
			touchEvent.setAction(MotionEvent.ACTION_MOVE);
		}
		touchEvent.setX(targetX);
		touchEvent.setY(targetY);
		balls[ballIndex].onTouch(touchEvent);
	}
	
	/**
	 * Draw the tutorial.
	 */
	protected final void draw() {
		Gbd.canvas.writeSprite(173, 202, 340, 6);
		if (showHint) {
			Gbd.canvas.writeSprite(176, targetX, targetY, 6);
		}
		Gbd.canvas.writeSprite(174, targetX, targetY, 6);
	}
	
	/**
	 * Release the finger, wait 1 second for ball moving.
	 * return next step: ballReady.
	 */
	protected final void stepRelease(float elapsed) {
		stepTimer += elapsed;
		if (stepTimer >= 1.0f) {
			stepTimer = 0;
			showHint = false;
			setStep(4);
			
			// Touch up
			touchEvent.setAction(MotionEvent.ACTION_UP);
			touchEvent.setX(targetX);
			touchEvent.setY(targetY);
			balls[ballIndex].onTouch(touchEvent);
		}
	}
	
	/**
	 * Wait for the ball, then start again.
	 * return next step: aim.
	 */
	protected final void waitBallReady(float elapsed) {
		// Once the ball reports its sound played, the cycle returns to aim, and the active ball is
		// chosen again there.
		if (balls[ballIndex].isSoundPlayed()) {
			targetX = 500;
			targetY = 100;
			setStep(1);
		}
	}
}
