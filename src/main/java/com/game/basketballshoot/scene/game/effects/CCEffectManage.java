/*
 * Owns fixed pools of ten effects per kind plus a list of the running ones. Each add method starts
 * the first finished pool entry and appends it to the list; if all ten are busy, the request is
 * dropped. update drives the list every frame and removes effects that report finished. reset
 * empties the list and stops every pooled effect.
 */
package com.game.basketballshoot.scene.game.effects;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.utils.Array;

public class CCEffectManage {
	protected Array effects;
	
	protected CCEffectBonus[] bonusPool;
	protected CCEffectCombo[] comboPool;
	protected CCEffectClean[] cleanPool;
	protected CCEffectLucky[] luckyPool;
	
	public CCEffectManage() {
		effects = new Array();
		
		bonusPool = new CCEffectBonus[10];
		for (int i = 0; i < 10; i++) {
			bonusPool[i] = new CCEffectBonus();
		}
		
		comboPool = new CCEffectCombo[10];
		for (int i = 0; i < 10; i++) {
			comboPool[i] = new CCEffectCombo();
		}
		
		cleanPool = new CCEffectClean[10];
		for (int i = 0; i < 10; i++) {
			cleanPool[i] = new CCEffectClean();
		}
		
		luckyPool = new CCEffectLucky[10];
		for (int i = 0; i < 10; i++) {
			luckyPool[i] = new CCEffectLucky();
		}
	}
	
	public void reset() {
		effects.clear();
		
		for (CCEffectBonus bonus : bonusPool) {
			bonus.stop();
		}
		
		for (CCEffectCombo combo : comboPool) {
			combo.stop();
		}
		
		for (CCEffectClean clean : cleanPool) {
			clean.stop();
		}
		
		for (CCEffectLucky lucky : luckyPool) {
			lucky.stop();
		}
	}
	
	public void update(float updateTime) {
		// Iterating backwards keeps removeIndex from shifting entries that have not been visited
		// yet.
		for (int i = effects.size - 1; i >= 0; i--) {
			IEffect effect = (IEffect)effects.get(i);
			effect.update(updateTime);
			// An effect is still drawn on the call that finishes it, then removed.
			if (effect.isFinished()) {
				effects.removeIndex(i);
			}
		}
	}
	
	public void addBonus(int kind) {
		for (CCEffectBonus bonus : bonusPool) {
			if (bonus.isFinished()) {
				bonus.start(kind);
				effects.add(bonus);
				break;
			}
		}
	}
	
	public void addCombo(int tier, int deltaX, int deltaY) {
		for (CCEffectCombo combo : comboPool) {
			if (combo.isFinished()) {
				// start must run before randomizePosition, because start also writes x and y.
				combo.start(tier);
				combo.randomizePosition(deltaX, deltaY);
				effects.add(combo);
				break;
			}
		}
	}
	
	public boolean isEmpty() {
		return effects.size == 0;
	}
	
	public void addClean() {
		for (CCEffectClean clean : cleanPool) {
			if (clean.isFinished()) {
				// The displayed value is one more than cleanStreak.
				clean.start(CCGlobal.cleanStreak + 1);
				effects.add(clean);
				break;
			}
		}
	}
	
	public void addLucky() {
		for (CCEffectLucky lucky : luckyPool) {
			if (lucky.isFinished()) {
				// CCEffectLucky does not use this argument.
				lucky.start(0);
				effects.add(lucky);
				break;
			}
		}
	}
}
