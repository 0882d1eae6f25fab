/*
 * Static helpers behind persistent progress: loadConfig reads settings, scores, missions and props
 * from CCSave into CCGlobal, and each upgrade, save, unlock, complete or used method changes one
 * CCGlobal value and writes it back at once. It also holds a shared CCSimulation and
 * CCMessageManager, view/world conversions at 80 view units per world unit, mission slot
 * selection, the rating prompt timer and one-time statistics reports. loadConfig must run first,
 * since the other helpers read state it fills.
 */
package com.game.basketballshoot.pub;

import com.adControler.CCUtils;
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.game.basketballshoot.scene.game.CCSimulation;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

import java.util.Calendar;

public class CCPub
{
	public static CCSimulation simulation = new CCSimulation();
	public static CCMessageManager messageManager = new CCMessageManager();
	public static final int[] lowIds = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};
	public static final int[] highIds = {10, 11, 12, 13, 14, 15, 16, 17, 18, 19};
	
	public static final int[] spriteIds = {196, 197, 198, 199, 200, 201, 202, 203, 204, 205, 206, 207, 208, 209,
			210, 211, 212, 213, 214, 215, 216, 217, 218, 219, 220, 221, 222, 223, 224, 225, 196};
	
	public static final int[] spriteIdsAlt = {194, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195,
			195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195, 195};
	
	public static void loadConfig()
	{
		int version = CCSave.loadIntData("ver" , 1);
		Gbd.audio.setMusicEnable(CCSave.loadBooleanData("music" , true));
		Gbd.audio.setSoundEnable(CCSave.loadBooleanData("sound" , true));
		CCGlobal.rated = CCSave.loadBooleanData("rate" , false);
		CCGlobal.tutorialStep = CCSave.loadIntData("tut", 5);
		CCGlobal.statistics1Sent = CCSave.loadBooleanData("cs1" , false);
		if(version > 0)
		{
			CCGlobal.dragHereTipCount = CCSave.loadIntData("ghtip", 1);
		}else{
				CCGlobal.dragHereTipCount = 0;
				CCSave.saveIntData("ghtip", 0);
		     }
		CCSave.saveIntData("ver" , 2);
		for(int i = 0 ; i < CCGlobal.localScores.length ; i++)
		{
			// Keys are "local0" through "local9", matching the ten slots.
			CCGlobal.localScores[i] = CCSave.loadIntData("local" + i, 0);
		}
		
		// init runs after localScores are loaded and does not reset them, so bestScore can then be set
		// from the best entry.
		CCGlobal.init();
		CCGlobal.bestScore = CCGlobal.localScores[0];
		initMission();
		initProps();
		CCGlobal.statistics2Sent = CCSave.loadBooleanData("cs2", false);
		CCGlobal.cleanBallCount = CCSave.loadIntData("cbc" , 0);
		// Writes back the value just loaded, so the key exists after the first launch.
		saveCleanBallCount();
		CCGlobal.luckBallCount = CCSave.loadIntData("lbc" , 0);
		saveLuckBallCount();
	}
	
	/**
	 * Inserts score into the descending table. Example: [50,40,30,0,…] and score 45 skips 50, then
	 * at i=1 shifts 40 and 30 down one slot, giving [50,45,40,30,…] and newScoreIndex 1, and saves
	 * all ten. A tie goes below the equal entry, the last entry drops off, and a score not above
	 * any entry leaves the table unchanged with index -1.
	 */
	public static void upgradeLocalScore(int score)
	{
		CCGlobal.newScoreIndex = -1;
		int[] localScores = CCGlobal.localScores;
		int len = localScores.length;
		for(int i = 0; i < len ; i++)
		{
			if(score <= localScores[i])
			{
				continue;
			}else{
					for(int m = len - 1; m > i; m--)
					{
						localScores[m] = localScores[m - 1];
					}
					
					localScores[i] = score;
					
					for(int m = 0; m < len; m++)
					{
						CCSave.saveIntData("local" + m, localScores[m]);
					}
					
					CCGlobal.newScoreIndex = i;
					break;
				 }
		}
	}
	
	public static void upgradeMusicState()
	{
		CCSave.saveBooleanData("music" , Gbd.audio.getMusicEnable());
	}
	
	public static void upgradeSoundState()
	{
		CCSave.saveBooleanData("sound" , Gbd.audio.getSoundEnable());
	}
	
	public static void upgradeRate()
	{
		CCSave.saveBooleanData("rate", true);
	}
	
	/**
	 * Records the current minute of the hour as the start point for isPopupRate.
	 */
	public static void initRate()
	{
		Calendar calendar = Calendar.getInstance();
		CCGlobal.rateMinute = calendar.get(Calendar.MINUTE);
	}
	
	/**
	 * Only the minute field is compared, so elapsed time is taken modulo 60. Example: started at
	 * minute 55, now minute 3 gives -52+60 = 8, which prompts if round is at least 5.
	 */
	public static boolean isPopupRate()
	{
		if(CCGlobal.rated)
		{
			return false;
		}
		
		Calendar calendar = Calendar.getInstance();
		int currentMinute = calendar.get(Calendar.MINUTE);
		int deltaMinute = currentMinute - CCGlobal.rateMinute;
		if(deltaMinute < 0)
		{
			deltaMinute += 60;
		}
		if(deltaMinute >= 8 && CCGlobal.round >= 5)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Clamped at 0 from below with no upper bound, and saved on every call.
	 */
	public static void upgradeTutorial(int deltaStep)
	{
		CCGlobal.tutorialStep += deltaStep;
		if(CCGlobal.tutorialStep < 0)
		{
			CCGlobal.tutorialStep = 0;
		}
		
		CCSave.saveIntData("tut" , CCGlobal.tutorialStep);
	}
	
	/**
	 * Clamped to 0–10 and kept only in memory.
	 */
	public static void upgradeLife(int deltaLife)
	{
		CCGlobal.life += deltaLife;
		if(CCGlobal.life >= 10)
		{
			CCGlobal.life = 10;
		}else if(CCGlobal.life < 0)
			  {
				  CCGlobal.life = 0;
			  }
	}
	
	/**
	 * Decrements and saves only while positive, so the count never goes below 0.
	 */
	public static void saveDragHereTip()
	{
		if(CCGlobal.dragHereTipCount > 0)
		{
			CCGlobal.dragHereTipCount--;
			CCSave.saveIntData("ghtip" , CCGlobal.dragHereTipCount);
		}
		
	}
	
	/**
	 * Both Vector2 conversions return this one object, so the next conversion call overwrites a
	 * returned result; copy it to keep it. Example: view (160, 80) becomes world (2, 1).
	 */
	public static Vector2 tempVector = new Vector2();
	public static float convertViewToWorld(float value)
	{
		return value * (1 / 80.0f);
	}
	
	public static Vector2 convertViewToWorld(Vector2 vector)
	{
		tempVector.set(vector);
		tempVector.mul(1 / 80.0f);
		return tempVector;
	}
	
	public static float convertWorldToView(float value)
	{
		return value * 80f;
	}
	
	public static Vector2 convertWorldToView(Vector2 vector)
	{
		tempVector.set(vector);
		tempVector.mul(80f);
		return tempVector;
	}
	
	public static float radiansToDegrees(float angle)
	{
		// Multiplies by 180/π; degreesToRadians uses π/180.
		return angle * 57.29578f;
	}
	
	public static float degreesToRadians(float angle)
	{
		return angle * 0.017453292f;
	}
	
	/**
	 * Mission 0 is forced to completed (2), missions 1–3 default to unlocked (1) and the rest to
	 * 0, and every state is written back.
	 */
	protected static void initMission()
	{
		for(int i = 0; i < CCGlobal.missionStates.length ; i++)
		{
			if(i > 3)
			{
				CCGlobal.missionStates[i] = CCSave.loadIntData("mi" + i,  0);
			}else if(i > 0)
			{
				CCGlobal.missionStates[i] = CCSave.loadIntData("mi" + i,  1);
			}else{
				CCGlobal.missionStates[i] = 2;
			}
			saveMission(i);
		}
	}
	
	// fills the three mission slots: unlocked missions first, then newly unlocked ones, then completed ones
	public static void updateMission()
	{
		// The first pass takes up to three unlocked missions in index order, up to the description
		// count.
		int count = 0;
		int index = 0;
		int length = CCMissionListener.missionDescriptions.length;
		for(int i = 0; i < length ; i++)
		{
			if(CCGlobal.missionStates[i] == 1)
			{
				CCGlobal.missionSlots[count++] = i;
				if(count >= 3)
				{
					break;
				}
			}
		}
		if(count < 3)
		{
			// The second pass starts from the index still stored in slot count, left from an
			// earlier call (0 initially), and unlocks and saves each state-0 mission it places.
			index = CCGlobal.missionSlots[count];
			for(int i = index; i < length; i++)
			{
				if(CCGlobal.missionStates[i] == 0)
				{
					CCGlobal.missionSlots[count++] = i;
					unlockMission(i);
					if(count >= 3)
					{
						break;
					}
				}
			}
		}
		
		// Fills from position count with completed missions, scanning backwards from one below
		// the index held in slot count.
		if(count < 3)
		{
			index = CCGlobal.missionSlots[count];
			index -= 1;
			for(int i = index; i >= 0; i--)
			{
				if(CCGlobal.missionStates[i] == 2)
				{
					CCGlobal.missionSlots[count++] = i;
					if(count >= 3)
					{
						return;
					}
				}
			}
		}
	}
	
	public static void completeMission(int index)
	{
		CCGlobal.missionStates[index] = 2;
		saveMission(index);
	}
	
	public static void unlockMission(int index)
	{
		CCGlobal.missionStates[index] = 1;
		saveMission(index);
	}
	
	public static void saveMission(int index)
	{
		CCSave.saveIntData("mi" + index, CCGlobal.missionStates[index]);
	}
	
	/**
	 * Prop 0 is forced to state 2 and the others default to 0. The stored prop id is then loaded
	 * and written back.
	 */
	protected static void initProps()
	{
		for(int i =0; i < CCGlobal.propsStates.length ; i++)
		{
			if(i > 0)
			{
				CCGlobal.propsStates[i] = CCSave.loadIntData("pr" + i, 0);
			}else{
				CCGlobal.propsStates[i] = 2;
			}
			saveProps(i);
		}
		
		int id = CCSave.loadIntData("prid", 0);
		CCGlobal.propsId = id;
		updatePropsId(id);
	}
	
	public static void saveCleanBallCount()
	{
		CCSave.saveIntData("cbc" , CCGlobal.cleanBallCount);
	}
	
	public static void saveLuckBallCount()
	{
		CCSave.saveIntData("lbc" , CCGlobal.luckBallCount);
	}
	
	public static void unlockProps(int index)
	{
		CCGlobal.propsStates[index] = 1;
		saveProps(index);
	}
	
	public static void usedProps(int index)
	{
		CCGlobal.propsStates[index] = 2;
		saveProps(index);
	}
	
	public static void updatePropsId(int id)
	{
		CCGlobal.propsId = id;
		CCSave.saveIntData("prid" , id);
	}
	
	public static void saveProps(int index)
	{
		CCSave.saveIntData("pr" + index, CCGlobal.propsStates[index]);
	}
	
	/**
	 * Result by order of magnitude: below 10 (negatives included) gives 1, and for 10^k ≤ score <
	 * 10^(k+1) it draws from 2·10^(k-1) to 6·10^(k-1). Example: 250 draws from 20–60. From
	 * 10,000,000 up it stays at 2,000,000–6,000,000.
	 */
	public static final int getCountDownNum(int score)
	{
		if(score < 10)
		{
			return 1;
		}else if(score < 100)
			  {
				  return MathUtils.random(2 , 6);
			  }else if(score < 1000)
				  	{
					  return MathUtils.random(20, 60);
				  	}else if(score < 10000)
				  		  {
				  			return MathUtils.random(200, 600);  
				  		  }else if(score < 100000)
				  			  	{
				  				return MathUtils.random(2000, 6000);	
				  			  	}else if(score < 1000000)
				  			 		{
				  			  			return MathUtils.random(20000, 60000);
				  			 		}else if(score < 10000000)
				  			 		     {
				  			 		    	 return MathUtils.random(200000, 600000);
				  			 		     }else{
				  			 		    	   return MathUtils.random(2000000, 6000000);
				  			 		         }
	}
	
	/**
	 * After round 7, the flag is set and saved before sending, so later calls skip even across
	 * restarts.
	 */
	public static void customStatistics1()
	{
		if(!CCGlobal.statistics1Sent)
		{
			if(CCGlobal.round >= 7)
			{
				CCGlobal.statistics1Sent = true;
				CCSave.saveBooleanData("cs1" , CCGlobal.statistics1Sent);
				sendStatistics(1);
			}
		}
	}
	
	public static void customStatistics2()
	{
		if(!CCGlobal.statistics2Sent)
		{
			int count = 0;
			// Counts completed missions over all 30 states, not only those with descriptions.
			for(int i = 0; i < CCGlobal.missionStates.length ; i++)
			{
				if(CCGlobal.missionStates[i] == 2)
				{
					count++;
				}
			}
			
			if(count >= 20)
			{
				CCGlobal.statistics2Sent = true;
				CCSave.saveBooleanData("cs2", CCGlobal.statistics2Sent);
				sendStatistics(2);
			}
		}
	}
	
	public static void sendStatistics(int id)
	{
		// Reports only when Gbd.app is set.
		if(Gbd.app != null)
		{
			CCUtils.sendStatistics(id);
		}
	}
}
