/*
 * Brings each test to the rate popup at a game over and presses one of its three buttons. Each
 * test checks what is saved, whether the store is opened (seen as a log line under the utils tag),
 * and that the fail panel, state 5, follows.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.adControler.CCUtils;
import com.game.basketballshoot.pub.CCGlobal;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Calendar;

/** The rate popup, shown at a game over after five rounds and eight minutes of play. */
@RunWith(RobolectricTestRunner.class)
public class RateTest {
    private Play play;

    @Before
    public void loseAfterFiveRoundsAndEightMinutes() {
        play = Play.playing();
        CCGlobal.round = 5;
        // The saved minute is set eight minutes before now and wrapped into 0..59; at minute 3 it
        // is (3 + 60 - 8) % 60 = 55.
        CCGlobal.rateMinute = (Calendar.getInstance().get(Calendar.MINUTE) + 60 - 8) % 60;
        play.missUntilTheRoundEnds();
        assertEquals(7, play.state());
        assertTrue(Play.shows(170) && Play.shows(171) && Play.shows(172));
    }

    @Test
    public void rateOpensTheStoreAndIsSaved() {
        play.tap(170);
        assertFalse(ShadowLog.getLogsForTag(CCUtils.TAG).isEmpty());
        assertTrue(Play.prefs().getBoolean("rate", false));
        assertEquals("the fail panel follows", 5, play.state());
    }

    @Test
    public void laterIsRememberedForThisRunOnly() {
        play.tap(171);
        assertTrue(CCGlobal.rated);
        assertFalse(Play.prefs().getBoolean("rate", false));
        // Later only sets the flag for this run, so nothing is saved to preferences and nothing is
        // logged.
        assertTrue(ShadowLog.getLogsForTag(CCUtils.TAG).isEmpty());
        assertEquals(5, play.state());
    }

    @Test
    public void noIsSavedWithoutOpeningTheStore() {
        play.tap(172);
        assertTrue(Play.prefs().getBoolean("rate", false));
        assertTrue(ShadowLog.getLogsForTag(CCUtils.TAG).isEmpty());
        assertEquals(5, play.state());
    }
}
