/*
 * Scores baskets after setting rim-hit counts on the waiting ball, to check when a basket is
 * neither clean nor lucky and when it is lucky. It also checks how baskets in a row raise the
 * streak counters and how a miss sets them back to 0.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.scene.game.CCLogicBall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The scoring rules of the game scene: clean, lucky and streak baskets, played. */
@RunWith(RobolectricTestRunner.class)
public class ScoringTest {
    private Play play;

    @Before
    public void reachPlay() {
        play = Play.playing();
    }

    /** A basket by a ball that has already touched the left and right rims so often. */
    private void basketAfterRimHits(int left, int right) {
        // The counters are set on the ball before it is thrown, so its basket is scored as if it
        // had already touched the rims that often.
        CCLogicBall ball = play.waitingBall();
        ball.leftRimHits = left;
        ball.rightRimHits = right;
        play.throwIn();
        play.run(2.1);
        assertEquals(1, CCGlobal.roundBaskets);
    }

    @Test
    public void aBasketAfterThreeRimHitsIsNotClean() {
        basketAfterRimHits(3, 0);
        assertTrue("+1", Play.shows(36));
        assertFalse("neither CLEAN nor LUCKY", Play.shows(71) || Play.shows(72));
        // Three hits on the left rim alone still show +1, but neither label appears and the clean
        // streak goes to 0.
        assertEquals(0, CCGlobal.cleanStreak);
    }

    @Test
    public void manyRimHitsMakeALuckyBasket() {
        basketAfterRimHits(3, 2);
        assertTrue("LUCKY", Play.shows(72));
        assertTrue(Play.shows(36));
    }

    @Test
    public void cleanBasketsInARowMakeAStreakThatAMissEnds() {
        play.basket();
        play.throwIn();
        play.run(2.1);
        assertEquals(2, CCGlobal.streak);
        assertEquals(2, CCGlobal.cleanStreak);
        assertTrue("COMBO", Play.shows(38) || Play.shows(39) || Play.shows(40));
        play.run(2);
        play.miss();
        play.run(2.5);
        assertEquals(0, CCGlobal.streak);
        assertEquals(0, CCGlobal.cleanStreak);
    }
}
