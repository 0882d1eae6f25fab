/*
 * Thin wrapper over one SharedPreferences file named "config" in private mode, fetched anew from
 * Gbd.app on each call. Loads return the caller's default when preferences are null or the key is
 * missing. Saves use commit, which writes synchronously, and do nothing when preferences are null.
 */
package com.game.basketballshoot.pub;

import android.app.Activity;
import android.content.SharedPreferences;

import com.rabbit.gbd.Gbd;

public class CCSave
{
	public static boolean contains(String key)
	{
		SharedPreferences preferences = getSharePreferences(Activity.MODE_PRIVATE);
		if(preferences ==  null)
		{
			// A null preferences object reads as the key being absent.
			return false;
		}
		return preferences.contains(key);
	}
	
	public static boolean loadBooleanData(String key , boolean defaultValue)
	{
		SharedPreferences preferences = getSharePreferences(Activity.MODE_PRIVATE);
		if(preferences != null)
		{
			return preferences.getBoolean(key , defaultValue);
		}
		return defaultValue;
	}
	
	public static int loadIntData(String key , int defaultValue)
	{
		SharedPreferences preferences = getSharePreferences(Activity.MODE_PRIVATE);
		if(preferences != null)
		{
			return preferences.getInt(key , defaultValue);
		}
		return defaultValue;
	}
	
	public static void saveBooleanData(String key , boolean value)
	{
		SharedPreferences preferences = getSharePreferences(Activity.MODE_PRIVATE);
		if(preferences != null)
		{
			preferences.edit().putBoolean(key, value).commit();
		}
	}
	
	public static void saveIntData(String key , int value)
	{
		SharedPreferences preferences = getSharePreferences(Activity.MODE_PRIVATE);
		if(preferences != null)
		{
			preferences.edit().putInt(key, value).commit();
		}
	}
	
	public static SharedPreferences getSharePreferences(int mode)
	{
		// Gbd.app must already be set; the null checks in the callers only cover a null return
		// from this method.
		return Gbd.app.getSharedPreferences("config", mode);
	}
}
