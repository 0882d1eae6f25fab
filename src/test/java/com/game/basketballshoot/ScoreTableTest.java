/*
 * Checks the top-10 table reached from the fail panel, and what a relaunch restores from the
 * config preferences: the audio switches, the best score, the clean-ball count, the tutorial step
 * and the mission states.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The top-10 table after a game, and what survives a restart. */
@RunWith(RobolectricTestRunner.class)
public class ScoreTableTest {
    @Test
    public void menuOpensTheTableWithTheNewEntryAndItsButtonStartsANewGame() {
        Play play = Play.playing();
        play.loseWithPoints();
        play.tap(147);
        play.run(1);
        // Over one second of frames the other nine rows are drawn in every frame, while the rows
        // showing digits from 135 come out at two different counts, which is the new entry
        // blinking.
        java.util.Set<Integer> blink = new java.util.HashSet<>();
        for (int i = 0; i < 60; i++) {
            play.run(1 / 60.0);
            assertEquals("the other rows", 9, play.tableRowsDrawn(125));
            blink.add(play.tableRowsDrawn(135));
        }
        assertEquals("the new entry blinks", 2, blink.size());
        assertTrue(Play.shows(163));

        play.tap(163);
        assertTrue(play.runUntilState(2, 4));
        assertEquals(10, CCGlobal.life);
        assertEquals(0, CCGlobal.round);
    }

    @Test
    public void settingsScoresAndMissionsSurviveARestart() {
        Play play = Play.playing();
        play.back();
        play.run(0.7);
        play.tap(158);
        play.tap(156);
        play.tap(153);
        play.loseWithPoints();
        int best = CCGlobal.localScores[0];
        // These in-memory values are cleared before the relaunch, so the values asserted
        // afterwards can only come from what was saved.
        CCGlobal.localScores[0] = 0;
        CCGlobal.cleanBallCount = 0;
        play.controller.pause().stop().destroy();

        Play.launch().run(0.1);
        assertFalse(Gbd.audio.getMusicEnable());
        assertFalse(Gbd.audio.getSoundEnable());
        assertEquals(best, CCGlobal.localScores[0]);
        assertEquals(best, CCGlobal.bestScore);
        // loseWithPoints scores a single clean basket, so the restored clean-ball count is 1.
        assertEquals(1, CCGlobal.cleanBallCount);
        assertEquals(0, CCGlobal.tutorialStep);
        assertEquals(1, CCGlobal.missionStates[1]);
    }
}
