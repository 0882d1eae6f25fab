package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.scene.CCGameScene;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Plays the game as a player would: the activity, its frame loop, touches and keys. */
final class Play {
    final ActivityController<main> controller;
    final main activity;

    private Play(ActivityController<main> controller) {
        this.controller = controller;
        this.activity = controller.get();
    }

    /** A player who has seen the tutorial before. */
    static Play start() {
        prefs().edit().putInt("tut", 0).commit();
        return launch();
    }

    static Play launch() {
        return new Play(Robolectric.buildActivity(main.class).setup());
    }

    static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    void run(double seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Runs frames until the game scene is in the state, for at most the given seconds. */
    boolean runUntilState(int wanted, double seconds) {
        for (int i = 0; i < seconds * 60; i++) {
            if (state() == wanted) return true;
            run(1 / 60.0);
        }
        return state() == wanted;
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity.dispatchTouchEvent(event);
        run(0.02);
    }

    void drag(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_MOVE, toX, toY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    /** Taps the drawn sprite, and lets its press play out. */
    void tap(int spriteId) {
        CCCanvas.Item item = find(spriteId);
        if (item == null) throw new AssertionError("sprite " + spriteId + " is not on the screen");
        touch(MotionEvent.ACTION_DOWN, item.x, item.y);
        touch(MotionEvent.ACTION_UP, item.x, item.y);
        run(0.5);
    }

    void back() {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        run(0.1);
    }

    static CCCanvas.Item find(int spriteId) {
        for (CCCanvas.Item item : Gbd.canvas.shown) {
            if (item.id == spriteId) return item;
        }
        return null;
    }

    static boolean shows(int spriteId) {
        return find(spriteId) != null;
    }

    static boolean showsText(String part) {
        for (CCCanvas.Item item : Gbd.canvas.shown) {
            if (item.text != null && item.text.contains(part)) return true;
        }
        return false;
    }

    CCGameScene scene() {
        return (CCGameScene) get(CCGameRenderer.scene, "gameScene");
    }

    int state() {
        return (Integer) get(scene(), "state");
    }

    static Object get(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
