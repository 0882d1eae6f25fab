/*
 * Plays one clean basket from a saved clean-ball count of 29 and checks that the thirtieth
 * completes the first mission. It checks the count, the saved mission and skin flags, the
 * achievement sound, and the notice that slides in afterwards.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCGlobal;
import com.rabbit.gbd.Gbd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A mission completed in play. */
@RunWith(RobolectricTestRunner.class)
public class MissionTest {
    @Test
    public void theThirtiethCleanBasketCompletesMissionOne() {
        // The count is saved before the activity starts so that the game begins from 29 and this
        // single throw makes 30.
        Play.prefs().edit().putInt("cbc", 29).commit();
        Play play = Play.playing();
        play.throwIn();
        play.run(2.1);

        assertEquals(30, CCGlobal.cleanBallCount);
        assertEquals(2, Play.prefs().getInt("mi1", 0));
        assertEquals("its ball skin is unlocked", 1, Play.prefs().getInt("pr1", 0));
        assertTrue(Gbd.audio.sounds.contains(CCMedia.SND_ACHIEVMENT));
        play.run(0.5);
        assertTrue("the notice slides in", Play.shows(189) && Play.showsText("Complete 30 CLEAN Shoot."));
    }
}
