/*
 * Drives the pause overlay through the back key and through the activity's pause and resume, and
 * presses the overlay's buttons. Resume goes back to play, and the music and sound switches change
 * the audio at once and are saved to the config preferences. Each test begins from a returning
 * player's game that is already in play.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.rabbit.gbd.Gbd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The pause overlay. */
@RunWith(RobolectricTestRunner.class)
public class PauseTest {
    private Play play;

    @Before
    public void reachPlay() {
        play = Play.playing();
    }

    @Test
    public void backKeyPausesWithTheMissionsAndResumeGoesOn() {
        play.back();
        // The back key moves the scene from play, state 2, to state 6; the 0.7 s run lets the
        // overlay appear before its sprites are looked up.
        assertEquals(6, play.state());
        play.run(0.7);
        assertTrue("the pause title", Play.shows(151));
        assertTrue("a current mission", Play.showsText("Complete 30 CLEAN Shoot,30 to go."));
        play.tap(153);
        assertEquals(2, play.state());
        // One life lost out of ten after Resume shows that throws are taken again.
        play.miss();
        assertEquals("throws go on after Resume", 9, com.game.basketballshoot.pub.CCGlobal.life);
    }

    @Test
    public void aFirstPauseWithAnotherCoinCountTakesTheDefaultLayout() {
        // The coin count is static game state that later tests also see, so it is set back in
        // finally even when an assertion fails.
        com.game.basketballshoot.pub.CCGlobal.coinCount = 2;
        try {
            play.back();
            play.run(0.7);
            play.tap(153);
            assertEquals(2, play.state());
        } finally {
            com.game.basketballshoot.pub.CCGlobal.coinCount = 0;
        }
    }

    @Test
    public void goingToTheBackgroundPauses() {
        // Pausing and resuming the activity leaves the scene in state 6, not play.
        play.controller.pause();
        play.controller.resume();
        play.run(0.1);
        assertEquals(6, play.state());
    }

    @Test
    public void musicAndSoundButtonsSwitchAndAreSaved() {
        assertEquals("audio/bgm_game.ogg", Gbd.audio.music);
        play.back();
        play.run(0.7);
        play.tap(158);
        assertFalse(Gbd.audio.getMusicEnable());
        assertNull(Gbd.audio.music);
        assertFalse(Play.prefs().getBoolean("music", true));
        assertTrue("the button now reads Music off", Play.shows(159));

        play.tap(156);
        assertFalse(Gbd.audio.getSoundEnable());
        assertFalse(Play.prefs().getBoolean("sound", true));
        // The count of sounds heard is taken first because pressing 157 while sound is still off
        // must add nothing to it.
        int heard = Gbd.audio.sounds.size();
        play.tap(157);
        assertTrue(Gbd.audio.getSoundEnable());
        assertEquals("the click of a press with the sound off is not heard", heard, Gbd.audio.sounds.size());

        play.tap(159);
        assertTrue(Gbd.audio.getMusicEnable());
        assertEquals("audio/bgm_game.ogg", Gbd.audio.music);
        assertTrue(Play.prefs().getBoolean("music", false));
    }
}
