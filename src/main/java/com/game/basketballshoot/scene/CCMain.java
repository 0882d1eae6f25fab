package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.input.CCSingleTouchDispatcher;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.game.CCLocalScore;
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.utils.CCTimer;

/**
 * The main scene: scene 0 is the game, scene 1 the top-10 table that the game leaves to. Touches
 * reach every screen through the one static dispatcher.
 */
public class CCMain
{
	public static CCSingleTouchDispatcher touchDispatcher = new CCSingleTouchDispatcher();
	
	private final CCGameScene gameScene = new CCGameScene();
	private final CCLocalScore localScore = new CCLocalScore();
	private int sceneIndex = 0;
	
	public void init()
	{
		CCPub.loadConfig();
		CCPub.initRate();
		CCMissionListener.init();
		touchDispatcher.start();
		if(Gbd.audio.getMusicEnable())
		{
			CCMedia.playMusic();
		}
		switchScene(0);
	}
	
	public void switchScene(int index)
	{
		sceneIndex = index;
		if(index == 0)
		{
			gameScene.startNewGame();
		}else{
				localScore.reset();
			 }
	}
	
	public void draw()
	{
		// Each sound may play once again in this frame.
		CCMedia.ready();
		float dt = CCTimer.getDeltaTime();
		if(sceneIndex == 0)
		{
			gameScene.update(dt);
			return;
		}
		
		touchDispatcher.processQueue();
		localScore.update(dt);
		int count = CCPub.messageManager.getCount();
		for(int i = 0; i < count; i++)
		{
			// 22 is the message of the table's button: a new game from round 1.
			if(CCPub.messageManager.getMessage(i).getType() == 22)
			{
				CCGlobal.init();
				switchScene(0);
				break;
			}
		}
		CCPub.messageManager.clear();
	}
	
	public boolean onTouchEvent(MotionEvent event)
	{
		return touchDispatcher.handleEvent(event);
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		return sceneIndex == 0 && gameScene.onKeyDown(keyCode, event);
	}
	
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		return sceneIndex == 0 && gameScene.onKeyUp(keyCode, event);
	}
	
	public void pause()
	{
		if(sceneIndex == 0)
		{
			gameScene.pause();
		}
	}
	
	public void resume()
	{
		if(sceneIndex == 0)
		{
			gameScene.resume();
		}
	}
}
