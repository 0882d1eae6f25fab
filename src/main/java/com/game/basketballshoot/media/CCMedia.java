/*
 * Static sound helpers: each playX method passes a fixed sound id to playSound, which picks a
 * channel with getChannelId and plays through Gbd.audio only while that id's played flag is clear,
 * then sets the flag. ready() resets every flag, so a caller needs it between repeats of the same
 * sound. Music bypasses the flags and loops a fixed file on music channel 0. Sound ids double as
 * indexes into played, so they must stay below SND_COUNT.
 */
package com.game.basketballshoot.media;

import com.rabbit.gbd.Gbd;

public class CCMedia
{
	public static void playClick()
	{
		playSound(SND_CLICK);
	}
	
	public static void playShot()
	{
		playSound(SND_SHOT);
	}
	
	public static void playGood()
	{
		playSound(SND_GOOD);
	}
	
	public static void playPerfect()
	{
		playSound(SND_PERFECT);
	}
	
	public static void playSwish()
	{
		playSound(SND_SWISH);
	}
	
	public static void playCollideBackboard()
	{
		playSound(SND_COLLIDE_BACKBOARD);
	}
	
	public static void playCollideGround(float volume)
	{
		playSound(SND_COLLIDE_GROUND , volume);
	}
	
	public static void playCollideBasketry()
	{
		playSound(SND_COLLIDE_BASKETRY);
	}
	
	public static void playCountDown()
	{
		playSound(SND_COUNT_DOWN);
	}
	
	public static void playGameStart()
	{
		playSound(SND_GAME_START);
	}
	
	public static void playGameEnd()
	{
		playSound(SND_GAME_END);
	}
	
	public static void playWin()
	{
		playSound(SND_WIN);
	}
	
	public static void playLose()
	{
		playSound(SND_LOSE);
	}
	
	public static void playAchievment()
	{
		playSound(SND_ACHIEVMENT);
	}
	
	public static void playMusic() 
	{
		Gbd.audio.playMusic(SOUND_CHANNEL_MUSIC , "audio/bgm_game.ogg" ,  true);
	}
	
	public static void stopMusic()
	{
		Gbd.audio.stopMusic(SOUND_CHANNEL_MUSIC);
	}
	
	/**
	 * Groups sounds onto shared channels; for example SND_WIN (11) and SND_SHOT (2) both map to
	 * CHANNEL_SHOT (6), and an id with no case returns 0.
	 */
	protected static int getChannelId(int soundId)
	{
		int id = 0;
		switch(soundId)
		{
			case SND_SHOT:
			case SND_GAME_START:
			case SND_GAME_END:
			case SND_WIN:
			case SND_LOSE:
			{
				id = CHANNEL_SHOT;
				break;
			}
			
			case SND_GOOD:
			case SND_PERFECT:
			{
				id = CHANNEL_ANNOUNCEMENT;
				break;
			}
			
			case SND_SWISH:
			case SND_COUNT_DOWN:
			{
				id = CHANNEL_SWISH;
				break;
			}
			
			case SND_COLLIDE_BACKBOARD:
			{
				id = CHANNEL_COLLIDE;
				break;
			}
			
			case SND_COLLIDE_BASKETRY:
			{
				id = CHANNEL_COLLIDE_BASKETRY;
				break;
			}
			
			case SND_COLLIDE_GROUND:
			{
				id = CHANNEL_COLLIDE_GROUND;
				break;
			}
			
			case SND_ACHIEVMENT:
			{
				id = CHANNEL_ACHIEVMENT;
				break;
			}
			
			// the click sound stays on channel 0
			default:break;
		}
		
		return id;
	}
	
	// each sound plays at most once until ready() is called
	protected static void playSound(int soundId)
	{
		if(!played[soundId])
		{
			Gbd.audio.playSoundNoStop(getChannelId(soundId) , soundId);
			played[soundId] = true;
		}
	}
	
	/**
	 * Same once-per-ready rule as the one-argument overload; the flag is set only when the sound
	 * is started.
	 */
	protected static void playSound(int soundId , float volume)
	{
		if(!played[soundId])
		{
			// Only the ground collision sound goes through this overload, passing volume on as the
			// last argument.
			Gbd.audio.playSound(getChannelId(soundId) , soundId , false ,  1.0f , volume);
			played[soundId] = true;
		}
	}
	
	public static void ready()
	{
		// Clears all SND_COUNT (20) slots, including indexes no sound id uses.
		for(int i = 0; i < SND_COUNT; i++)
		{
			played[i] = false;
		}
	}
	
	/**
	 * The in-use ids run from 0 to 13 with no gaps or duplicates, all below SND_COUNT.
	 */
	public static final int SND_CLICK				= 10;
	public static final int SND_SHOT				= 2;
	public static final int SND_GOOD				= 3;
	public static final int SND_PERFECT				= 4;
	public static final int SND_SWISH				= 5;
	public static final int SND_COLLIDE_BACKBOARD	= 6;
	public static final int SND_COLLIDE_GROUND		= 1;
	public static final int SND_COLLIDE_BASKETRY	= 0;
	public static final int SND_COUNT_DOWN			= 9;
	public static final int SND_GAME_START			= 7;
	public static final int SND_GAME_END			= 8;
	public static final int SND_WIN					= 11;
	public static final int SND_LOSE				= 12;
	public static final int SND_ACHIEVMENT			= 13;  
	public static final int SND_COUNT				= 20;
	
	public static final int CHANNEL_SWISH 			= 3;
	public static final int CHANNEL_SHOT 			= 6;
	public static final int CHANNEL_COLLIDE 		= 2;
	public static final int CHANNEL_COLLIDE_GROUND	= 5;
	public static final int CHANNEL_COLLIDE_BASKETRY= 1;
	public static final int CHANNEL_ANNOUNCEMENT 	= 4;
	public static final int CHANNEL_ACHIEVMENT 		= 7;
	
	public static final int SOUND_CHANNEL_MUSIC		= 0;
	
	/**
	 * One flag per sound id, indexed by the id itself.
	 */
	public static boolean[] played = new boolean[SND_COUNT];
	public static int playCount = 0;
}
