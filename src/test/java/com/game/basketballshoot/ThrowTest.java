/*
 * Throws the waiting ball by dragging. A long drag spends a life and counts a shot, a short drag
 * throws nothing, and a touch outside the court shows the tip. A throw through the hoop scores and
 * gives its lives back, and that ball then passes the net until it is thrown again.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.scene.game.CCLogicBall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Throwing the ball, and scoring through the hoop. */
@RunWith(RobolectricTestRunner.class)
public class ThrowTest {
    private Play play;

    @Before
    public void reachPlay() {
        play = Play.playing();
    }

    @Test
    public void longDragThrowsAndSpendsALife() {
        play.drag(400, 60, 450, 380);
        play.run(0.1);
        assertEquals(9, CCGlobal.life);
        assertEquals(1, CCGlobal.shotCount);
    }

    @Test
    public void shortDragThrowsNothing() {
        // A drag of 20 by 30 pixels is too short to throw, so no life or shot is spent and a ball
        // still waits.
        play.drag(400, 200, 420, 230);
        play.run(0.5);
        assertEquals(10, CCGlobal.life);
        assertEquals(0, CCGlobal.shotCount);
        assertTrue(play.waitingBall() != null);
    }

    @Test
    public void touchOutsideTheCourtShowsTheTip() {
        // x = 10 lies outside the court, so this down and up only activate the tip and its finger
        // hint.
        play.touch(MotionEvent.ACTION_DOWN, 10, 240);
        play.touch(MotionEvent.ACTION_UP, 10, 240);
        assertTrue((Boolean) Play.get(play.scene().touchAreaTip, "active"));
        assertTrue("the finger hint", Play.shows(174));
        assertEquals(10, CCGlobal.life);
    }

    @Test
    public void aBasketScoresAndGivesItsBonus() {
        play.throwIn();
        play.run(2.0);
        assertEquals(1, CCGlobal.roundBaskets);
        assertTrue(CCGlobal.roundScore > 300);
        assertTrue("the bonus effect", Play.shows(35) || Play.shows(71));
        play.run(2.0);
        assertEquals("the clean basket's two lives come back", 10, CCGlobal.life);
    }

    @Test
    public void aBallThatScoredLeavesTheNetAloneUntilItIsThrownAgain() {
        CCLogicBall ball = play.waitingBall();
        play.basket();
        // After the basket the ball's first fixture collides only with category 1, so it is past
        // the net. Two misses must bring this same ball back to wait, and its next basket counts
        // again.
        assertEquals("past the net", 1, ball.getBody().getFixtureList().get(0).getFilterData().maskBits);
        for (int i = 0; i < 2; i++) {
            play.miss();
            play.run(1);
        }
        assertSame(ball, play.waitingBall());
        play.basket();
        assertEquals("it scores again", 2, CCGlobal.roundBaskets);
    }
}
