/*
 * Keeps per-round and per-game shot statistics in static counters, checks the three active
 * missions against them, and animates a banner for each completed mission. updateMissionData adds
 * one shot's results, while update runs the mission checks and then advances and draws the two
 * banner slots. init must run before update, since missionSlots stays null until then. Both update
 * entry points do nothing while CCGlobal.coinCount is nonzero; gameClear zeros the game counters
 * and calls levelClear, which zeros only the round counters.
 */
package com.game.basketballshoot.scene.game;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.font.CCBitmapFont.HAlignment;

public class CCMissionListener {
	public static int roundComboCount ;

	public static int roundPoints ;

	public static int roundCleanComboCount ;

	public static int roundCleanShootCount ;

	/**
	 * comboCount returns to 0 after any shot with no combos; cleanComboCount returns to 0 after
	 * any shot with no clean shots, so both hold streaks rather than totals.
	 */
	public static int comboCount ;

	public static int cleanComboCount;

	public static int cleanShootCount ;

	public static int totalPoints ;

	/**
	 * Persists the completion, unlocks the prop with the same index, plays the sound and records
	 * statistics before picking a banner.
	 */
	protected static void completeMission(int index) {
		CCPub.completeMission(index);
		CCPub.unlockProps(index);
		CCMedia.playAchievment();
		CCPub.customStatistics2();
		boolean completeFirstly = true;

		// When both slots are idle the first one gets start; if one is busy, the idle one gets
		// finish. With both busy, no banner is shown, though the completion is already saved.
		for (ShotFeedback v : missionSlots) {
			if (v.state > 0) {
				completeFirstly = false;
				break;
			}
		}

		// use the first free slot
		for (ShotFeedback v : missionSlots) {
			if (v.state == 0) {
				if (completeFirstly)
					v.start(index);
				else
					v.finish(index);
				break;
			}
		}
	}

	public static void gameClear() {
		cleanShootCount = 0;
		totalPoints = 0;
		comboCount = 0;
		cleanComboCount = 0;
		levelClear();
	}

	/**
	 * Creates the two banner slots once; later calls keep them.
	 */
	public static void init() {
		if (missionSlots == null) {
			missionSlots = new ShotFeedback[2];
			for (int i = 0; i < missionSlots.length; i++) {
				missionSlots[i] = new ShotFeedback();
			}
		}
	}

	public static void levelClear() {
		roundCleanShootCount = 0;
		roundPoints = 0;
		roundComboCount = 0;
		roundCleanComboCount = 0;
	}

	/**
	 * Mission ids come from the three entries of CCGlobal.missionSlots, not from this class's two
	 * banner slots. Only missions whose state is 1 are tested, and ids without a case are skipped.
	 */
	protected static void missionListener() {
		int mission;
		for (int i = 0; i < 3; i++) // There are 3 mission slots
		{
			mission = CCGlobal.missionSlots[i];

			if (CCGlobal.missionStates[mission] == 1)
				switch (mission) // Check if this is the mission to be completed
				{
				case 1:
					if (CCGlobal.cleanBallCount >= 30)
						completeMission(mission);
					break;

				case 2:
					// The exact round tests only hold during that round.
					if ((CCGlobal.round == 3)
							&& (comboCount >= 5)
							&& (roundComboCount > 0))
						completeMission(mission);
					break;

				case 3:
					if ((CCGlobal.round >= 4))
						completeMission(mission);
					break;

				case 4:
					if (cleanShootCount >= 5) {
						completeMission(mission);
					}
					break;

				case 5:
					if (totalPoints >= 50000) {
						completeMission(mission);
					}
					break;

				case 6:
					if ((CCGlobal.round == 1)
							&& (roundCleanShootCount >= 3))
						completeMission(mission);
					break;

				case 7:
					// Passes only while fewer than four rounds have been counted and the game
					// total already reaches 30000.
					if ((CCGlobal.round < 4)
							&& (totalPoints >= 30000))
						completeMission(mission);
					break;

				case 8:
					// Passes once round 2 is reached while the game has no clean shot.
					if ((CCGlobal.round >= 2)
							&& (cleanShootCount == 0))
						completeMission(mission);
					break;

				case 9:
					if (CCGlobal.luckBallCount >= 20) {
						completeMission(mission);
					}
					break;

				case 10:
					if (cleanShootCount >= 10) {
						completeMission(mission);
					}
					break;

				case 11:
					if (comboCount >= 15) {
						completeMission(mission);
					}
					break;

				case 12:
					if ((CCGlobal.round == 5)
							&& (roundPoints >= 6000))
						completeMission(mission);
					break;

				case 13:
					if ((CCGlobal.round >= 7))
						completeMission(mission);
					break;

				case 14:
					if (totalPoints >= 80000) {
						completeMission(mission);
					}
					break;

				case 15:
					if (cleanShootCount >= 20) {
						completeMission(mission);
					}
					break;

				case 16:
					if (cleanComboCount >= 4) {
						completeMission(mission);
					}
					break;

				case 17:
					if ((CCGlobal.round == 6)
							&& (comboCount >= 8)
							&& (roundComboCount > 0))
						completeMission(mission);
					break;

				case 18:
					if ((CCGlobal.round == 8)
							&& (roundPoints >= 8000))
						completeMission(mission);
					break;

				case 19:
					if ((CCGlobal.round >= 11))
						completeMission(mission);
					break;

				case 20:
					if (comboCount >= 25) {
						completeMission(mission);
					}
					break;

				case 21:
					if (cleanShootCount >= 25) {
						completeMission(mission);
					}
					break;

				case 22:
					if (comboCount >= 35) {
						completeMission(mission);
					}
					break;

				case 23:
					if (cleanComboCount >= 6) {
						completeMission(mission);
					}
					break;

				case 24:
					if ((CCGlobal.round >= 4)
							&& (cleanShootCount == 0))
						completeMission(mission);
					break;

				case 25:
					if (totalPoints >= 130000) {
						completeMission(mission);
					}
					break;

				case 26:
					if ((CCGlobal.round >= 17))
						completeMission(mission);
					break;

				case 27:
					if (totalPoints >= 180000) {
						completeMission(mission);
					}
					break;

				case 28:
					if (comboCount >= 50) {
						completeMission(mission);
					}
					break;

				case 29:
					if (cleanComboCount >= 8) {
						completeMission(mission);
					}
					break;

				}

		}
	}

