/* Stand-in for the engine's frame timer: the frame loop of CCAndroidApplication sets the step. */
package com.rabbit.gbd.utils;

public class CCTimer
{
	private static float deltaTime;

	/** Seconds since the previous frame. */
	public static float getDeltaTime()
	{
		return deltaTime;
	}

	public static void setDeltaTime(float delta)
	{
		deltaTime = delta;
	}
}
