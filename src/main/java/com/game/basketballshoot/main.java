/*
 * Activity entry point: it builds the engine application around a CCGameRenderer at 800x480, sets
 * up the audio and font caches, and starts the ad controller on the app layout. Key and touch
 * input goes to the renderer. Each lifecycle callback also notifies FyAdControler, before the
 * super call for pause and resume and after it for start, stop and destroy.
 */
package com.game.basketballshoot;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.FyAdControler;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.application.CCAndroidApplication;

public class main extends CCAndroidApplication
{
	private CCGameRenderer renderer;
	
	 @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The renderer must exist before initialize, which receives it; its constructor also
        // creates the CCMain scene.
        this.renderer = new CCGameRenderer();
        this.initialize(this, this.renderer, 800, 480, 2, 1024);
        
        Gbd.audio.init(1, 9, 20);
        Gbd.fontCache.init(2000, 3, 50);
        
        // The ad controller is attached to the layout of the application in Gbd.app.
        FyAdControler.init(this, Gbd.app.getLayout());
    }
	 
	 @Override
    protected void onDestroy()
    {
	    super.onDestroy();
	    FyAdControler.onDestroy();
    }
	 
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
		    return this.renderer.onKeyDown(keyCode, event);
	    }
	    
	    @Override
	    public boolean onKeyUp(int keyCode, KeyEvent event)
	    {
		    return this.renderer.onKeyUp(keyCode, event);
	    }
	    
	    @Override
	    public boolean onTouchEvent(MotionEvent event)
	    {
	        return this.renderer.onTouchEvent(event);
	    }
	    
	    @Override
	    protected void onPause()
	    {
	    	FyAdControler.onPause();
	        super.onPause();
	    }
	    
	    @Override
	    protected void onResume()
	    {
	    	FyAdControler.onResume();
	        super.onResume();
	    }
		
	    @Override
	    protected void onStart()
	    {
	    	super.onStart();
	    	FyAdControler.onStart();
	    }
	    
	    @Override
	    protected void onStop()
	    {
	    	super.onStop();
	    	FyAdControler.onStop();
	    }
	    
}
