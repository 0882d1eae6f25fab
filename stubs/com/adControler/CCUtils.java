/* Stand-in for the statistics service and the store page: both only log what they would do. */
package com.adControler;

import android.util.Log;

public class CCUtils
{
	public static final String TAG = "CCUtils";

	public static void sendStatistics(int id)
	{
		Log.i(TAG, "would send statistics event " + id);
	}

	public static void rate()
	{
		Log.i(TAG, "would open the store page to rate the game");
	}
}
