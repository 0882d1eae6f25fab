package com.game.basketballshoot;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.scene.CCGameScene;
import com.game.basketballshoot.scene.game.CCLogicBall;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;
import com.rabbit.gbd.math.Vector2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

/** Plays the game as a player would: the activity, its frame loop, touches and keys. */
final class Play {
    static final float STEP = 0.016f;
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

    /** A returning player's game, in play with its buttons in place. */
    static Play playing() {
        Play play = start();
        play.reachPlay();
        return play;
    }

    void reachPlay() {
        if (!runUntilState(2, 4)) throw new AssertionError("play did not begin");
        run(0.7);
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

    /** The ball that waits to be thrown. */
    CCLogicBall waitingBall() {
        for (CCLogicBall ball : (CCLogicBall[]) get(scene(), "balls")) {
            if (ball.isShowGuide()) return ball;
        }
        return null;
    }

    /**
     * Drags so that the waiting ball flies through (x, y) of the game screen after the given
     * seconds: the drag is the launch speed backwards, as the game's 1500 power per 420 pixels
     * gives it, worked out for the physics step of one 16 ms frame.
     */
    void throwThrough(float x, float y, float seconds) {
        Vector2 start = waitingBall().getBody().getPosition().mul(80);
        int steps = Math.round(seconds / STEP);
        float gravity = CCConstant.GRAVITY.y * 80;
        float speedX = (x - start.x) / (steps * STEP);
        float speedY = (y - start.y - gravity * STEP * STEP * steps * (steps + 1) / 2) / (steps * STEP);
        float toDrag = 420f / 1500f;
        drag(400, 40, 400 - speedX * toDrag, 40 - speedY * toDrag);
    }

    /** A throw that drops through the middle of the hoop 1.8 s after it leaves. */
    void throwIn() {
        throwThrough(104, 172, 1.8f);
    }

    /** A throw through the hoop, and the time for it to land. */
    void basket() {
        throwIn();
        run(3.8);
    }

    /** A long throw to the right, away from the hoop. */
    void miss() {
        drag(400, 60, 300, 200);
        run(0.1);
    }

    /** Misses until the round ends, then waits for its panel's buttons. */
    void missUntilTheRoundEnds() {
        while (state() == 2) miss();
        run(8);
    }

    /** Scores, passes the first round, then loses every life in the second. */
    void loseWithPoints() {
        basket();
        missUntilTheRoundEnds();
        tap(148);
        reachPlay();
        missUntilTheRoundEnds();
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

    /** How many rows of the score table show a digit of the given sprite table. */
    int tableRowsDrawn(int firstDigit) {
        java.util.Set<Float> rows = new java.util.HashSet<>();
        for (CCCanvas.Item item : Gbd.canvas.shown) {
            if (item.id >= firstDigit && item.id < firstDigit + 10 && item.x > 300) rows.add(item.y);
        }
        return rows.size();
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
