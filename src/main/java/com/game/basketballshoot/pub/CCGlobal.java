package com.game.basketballshoot.pub;

/**
 * Game-wide static state. init() resets the per-game counters, and CCPub.loadConfig fills in the
 * saved fields.
 */
public class CCGlobal
{
	/**
	 * Leaves score, localScores, newScoreIndex, tutorialStep, mission and props data and the flags
	 * untouched; ballsLeft starts again at 10.
	 */
	public static void init()
	{
		hitCount = 0;
		goodShots = 0;
		combo = 0;
		missCount = 0;
		consecutiveHits = 0;
		ballsLeft = 10;
		shotCount = 0;
		rebounds = 0;
		bounceCount = 0;
		life = 0;
		stage = 0;
		perfectCount = 0;
		selectedLevel = 0;
	}
	
	public static int[] localScores = new int[10];
	public static int score = 0;
	/**
	 * -1 means the last score did not make it into localScores.
	 */
	public static int newScoreIndex = -1;
	public static int goodShots;
	public static int combo;
	public static int missCount;
	public static int consecutiveHits;
	public static int ballsLeft;
	public static int shotCount;
	public static int rebounds;
	public static int hitCount;
	public static int bounceCount;
	public static int life;
	public static int stage;
	public static int coinCount = 0;
	public static int perfectCount;
	public static int selectedLevel;
	public static int tutorialStep;
	public static boolean rated;
	public static int rateMinute;
	/**
	 * A state is 0 until unlockMission sets it to 1, and completeMission sets it to 2.
	 */
	public static int[] missionStates = new int[30];
	public static int[] propsStates = new int[30];
	public static int propsId;
	public static int missionSlots[] = new int[3];
	public static int cleanBallCount;
	public static int luckBallCount;
	public static boolean statistics1Sent;
	public static boolean statistics2Sent;
	public static int dragHereTipCount;
}
