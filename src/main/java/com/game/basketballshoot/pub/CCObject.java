/*
 * Contract for objects driven by the game loop: pause and resume, a per-frame update with the
 * elapsed time, and touch and key handlers that return a boolean.
 */
package com.game.basketballshoot.pub;

import android.view.KeyEvent;
import android.view.MotionEvent;

public interface CCObject
{
	public void pause();
	
	public void resume();
	
	public void update(float deltaTime);
	
	public boolean onTouchEvent(MotionEvent event);
	
	public boolean onKeyDown(int keyCode, KeyEvent event);
	
	public boolean onKeyUp(int keyCode, KeyEvent event);
}
