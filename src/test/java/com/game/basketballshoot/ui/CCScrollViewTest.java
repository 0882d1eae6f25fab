/*
 * Tests CCScrollView after the main activity starts: touches go in as CCTouchEvents, update steps
 * the fling and the spring-back at 60 frames a second, and a listener records the last tapped
 * point.
 */
package com.game.basketballshoot.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.game.basketballshoot.input.CCTouchEvent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The scroll view control. */
@RunWith(RobolectricTestRunner.class)
public class CCScrollViewTest {
    private final CCScrollView view = new CCScrollView();
    private final float[] clicked = new float[2];

    @Before
    public void onTheGameScreen() {
        Robolectric.buildActivity(com.game.basketballshoot.main.class).setup();
        view.reset(2);
        view.setListener((x, y) -> {
            clicked[0] = x;
            clicked[1] = y;
        });
    }

    private void touch(int action, float x, float y) {
        CCTouchEvent event = new CCTouchEvent();
        event.setAll(0, action, x, y);
        view.onTouch(event);
    }

    @Test
    public void aFlingScrollsOnIntoTheOverscrollAndSpringsBackIntoRange() {
        // Two moves drag it up 20 px and the offset follows to -20; releasing while still moving
        // leaves speed for update to carry on.
        touch(0, 400, 300);
        touch(2, 400, 290);
        touch(2, 400, 280);
        assertEquals(-20, view.getOffsetY());
        touch(1, 400, 280);
        assertEquals("a drag is no tap", 0f, clicked[0], 0);

        int furthest = 0;
        // This runs ten seconds of frames; furthest keeps the lowest offset reached, which must
        // lie below getMinY() but not below getMinY() - sizeY.
        for (int i = 0; i < 600; i++) {
            view.update(1 / 60f);
            furthest = Math.min(furthest, view.getOffsetY());
        }
        assertTrue("inertia carried it past the range", furthest < view.getMinY());
        assertTrue("but not past the overscroll", furthest >= view.getMinY() - view.sizeY);
        assertTrue("and it sprang back", view.getOffsetY() >= view.getMinY() && view.getOffsetY() <= 0);
        assertEquals(0, view.velocityY);
    }

    @Test
    public void aDragHeldPastTheOverscrollStopsAtItsEdge() {
        touch(0, 400, 400);
        // A 300 px drag would go further, but the offset is held at the overscroll edge.
        touch(2, 400, 100);
        assertEquals(view.getMinY() - view.sizeY, view.getOffsetY());
    }

    @Test
    public void aTapWithoutMovementReachesTheListener() {
        touch(0, 120, 80);
        // A 1 px move still counts as a tap, and the listener gets the release point 121,81.
        touch(2, 121, 81);
        touch(1, 121, 81);
        assertEquals(121f, clicked[0], 0);
        assertEquals(81f, clicked[1], 0);
    }
}
