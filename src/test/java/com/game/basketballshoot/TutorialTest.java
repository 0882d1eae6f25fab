/*
 * On a first launch the scene enters the tutorial, state 8, and its demonstration throws once.
 * Skip saves tut as 0, drops the demonstration's shot and starts play with ten lives; a relaunch
 * then goes to state 1 instead of the tutorial.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.pub.CCGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A first run plays the demonstration throw; Skip ends it for good. */
@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    @Test
    public void firstRunDemonstratesAThrowAndSkipEndsItForGood() {
        Play play = Play.launch();
        assertTrue(play.runUntilState(8, 2));
        // Eleven seconds give the demonstration time to throw and to show its three sprites.
        play.run(11);
        assertEquals("the demonstration threw", 1, CCGlobal.shotCount);
        assertTrue(Play.shows(173) && Play.shows(177) && Play.shows(178));

        play.tap(177);
        assertEquals(0, Play.prefs().getInt("tut", -1));
        assertEquals(1, play.state());
        assertTrue(play.runUntilState(2, 4));
        assertEquals(10, CCGlobal.life);
        assertEquals(0, CCGlobal.shotCount);

        play.controller.pause().stop().destroy();
        Play again = Play.launch();
        assertTrue(again.runUntilState(1, 2));
    }
}
