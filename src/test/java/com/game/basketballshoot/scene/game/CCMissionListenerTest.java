/*
 * Checks the static mission tracker CCMissionListener: each test starts the main activity, resets
 * the tracker, feeds shots to updateMissionData, runs update, then reads its counters, CCGlobal's
 * mission states and the ints saved in the "config" preferences.
 */
package com.game.basketballshoot.scene.game;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.game.basketballshoot.main;
import com.game.basketballshoot.pub.CCGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CCMissionListenerTest {
    @Before
    public void startTheGame() {
        Robolectric.buildActivity(main.class).setup();
        // The tracker's state is static, so each test drops the slots before init and zeroes the
        // counters with gameClear, so that every test starts from the same state.
        CCMissionListener.missionSlots = null;
        CCMissionListener.init();
        CCMissionListener.gameClear();
    }

    private static int saved(String key) {
        // A key that was never written reads as -1.
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE).getInt(key, -1);
    }

    @Test
    public void roundCountersEndWithTheRoundAndStreaksWithAMiss() {
        // The first argument is summed as points: 100 + 100 + 50 gives the 250 that levelClear
        // moves into totalPoints.
        CCMissionListener.updateMissionData(100, 1, 1, 0);
        CCMissionListener.updateMissionData(100, 1, 1, 0);
        assertEquals(2, CCMissionListener.comboCount);
        assertEquals(2, CCMissionListener.cleanComboCount);
        assertEquals("clean baskets are saved while mission 1 is open", 2, saved("cbc"));

        // Zeros in the second and third arguments end both streaks, but cleanShootCount keeps its
        // 2 until gameClear.
        CCMissionListener.updateMissionData(50, 0, 0, 0);
        assertEquals(0, CCMissionListener.comboCount);
        assertEquals(0, CCMissionListener.roundComboCount);
        assertEquals(0, CCMissionListener.cleanComboCount);
        assertEquals(2, CCMissionListener.cleanShootCount);

        CCMissionListener.levelClear();
        assertEquals(0, CCMissionListener.roundPoints);
        assertEquals(250, CCMissionListener.totalPoints);
        CCMissionListener.gameClear();
        assertEquals(0, CCMissionListener.totalPoints);
        assertEquals(0, CCMissionListener.cleanShootCount);
    }

    @Test
    public void anOpenMissionInASlotCompletesAndItsNoticeWaitsForTheOneShowing() {
        CCGlobal.missionSlots = new int[] {4, 5, 6};
        CCGlobal.missionStates[4] = 1;
        CCGlobal.missionStates[5] = 1;
        CCGlobal.coinCount = 1;
        // While coinCount is nonzero the shot is not counted; it is zeroed before update, which
        // shows that the check happens in updateMissionData.
        CCMissionListener.updateMissionData(50000, 5, 1, 0);
        CCGlobal.coinCount = 0;
        CCMissionListener.update(0);
        assertEquals("nothing counts while coinCount is set", 0, CCMissionListener.totalPoints);
        assertEquals(1, CCGlobal.missionStates[4]);

        // Now the shot is counted, and it completes both open missions in one update; their
        // notices queue in slots 0 and 1.
        CCMissionListener.updateMissionData(50000, 5, 1, 0);
        CCMissionListener.update(0);
        assertEquals(2, CCGlobal.missionStates[4]);
        assertEquals(2, CCGlobal.missionStates[5]);
        assertEquals(2, saved("mi4"));
        assertEquals("its skin is unlocked", 1, saved("pr5"));
        assertEquals(1, CCMissionListener.missionSlots[0].state);
        assertEquals(4, CCMissionListener.missionSlots[0].index);
        assertEquals("the second notice waits", 4, CCMissionListener.missionSlots[1].state);
        assertEquals(5, CCMissionListener.missionSlots[1].index);
    }
}