	/**
	 * Slot states: 0 idle, 1 slides in over 0.6 s, 2 holds for 2.5 s, 3 slides out over 1.3 s, and
	 * 4 waits 3.1 s and then enters 1 with the sound. Timing runs before drawing, so the frame
	 * that ends the slide-out draws nothing.
	 */
	protected static void notification(int i, float elapsedTime) {
		if (missionSlots[i].state != 0) {

			switch (missionSlots[i].state) {
			// y rises from -38 to 32 over 0.6 s, so at 0.3 s it is -3.
			case 1: // Bounce-in animation
				missionSlots[i].elapsed += elapsedTime;
                if (missionSlots[i].elapsed >= 0.6f) {

                    missionSlots[i].elapsed = 0.0f;
                    missionSlots[i].y = 32.0f;
                    missionSlots[i].state = 2;
                } else {

                    missionSlots[i].y = -38.0f + 70.0f
                            * missionSlots[i].elapsed
                            / 0.6f;
                }
				break;

			case 2: // Display mission information
				missionSlots[i].elapsed += elapsedTime;
				if (missionSlots[i].elapsed >= 2.5f) {

					missionSlots[i].elapsed = 0.0f;
					missionSlots[i].state = 3;
				}
				break;

			// y falls from 32 to −38 over 1.3 s; at 0.65 s it is 32 − 35 = −3.
			case 3: // Bounce-out animation
				missionSlots[i].elapsed += elapsedTime;
				if (missionSlots[i].elapsed >= 1.3f) {

					missionSlots[i].elapsed = 0.0f;
					missionSlots[i].y = -38.0f;
					missionSlots[i].state = 0;
				} else {
					missionSlots[i].y = 32.0f
							- 70.0f
							* missionSlots[i].elapsed
							/ 1.3f;
				}
				break;
			case 4: // Hold state for mission completion
				missionSlots[i].elapsed += elapsedTime;
				if (missionSlots[i].elapsed >= 3.1f) {
					missionSlots[i].elapsed = 0.0f;
					missionSlots[i].state = 1;
					CCMedia.playAchievment();
				}
				break;
			}

			// 绘制
			switch (missionSlots[i].state) {
			// Only states 1 to 3 draw; state 4 waits unseen.
			case 1:
			case 2:
			case 3:

				Gbd.canvas.writeSprite(
						189,
						missionSlots[i].x,
						missionSlots[i].y,
						missionSlots[i].layer);

				switch (missionSlots[i].index) {
				// The descriptions for missions 1 and 9 lack a closing period, so one is added
				// here.
				case 1:
				case 9:
					Gbd.fontCache.writeString(missionDescriptions[missionSlots[i].index] + "."
							, 0, missionSlots[i].x - 20
							, (int) (missionSlots[i].y - 10)
							, missionSlots[i].layer + 1
							, 1.0f, 1.0f, 1.0f, 1.0f, 0.6f, 1.0f, HAlignment.CENTER);
					break;
				default:
					Gbd.fontCache.writeString(missionDescriptions[missionSlots[i].index]
							, 0, missionSlots[i].x - 20
							, (int) (missionSlots[i].y - 10)
							, missionSlots[i].layer + 1
							, 1.0f, 1.0f, 1.0f, 1.0f, 0.6f, 1.0f, HAlignment.CENTER);
				}

				// The mission's prop sprites, drawn from the same index arrays the ball uses, sit
				// 200 units right of the banner.
				Gbd.canvas.writeSprite(
						CCPub.spriteIds[missionSlots[i].index],
						missionSlots[i].x + 200,
						missionSlots[i].y,
						missionSlots[i].layer);

				Gbd.canvas.writeSprite(
						CCPub.spriteIdsAlt[missionSlots[i].index],
						missionSlots[i].x + 200,
						missionSlots[i].y,
						missionSlots[i].layer);

				Gbd.canvas.writeSprite(
						188,
						missionSlots[i].x + 207,
								missionSlots[i].y,
								missionSlots[i].layer);

				break;

			}

		}
	}

