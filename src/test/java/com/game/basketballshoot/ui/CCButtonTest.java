/*
 * Drives CCButton with a fresh 800×480 canvas, a recording Audio and an empty message queue:
 * touches go in as CCTouchEvents, update plays the slide-in and the blink, and the sprites drawn
 * and messages queued show the result.
 */
package com.game.basketballshoot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.CCMain;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCButtonTest {
    private final CCButton button = new CCButton();

    @Before
    public void blankScreen() {
        Gbd.canvas = new CCCanvas(800, 480);
        Gbd.audio = new Gbd.Audio();
        CCPub.messageManager.clear();
    }

    private boolean touch(int action, float x, float y) {
        CCTouchEvent event = new CCTouchEvent();
        event.setAll(0, action, x, y);
        // The result says whether the button took the touch.
        return button.onTouch(event);
    }

    /** Presses the button where it stands and plays the blink out; the sprites drawn meanwhile. */
    private String press() {
        StringBuilder frames = new StringBuilder();
        // Touching 10 px off the button's current position hits it wherever setup put it.
        assertTrue(touch(0, button.getX() + 10, button.getY() + 10));
        // Five 0.05 s frames cover the blink; the first sprite shown each frame is the button's.
        for (int i = 0; i < 5; i++) {
            Gbd.canvas.beginFrame();
            button.update(0.05f);
            Gbd.canvas.endFrame(0);
            frames.append(Gbd.canvas.shown.get(0).id).append(' ');
        }
        return frames.toString().trim();
    }

    private int lastMessage() {
        return CCPub.messageManager.getMessage(CCPub.messageManager.getCount() - 1).getType();
    }

    @Test
    public void aButtonSlidesToItsPlaceBeforeItTakesTouches() {
        // The button moves from y 500 to 400 over 0.25 s: at 0.125 s it is halfway, at 450, and
        // 0.2 s more runs past the end, where it stops at 400 in state 1.
        button.setup(3, 100, 500, 100, 400, 0.25f, 0.05f, 7, true);
        assertFalse(touch(0, 100, 500));
        button.update(0.125f);
        assertEquals(450, button.getY());
        button.update(0.2f);
        assertEquals(400, button.getY());
        assertEquals(1, button.getState());
    }

    @Test
    public void aPressBlinksThenSendsTheButtonsMessage() {
        button.setup(3, 400, 240, 400, 240, 0.25f, 0.05f, 7, true);
        assertFalse("a touch beside it misses", touch(0, 600, 240));
        assertEquals("the pressed and normal frames alternate", "150 148 150 148 148", press());
        assertEquals(1, CCPub.messageManager.getCount());
        assertEquals(12, lastMessage());
        assertEquals(1, button.getState());
    }

    @Test
    public void musicAndSoundButtonsToggleTheirKind() {
        // Kind 7 flips its message between 16 and 18 on each press; kind 8 sends 17 and then 19.
        button.setup(7, 400, 240, 400, 240, 0.25f, 0.05f, 7, true);
        press();
        assertEquals(16, lastMessage());
        press();
        assertEquals("now it reads Music off", 18, lastMessage());
        press();
        assertEquals(16, lastMessage());

        button.setup(8, 400, 240, 400, 240, 0.25f, 0.05f, 7, true);
        press();
        assertEquals(17, lastMessage());
        press();
        assertEquals(19, lastMessage());
    }

    @Test
    public void aKindZeroButtonLetsTheDispatcherGo() {
        button.setup(0, 400, 240, 400, 240, 0.25f, 0.05f, 7, true);
        // Setting the dispatcher's active touch to the button lets the test see a kind 0 press
        // clear it.
        CCMain.touchDispatcher.activeTouch = button;
        press();
        assertNull(CCMain.touchDispatcher.activeTouch);
    }
}
