/*
 * Static game state shared across the program: per-run counters that init resets, plus settings,
 * scores, mission and props arrays that CCPub loads from and saves to CCSave. Nothing here
 * persists on its own; each save goes through CCPub.
 */
package com.game.basketballshoot.pub;

public class CCGlobal
{
	/**
	 * Leaves bestScore, localScores, newScoreIndex, tutorialStep, mission and props data and the flags
	 * untouched; ballsLeft starts again at 10.
	 */
	public static void init()
	{
		totalShots = 0;
		round = 0;
		totalScore = 0;
		carriedStreak = 0;
		totalBaskets = 0;
		ballsLeft = 10;
		shotCount = 0;
		roundScore = 0;
		trailDotCount = 0;
		life = 0;
		streak = 0;
		roundBaskets = 0;
		cleanStreak = 0;
	}
	
	/**
	 * Best ten scores in descending order, kept by CCPub.upgradeLocalScore; bestScore is taken
	 * from index 0.
	 */
	public static int[] localScores = new int[10];
	public static int bestScore = 0;
	/**
	 * Rank the last submitted score reached, or -1 if it did not enter the table.
	 */
	public static int newScoreIndex = -1;
	public static int round;
	public static int totalScore;
	public static int carriedStreak;
	public static int totalBaskets;
	public static int ballsLeft;
	public static int shotCount;
	public static int roundScore;
	public static int totalShots;
	public static int trailDotCount;
	public static int life;
	public static int streak;
	public static int coinCount = 0;
	public static int roundBaskets;
	public static int cleanStreak;
	public static int tutorialStep;
	public static boolean rated;
	public static int rateMinute;
	/**
	 * Per-mission state as CCPub sets it: 1 from unlockMission, 2 from completeMission, 0
	 * otherwise.
	 */
	public static int[] missionStates = new int[30];
	public static int[] propsStates = new int[30];
	public static int propsId;
	/**
	 * Three mission indexes chosen by CCPub.updateMission.
	 */
	public static int missionSlots[] = new int[3];
	public static int cleanBallCount;
	public static int luckBallCount;
	public static boolean statistics1Sent;
	public static boolean statistics2Sent;
	public static int dragHereTipCount;
}
