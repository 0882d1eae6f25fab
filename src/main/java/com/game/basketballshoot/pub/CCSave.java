package com.game.basketballshoot.pub;

import android.app.Activity;
import android.content.SharedPreferences;

import com.rabbit.gbd.Gbd;

/**
 * Wrapper around a private SharedPreferences file named "config". Each call fetches the
 * preferences again.
 */
public class CCSave
{
	public static boolean contains(String k)
	{
		SharedPreferences prefers = getSharePreferences(Activity.MODE_PRIVATE);
		if(prefers ==  null)
		{
			return false;
		}
		return prefers.contains(k);
	}
	
	public static boolean loadBooleanData(String k , boolean i)
	{
		SharedPreferences prefers = getSharePreferences(Activity.MODE_PRIVATE);
		if(prefers != null)
		{
			return prefers.getBoolean(k , i);
		}
		return i;
	}
	
	public static int loadIntData(String k , int i)
	{
		SharedPreferences prefers = getSharePreferences(Activity.MODE_PRIVATE);
		if(prefers != null)
		{
			return prefers.getInt(k , i);
		}
		return i;
	}
	
	public static void saveBooleanData(String k , boolean v)
	{
		SharedPreferences prefers = getSharePreferences(Activity.MODE_PRIVATE);
		if(prefers != null)
		{
			// commit() writes before it returns, so each save is a separate write.
			prefers.edit().putBoolean(k, v).commit();
		}
	}
	
	public static void saveIntData(String k , int v)
	{
		SharedPreferences prefers = getSharePreferences(Activity.MODE_PRIVATE);
		if(prefers != null)
		{
			prefers.edit().putInt(k, v).commit();
		}
	}
	
	public static SharedPreferences getSharePreferences(int mode)
	{
		// Gbd.app must be set here. The null checks in the callers only cover a null return.
		return Gbd.app.getSharedPreferences("config", mode);
	}
}
