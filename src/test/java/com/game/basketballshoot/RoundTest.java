/*
 * Plays whole rounds. A basket followed by misses ends on the pass panel, whose button starts the
 * second round and keeps the total. A lost game ends on the fail panel with the score entered in
 * the table, and its Retry resets the round, the lives and the total.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.pub.CCGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A round passed, and the game lost. */
@RunWith(RobolectricTestRunner.class)
public class RoundTest {
    @Test
    public void tenThrowsEndOnThePassPanelAndNextStartsRoundTwo() {
        Play play = Play.playing();
        play.basket();
        play.missUntilTheRoundEnds();
        assertEquals(4, play.state());
        assertTrue("the pass panel", Play.shows(92) && Play.shows(111) && Play.shows(148));
        int points = CCGlobal.totalScore;
        assertTrue(points > 300);

        play.tap(148);
        // Rounds count from 0, so the second round is 1; the scene passes through state 1 before
        // play, state 2, comes back.
        assertEquals(1, CCGlobal.round);
        assertEquals(1, play.state());
        assertTrue(play.runUntilState(2, 4));
        play.run(0.1);
        assertTrue("round 2 on the HUD", Play.shows(12));
        assertEquals(points, CCGlobal.totalScore);
    }

    @Test
    public void losingEveryLifeEndsOnTheFailPanelAndRetryStartsAgain() {
        Play play = Play.playing();
        play.loseWithPoints();
        assertEquals(5, play.state());
        assertTrue("the fail panel", Play.shows(109) && Play.shows(152));
        int total = CCGlobal.localScores[0];
        assertTrue(total > 300);
        // With an empty table the new score lands first, at index 0, and is saved under local0.
        assertEquals(0, CCGlobal.newScoreIndex);
        assertEquals(total, Play.prefs().getInt("local0", 0));

        play.tap(152);
        assertTrue(play.runUntilState(2, 5));
        assertEquals(0, CCGlobal.round);
        assertEquals(10, CCGlobal.life);
        assertEquals(0, CCGlobal.totalScore);
    }
}
