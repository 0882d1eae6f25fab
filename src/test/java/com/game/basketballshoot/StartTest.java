/*
 * Starts a returning player's game and checks the round-number animation, then ten lives, the HUD
 * and a waiting ball once play begins. It then draws the window's decor view into a bitmap and
 * writes that bitmap as a PNG under target.
 */
package com.game.basketballshoot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.game.basketballshoot.pub.CCGlobal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** The README's start command: the game reaches play and its screen is saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void startReachesPlayWithTenLives() throws Exception {
        Play play = Play.start();
        play.run(1);
        assertTrue("the round number animates before play", Play.shows(92));
        assertTrue(play.runUntilState(2, 3));
        play.run(0.1);
        assertEquals(10, CCGlobal.life);
        assertTrue("the HUD shows the lives", Play.shows(20) && Play.shows(1) && Play.shows(0));
        assertTrue("a ball is waiting", Play.shows(196));

        View screen = play.activity.getWindow().getDecorView();
        // The bitmap takes the decor view's current size; the native graphics mode gives
        // Robolectric real pixels to draw into.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File("target/screen.png"))) {
            // The quality argument of 100 has no effect on PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
