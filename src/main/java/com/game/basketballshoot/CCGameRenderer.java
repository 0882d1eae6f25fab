/*
 * Connects the engine's renderer callbacks to one CCMain scene held in a static field. The
 * constructor creates the scene, onCreate initializes it and turns engine debug output off, and
 * each frame caps the timer's delta before drawing. Touch, key, pause and resume callbacks go
 * straight to the scene. Key repeats are reported unhandled, and surface changes and destroy do
 * nothing.
 */
package com.game.basketballshoot;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.surfaceview.CCUserRenderer;
import com.rabbit.gbd.utils.CCDebug;
import com.rabbit.gbd.utils.CCTimer;

import javax.microedition.khronos.opengles.GL10;

public class CCGameRenderer implements CCUserRenderer
{
	/**
	 * Static so other code can reach the scene; constructing another renderer replaces it.
	 */
	public static CCMain	scene	= null;
	public CCGameRenderer()
	{
		scene = new CCMain();
	}
	
	@Override
    public void onCreate()
    {
		scene.init();
		
		CCDebug.SetDebugEn(false);
    }
	
	@Override
    public void onDrawFrame()
    {
        float delta = CCTimer.getDeltaTime();
        // clamp the frame step to 1/30 s
        CCTimer.setDeltaTime(delta >= 0.033333335f ? 0.033333335f : delta);
        
        scene.draw();
    }
	
	@Override
    public boolean onTouchEvent(MotionEvent event)
    {
		// map the touch position from view to game screen coordinates
		float x = Gbd.graphics.convertToScreenX(event.getX());
		float y = Gbd.graphics.convertToScreenY(event.getY());
		// This rewrites the caller's MotionEvent in place, so anything reading it after this call
		// sees game-screen coordinates.
		event.setLocation(x, y);
		return scene.onTouchEvent(event);
    }
	
	@Override
    public void onSurfaceChanged(GL10 gl, int width, int height)
    {
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
	{
	    return scene.onKeyDown(keyCode, event);
	}
	
	@Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
	    return scene.onKeyUp(keyCode, event);
    }
	
	@Override
    public boolean onKeyMultiple(int keyCode, int repeatCount, KeyEvent event)
    {
	    return false;
    }
	
	@Override
    public void onDestory()
    {
    }
	
	@Override
    public void onPause()
    {
	    scene.pause();
    }
	
	@Override
    public void onResume()
    {
	    scene.resume();
    }
}
