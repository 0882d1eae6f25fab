/*
 * Calls the shared helpers directly after a full activity start: the top-10 insertion and its
 * saved keys, the choice of the three mission slots, the count-down step for a score, and the rate
 * popup's rule of five rounds and eight minutes.
 */
package com.game.basketballshoot.pub;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.basketballshoot.main;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CCPubTest {
    @Before
    public void startTheGame() {
        Robolectric.buildActivity(main.class).setup();
    }

    /**
     * Reads an int from the config preferences, giving -1 when the key is missing.
     */
    private static int saved(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void aScoreGoesIntoTheTopTenBelowItsEqualsAndIsSaved() {
        CCGlobal.localScores = new int[] {50, 40, 30, 20, 10, 9, 8, 7, 6, 5};
        // 45 beats 40 and goes to index 1; the entries below move down one, 5 drops off the end,
        // and each slot is saved under local plus its index.
        CCPub.upgradeLocalScore(45);
        assertArrayEquals(new int[] {50, 45, 40, 30, 20, 10, 9, 8, 7, 6}, CCGlobal.localScores);
        assertEquals(1, CCGlobal.newScoreIndex);
        assertEquals(45, saved("local1"));
        assertEquals(6, saved("local9"));

        // The second 40 goes below the existing 40, so on a tie the older entry stays first and
        // the new index is 3.
        CCPub.upgradeLocalScore(40);
        assertEquals(3, CCGlobal.newScoreIndex);

        // 6 only equals the last entry, which is not enough to enter the table.
        CCPub.upgradeLocalScore(6);
        assertEquals("a score that beats no entry is not entered", -1, CCGlobal.newScoreIndex);
        assertEquals(7, CCGlobal.localScores[9]);
    }

    @Test
    public void missionSlotsTakeUnlockedThenNewThenCompletedMissions() {
        // Here state 2 is completed, 1 unlocked and 0 new. The slots take unlocked missions first,
        // then the next new one, which becomes unlocked and is saved under mi plus its index.
        Arrays.fill(CCGlobal.missionStates, 0);
        CCGlobal.missionStates[0] = 2;
        CCGlobal.missionStates[1] = 2;
        CCGlobal.missionStates[2] = 1;
        CCGlobal.missionStates[3] = 1;
        CCGlobal.missionSlots = new int[] {1, 2, 3};
        CCPub.updateMission();
        assertArrayEquals(new int[] {2, 3, 4}, CCGlobal.missionSlots);
        assertEquals("the new one is unlocked and saved", 1, saved("mi4"));

        Arrays.fill(CCGlobal.missionStates, 2);
        CCGlobal.missionStates[29] = 1;
        CCGlobal.missionSlots = new int[] {27, 28, 29};
        CCPub.updateMission();
        assertArrayEquals("the last one open, then completed ones", new int[] {29, 27, 26}, CCGlobal.missionSlots);

        CCGlobal.missionStates[28] = 1;
        CCGlobal.missionSlots = new int[] {27, 28, 29};
        CCPub.updateMission();
        assertArrayEquals("both open ones, then a completed one", new int[] {28, 29, 27}, CCGlobal.missionSlots);
    }

    @Test
    public void countDownStepsFollowTheScoresBand() {
        // Each band's step is random between its low value and three times that, so each score is
        // sampled 50 times; a score of 9 gives 1.
        assertEquals(1, CCPub.getCountDownNum(9));
        int[] scores = {10, 150, 5000, 50000, 500000, 5000000, 50000000};
        int[] lows = {2, 20, 200, 2000, 20000, 200000, 2000000};
        for (int i = 0; i < scores.length; i++) {
            for (int n = 0; n < 50; n++) {
                int step = CCPub.getCountDownNum(scores[i]);
                assertTrue(scores[i] + " gives " + step, step >= lows[i] && step <= lows[i] * 3);
            }
        }
    }

    @Test
    public void theRatePopupWaitsEightMinutesAcrossTheHourAndFiveRounds() {
        CCGlobal.rated = false;
        CCGlobal.round = 5;
        boolean eight;
        boolean seven;
        int minute;
        // The loop repeats until the minute stays the same across both checks, so both compare
        // with one now; at minute 5 the two saved minutes are 57 (eight ago) and 58 (seven ago).
        do {
            minute = Calendar.getInstance().get(Calendar.MINUTE);
            CCGlobal.rateMinute = (minute + 52) % 60;
            eight = CCPub.isPopupRate();
            CCGlobal.rateMinute = (minute + 53) % 60;
            seven = CCPub.isPopupRate();
        } while (minute != Calendar.getInstance().get(Calendar.MINUTE));
        assertTrue(eight);
        assertFalse(seven);

        CCGlobal.rateMinute = (minute + 52) % 60;
        CCGlobal.round = 4;
        assertFalse(CCPub.isPopupRate());
        CCGlobal.round = 5;
        CCGlobal.rated = true;
        assertFalse(CCPub.isPopupRate());
    }
}