	public static void update(float elapsedTime) {
		if (CCGlobal.coinCount != 0)
			return;

		// Checks run first, so a banner started this frame is already advanced and drawn in the
		// same call.
		missionListener();
		for (int i = 0; i < missionSlots.length; i++) {
			notification(i, elapsedTime);
		}
	}

	public static void updateMissionData(int points, int cleanShots,
			int combos, int luckyBall) {
		if (CCGlobal.coinCount != 0)
			return;
		roundPoints +=points ;
		totalPoints += points;

		if (combos > 0) {
			roundComboCount += combos;
			comboCount +=combos ;
		} else {
			// A shot without combos ends the streak even when it scored points.
			roundComboCount = 0;
			comboCount= 0;
		}

		if (cleanShots > 0) {
			roundCleanShootCount += cleanShots;
			cleanShootCount+= cleanShots;
			cleanComboCount += cleanShots;
			roundCleanComboCount += cleanShots;
		} else {
			cleanComboCount = 0;
			roundCleanComboCount = 0;
		}

		// The saved lifetime counts grow only while missions 1 and 9 are active, and unlike the
		// static counters they are saved after each change.
		if (CCGlobal.missionStates[1] == 1)
			if (cleanShots > 0) {
				CCGlobal.cleanBallCount +=cleanShots;
				CCPub.saveCleanBallCount();
			}

		if (CCGlobal.missionStates[9] == 1)
			if (luckyBall > 0) {
				CCGlobal.luckBallCount += luckyBall;
				CCPub.saveLuckBallCount();
			}
	}

	/**
	 * Indexed by mission id; entry 0 has no case in missionListener.
	 */
	public static final CharSequence missionDescriptions[] = {
			"Run the game.",
			"Complete 30 CLEAN Shoot",
			"Complete 5 combos on the 4th round.",
			"Reach the 5th round.",
			"Complete 5 CLEAN Shoot in a game.",
			"Gain 50000 points.",
			"Complete 3 CLEAN Shoot on the 2th round.",
			"Gain 30000 points before the 5th round.",
			"Reach 3th round without CLEAN Shoot.",
			"Shoot 20 lucky balls",
			"Complete 10 CLEAN Shoot in a game.",
			"Complete 15 combos in a game.",
			"Gain 6000 points on 6th round.",
			"Reach the 8th round.",
			"Gain 80000 points.",
			"Complete 20 CLEAN Shoot in a game.",
			"Complete 4 CLEAN Shoot combos in a game.",
			"Complete 8 combos on the 7th round.",
			"Gain 8000 points on 9th round.",
			"Reach the 12th round.",
			"Complete 25 combos in a game.",
			"Complete 25 CLEAN Shoot in a game.",
			"Complete 35 combos in a game.",
			"Complete 6 CLEAN Shoot combos in a game.",
			"Reach 5th round without CLEAN Shoot.",
			"Gain 130000 points.",
			"Reach the 18th round.",
			"Gain 180000 points.",
			"Complete 50 combos in a game.",
			"Complete 8 CLEAN Shoot combos in a game." };

	/**
	 * Null until init; notification and completeMission index it without a check.
	 */
	protected static ShotFeedback missionSlots[];


}
