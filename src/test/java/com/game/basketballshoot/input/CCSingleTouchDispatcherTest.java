/*
 * Drives the dispatcher with raw MotionEvents, whose actions 0, 1 and 2 are down, up and move, and
 * runs its queue by hand. It checks that events keep their order when the queue wraps, and that a
 * handler that takes a touch gets the later events until it refuses one or a button lets go. It
 * also checks that nothing is queued before start.
 */
package com.game.basketballshoot.input;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCSingleTouchDispatcherTest {
    private final CCSingleTouchDispatcher dispatcher = new CCSingleTouchDispatcher();

    /** Records what it is handed and keeps touches that start right of x = 100. */
    private static class Handler implements ITouch {
        final List<String> seen = new ArrayList<>();

        @Override
        public boolean onTouch(CCTouchEvent event) {
            seen.add(event.getAction() + ":" + (int) event.getX());
            // Refusing every up means a release always ends the handler's hold.
            return event.getX() > 100 && event.getAction() != 1;
        }
    }

    private void send(int action, float x) {
        dispatcher.handleEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    @Test
    public void theQueueWrapsRoundItsFortySlotsInOrder() {
        Handler handler = new Handler();
        dispatcher.start();
        dispatcher.addTouch(handler);
        // Thirty events are processed, then thirty more, so the second batch passes the end of the
        // forty slots and wraps while still arriving in order.
        for (int i = 0; i < 30; i++) send(2, i);
        dispatcher.processQueue();
        for (int i = 30; i < 60; i++) send(2, i);
        dispatcher.processQueue();
        assertEquals(60, handler.seen.size());
        assertEquals("2:59", handler.seen.get(59));
        assertEquals("2:35", handler.seen.get(35));
    }

    @Test
    public void theHandlerThatTakesATouchKeepsItUntilItLetsGo() {
        Handler first = new Handler();
        Handler second = new Handler();
        dispatcher.start();
        dispatcher.addTouch(first);
        dispatcher.addTouch(second);
        // first takes the down at 150 and alone gets the move and the up; it refuses the up, so
        // the next down at 20 is offered to both handlers.
        send(0, 150);
        send(2, 160);
        send(1, 160);
        send(0, 20);
        dispatcher.processQueue();
        assertEquals(List.of("0:150", "2:160", "1:160", "0:20"), first.seen);
        assertEquals("the release went to the holder alone", List.of("0:20"), second.seen);

        send(0, 150);
        dispatcher.processQueue();
        dispatcher.onButtonReleased();
        send(0, 20);
        dispatcher.processQueue();
        assertEquals("after a button lets go every handler is asked again", "0:20", second.seen.get(1));
    }

    @Test
    public void nothingIsQueuedBeforeTheDispatcherStarts() {
        Handler handler = new Handler();
        dispatcher.addTouch(handler);
        send(0, 150);
        dispatcher.processQueue();
        assertEquals(List.of(), handler.seen);
    }
}
