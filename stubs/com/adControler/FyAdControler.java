/*
 * Stand-in for the ad service: banners and interstitials show nothing and no banner is ever
 * received.
 */
package com.adControler;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

public class FyAdControler
{
	private static final String TAG = "FyAdControler";

	public static void init(Activity activity, ViewGroup layout)
	{
		Log.i(TAG, "init: no ads are shown");
	}

	public static boolean isBannerReceived()
	{
		return false;
	}

	public static void showBannerBottom()
	{
	}

	public static void showBannerTop()
	{
	}

	public static void showInterstitialAd()
	{
	}

	public static void onStart()
	{
	}

	public static void onResume()
	{
	}

	public static void onPause()
	{
	}

	public static void onStop()
	{
	}

	public static void onDestroy()
	{
	}
}
