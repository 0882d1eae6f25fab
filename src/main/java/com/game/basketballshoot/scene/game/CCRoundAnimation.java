package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;

/**
 * Round animation.
 */
public class CCRoundAnimation {
	public static final int[] digitSprites = new int[] {
		94,
		95,
		96,
		97,
		98,
		99,
		100,
		101,
		102,
		103 
	};
	//////////////////////////////////////////////////////////////////////////////////
	// Fields
	//////////////////////////////////////////////////////////////////////////////////
	/** Animation phase */
	protected int phase;
	/** Shadow alpha */
	protected float alpha;
	/** Phase timer */
	protected float phaseTimer;
	/** X of text base point */
	protected float posX;
	/** Y of text base point */
	protected float posY;
	/** X of round number */
	protected float textX;
	/** Button X */
	protected float barX;
	/** Button Y */
	protected float barY;
	/** Button glow alpha */
	protected float glowAlpha;
	/** Number text alpha */
	protected float numberAlpha;
	/** Is peaked? */
	protected boolean peaked;
	/** Fade value */
	protected float fade;
	
	public void reset() {
		alpha = 0;
		numberAlpha = 0;
		glowAlpha = 0;
		fade = 1.0f;
		phaseTimer = 0;
		
		posX = 270;
		// The number shown is round + 1, so once it reaches two digits the text shifts 25
		// left. For example, round 9 shows 10 with posX 245.
		if (CCGlobal.round + 1 > 9) {
			posX -= 25;
		}
		
		posY = 240;
		textX = posX + Gbd.canvas.getSprite(92).getXHitR();
		barX = 400;
		barY = posY;
		peaked = false;
		setPhase(0);
	}
	
	/**
	 * Do something every tick.
	 */
	public void update(float elapsed) {
		// Phases: 0 zoom in, 1 hold 0.5 s, 2 shrink, 3 wait 0.2 s, 4 fade. Any other phase only
		// draws.
		switch (phase) {
		case 0:
			updateZoomIn(elapsed);
			break;
		case 1:
			updateHold(elapsed);
			break;
		case 2:
			updateShrink(elapsed);
			break;
		case 3:
			updateStart(elapsed);
			break;
		case 4:
			updateFade(elapsed);
			break;
		default:
			break;
		}
		
		draw();
	}
	
	/**
	 * Set phase.
	 */
	protected final void setPhase(int phase) {
		this.phase = phase;
	}
	
	/**
	 * Draw the animation.
	 */
	protected final void draw() {
		Gbd.canvas.writeSprite(91, 400, 240, 6, 1, 1, 1, fade, 401, alpha, 0, false, false);
		if (numberAlpha > 0.0f) {
			Gbd.canvas.writeSprite(92, posX, posY, 6, 1, 1, 1, 1, 1, numberAlpha, 0, false, false);
			CCUIDraw.drawDecimal(CCGlobal.round + 1, (int) textX, (int) posY + 4, 6, 50, 0, 1, numberAlpha, digitSprites);
		}
		if (glowAlpha > 0.0f) {
			Gbd.canvas.writeSprite(93, barX, barY, 6, 1, 1, 1, fade, 1, glowAlpha, 0, false, false);
		}
	}
	
	/**
	 * Zoom in animation.
	 */
	protected final void updateZoomIn(float elapsed) {
		// Number alpha overshoots to 1.5 at 5.3/s (about 0.28 s) and then settles back to 1.0 at
		// 5.0/s (0.1 s).
		if (!peaked) {
			alpha += 5.3f * elapsed;
			if (alpha > 1.0f) alpha = 1.0f;
			numberAlpha += 5.3f * elapsed;
			if (numberAlpha > 1.5f) {
				numberAlpha = 1.5f;
				peaked = true;
			}
		} else {
			numberAlpha -= 5.0f * elapsed;
			if (numberAlpha < 1.0f) {
				numberAlpha = 1.0f;
				// Clearing peaked lets the shrink phase start on its rising half.
				peaked = false;
				setPhase(1);
			}
		}
	}
	
	/**
	 * Hold the animation a moment.
	 */
	protected final void updateHold(float elapsed) {
		phaseTimer += elapsed;
		if (phaseTimer >= 0.5f) {
			phaseTimer = 0;
			setPhase(2);
		}
	}
	
	/**
	 * Shrink and change text to play button.
	 */
	protected final void updateShrink(float elapsed) {
		if (!peaked) {
			glowAlpha += 4.6f * elapsed;
			if (glowAlpha > 1.5f) {
				glowAlpha = 1.5f;
				peaked = true;
			}
			numberAlpha -= 4.6f * elapsed;
			if (numberAlpha < 0.0f) numberAlpha = 0.0f;
		} else {
			glowAlpha -= 4.2f * elapsed;
			if (glowAlpha < 1.0f) {
				glowAlpha = 1.0f;
				peaked = false;
				setPhase(3);
			}
		}
		
		// While the glow rises to 1, the bar and text slide down by up to 30 units. At glowAlpha
		// 0.5 the offset is 15, so barY is 225 and posY is 255.
		final float offsetY = glowAlpha <= 1.0f ? (1.0f - glowAlpha) * 30.0f : 0.0f;
		barY = 240 - offsetY;
		posY = 270 - offsetY;
	}
	
	/**
	 * Wait and start the game.
	 */
	protected final void updateStart(float elapsed) {
		phaseTimer += elapsed;
		if (phaseTimer >= 0.2f) {
			phaseTimer = 0;
			setPhase(4);
			// The start sound plays once, when the animation moves into the fade phase.
			CCMedia.playGameStart();
		}
	}
	
	/**
	 * Fade out the animation.
	 */
	protected final void updateFade(float elapsed) {
		// At 6/s a fade from 1.0 takes about 0.17 s.
		fade -= 6.0f * elapsed;
		if (fade < 0.0f) {
			fade = 0.0f;
			CCPub.messageManager.addMessage(0, 2, 0);
		}
	}
}
