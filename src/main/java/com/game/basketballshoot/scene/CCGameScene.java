/*
 * Runs one basketball-shooting level: a Box2D world holding the court, backboard, basket, net
 * sensor and ten pooled balls, driven each frame by update according to an integer state. Touches
 * are processed first, then the state's work runs (stepping physics where it applies), and queued
 * messages are handled last, so messages posted by contact callbacks during the physics step take
 * effect in the same frame. Ball contacts are handled when a contact ends, and they score baskets,
 * end balls and queue spawn or finish messages. startNewGame must run before update, because it
 * builds the world, balls and touch tip that the level reset and update paths use. Results, pause,
 * rate and tutorial screens are entered and left through message types and the remembered
 * returnState.
 */
package com.game.basketballshoot.scene;

import android.view.KeyEvent;
import android.view.MotionEvent;

import com.adControler.CCUtils;
import com.adControler.FyAdControler;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Box2DDebugRenderer;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.CCGameRenderer;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCMsg;
import com.game.basketballshoot.pub.CCObject;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.scene.game.CCBackboard;
import com.game.basketballshoot.scene.game.CCBasketry;
import com.game.basketballshoot.scene.game.CCCourt;
import com.game.basketballshoot.scene.game.CCFingerAnimation;
import com.game.basketballshoot.scene.game.CCGameFail;
import com.game.basketballshoot.scene.game.CCGamePass;
import com.game.basketballshoot.scene.game.CCGamePause;
import com.game.basketballshoot.scene.game.CCLogicBall;
import com.game.basketballshoot.scene.game.CCMissionListener;
import com.game.basketballshoot.scene.game.CCNetsSensor;
import com.game.basketballshoot.scene.game.CCPhysicsObject;
import com.game.basketballshoot.scene.game.CCRate;
import com.game.basketballshoot.scene.game.CCRoundAnimation;
import com.game.basketballshoot.scene.game.CCTouchAreaTip;
import com.game.basketballshoot.scene.game.CCTutorial;
import com.game.basketballshoot.scene.game.effects.CCBonusAnimation;
import com.game.basketballshoot.scene.game.effects.CCEffectManage;
import com.game.basketballshoot.ui.CCButton;
import com.game.basketballshoot.ui.CCUIDraw;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.CCPicture;
import com.rabbit.gbd.graphics.action.CCActionType;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

/**
 * Main gameplay scene.
 */
public class CCGameScene implements ContactListener, CCObject {
    /**
     * Only one button exists. initButtons lays out as many buttons as buttonLayouts has rows, and
     * clearObjects registers each of them with the touch dispatcher.
     */
    public CCButton[] buttons;
    public CCTouchAreaTip touchAreaTip;

    /**
     * resetLevel indexes this by round modulo its length of 12.
     */
    private static final String[] backgroundTextures = {
            "bg/bg_background0.tex", "bg/bg_background1.tex",
            "bg/bg_background2.tex", "bg/bg_background3.tex",
            "bg/bg_background4.tex", "bg/bg_background5.tex",
            "bg/bg_background6.tex", "bg/bg_background7.tex",
            "bg/bg_background8.tex", "bg/bg_background11.tex",
            "bg/bg_background9.tex", "bg/bg_background10.tex"
    };

    /**
     * Holds one row for the single button; initButtons explains how each column is converted.
     */
    protected static final float[][] buttonLayouts = {
            { 11.0F, 770.0F, 510.0F, 770.0F, 450.0F, 0.55F, 0.05F, 2.0F, 1.0F },
    };

    /**
     * When a fade finishes, onFadeComplete reads this to choose between leaving the scene (true,
     * set by message 11) and restarting the game (false, set by message 15).
     */
    protected boolean exitPending;
    public CCFingerAnimation fingerAnimation;
    /**
     * Stays null until createWorld runs; updatePlaying and updateTutorial step it without a null
     * check.
     */
    protected World physicsWorld = null;
    protected Box2DDebugRenderer debugRenderer = null;

    private CCCourt court;
    /**
     * Ten balls are reused rather than created per throw: spawnBall takes the first idle one and
     * calls resetBall on it.
     */
    private CCLogicBall[] balls;
    private CCBackboard backboard;
    private CCBasketry basketry;
    private CCNetsSensor netsSensor;

    private CCPicture backgroundPicture = null;
    /**
     * Holds one flag per throw of a level, indexed by throwCount minus 1 in onBasketScored;
     * resetLevel marks five of the ten slots.
     */
    private boolean[] lowBonusThrows = new boolean[10];

    private CCEffectManage effectManage;
    private CCBonusAnimation bonusAnimation;
    private CCRoundAnimation roundAnimation;
    private CCGamePass gamePass;
    private CCGameFail gameFail;
    private CCGamePause gamePause;
    private CCRate rate;
    private CCTutorial tutorial;

    /**
     * Extra balls earned by baskets (2 for a perfect shot, 1 otherwise). Message 6 spends one only
     * once life is 0, and life plus this value reaching 0 ends the level.
     */
    private int bonusScore;
    /**
     * Holds 3 or 4; onBasketScored plays the good sound when streak modulo this equals this minus
     * 1.
     */
    private int comboInterval;
    /**
     * Holds the state to go back to after the pause screen (message 14) or the rate popup
     * (messages 23, 24, 30).
     */
    private int returnState;
    /**
     * Holds the values update switches on: 0 intro, 1 idle, 2 playing, 3 waiting for the level
     * end, 4 pass, 5 fail, 6 pause, 7 rate and 8 tutorial.
     */
    private int state;
    /**
     * Counts throws taken this level. Message 6 raises it, and spawnBall clamps it to 10 and stops
     * spawning at that value.
     */
    private int throwCount;
    /**
     * Counts balls reported finished by message 5; onBallFinished acts only once this count
     * reaches throwCount.
     */
    private int finishedBallCount;
    private int basketsMade;
    /**
     * Holds 0 during play, then 3 for a passed level or 4 for a failed one; onBallFinished sets it
     * and checkLevelEnd reads it.
     */
    private int gameResult;

    boolean tutorialActive;
    boolean backKeyEnabled;

    private GameSceneListener listener = null;

    /**
     * Only UI helpers are built here; physics objects, balls and touchAreaTip wait for
     * createWorld, so they are null until startNewGame runs.
     */
    public CCGameScene() {
        listener = new GameSceneListener(this);

        effectManage = new CCEffectManage();
        bonusAnimation = new CCBonusAnimation();
        roundAnimation = new CCRoundAnimation();
        gamePass = new CCGamePass();
        gameFail = new CCGameFail();
        gamePause = new CCGamePause();
        rate = new CCRate();
        tutorial = new CCTutorial();
        fingerAnimation = new CCFingerAnimation();

        buttons = new CCButton[1];
        for (int i = 0; i < 1; i++)
            buttons[i] = new CCButton();
    }

    final void setState(int s) {
        state = s;
    }

    /**
     * Relies on balls and touchAreaTip, so createWorld must have run first.
     */
    private final void resetLevel() {
        FyAdControler.showBannerBottom();

        gameResult = 0;
        bonusScore = 0;
        CCMain.touchDispatcher.start();

        for (CCLogicBall ball : balls)
            ball.deactivate();

        // The trail's dot count drops by 1.5 per round, truncated, and never goes below 12: round 3
        // gives 19, round 8 or more gives 12.
        CCGlobal.trailDotCount = (int) (24.0F - CCGlobal.round * 1.5F);
        if (CCGlobal.trailDotCount < 12)
            CCGlobal.trailDotCount = 12;

        CCGlobal.roundBaskets = 0;
        // The streak carried over from a previous level becomes the starting streak, while
        // roundScore and roundBaskets start from 0.
        CCGlobal.streak = CCGlobal.carriedStreak;
        CCGlobal.roundScore = 0;
        // Lives for the level come from ballsLeft, so HUD colouring and the fail check start from
        // that value.
        CCGlobal.life = CCGlobal.ballsLeft;
        CCGlobal.shotCount = 0;

        comboInterval = MathUtils.random(3, 4);
        basketsMade = 0;
        throwCount = 0;
        finishedBallCount = 0;

        for (int i = 0; i < 10; i++)
            lowBonusThrows[i] = false;

        // Marks five distinct slots of lowBonusThrows; the loop repeats until five distinct
        // indices are drawn.
        for (int i = 0; i < 5;) {
            int n = MathUtils.random(9);
            if (!lowBonusThrows[n]) {
                lowBonusThrows[n] = true;
                i++;
            }
        }

        // Runs only after life, bonusScore and throwCount are reset, because spawnBall's guards
        // read all three.
        spawnBall();

        Gbd.canvas.setTextVisible(0, true);

        // The previous level's texture is released before the next one is loaded, so only one
        // background picture is held at a time.
        disposeBackground();
        // The level picks a background by round modulo 12, so it cycles after twelve levels;
        // the array order is not numeric file order.
        backgroundPicture = new CCPicture(
                Gbd.files.internal(backgroundTextures[CCGlobal.round % backgroundTextures.length]));
        Gbd.canvas.updateTexture(0, backgroundPicture, 0, 0);

        touchAreaTip.reset();
        effectManage.reset();
        roundAnimation.reset();
        CCMissionListener.levelClear();
    }

    @Override
    public void pause() {
        // A lifecycle pause during play (state 2) or while waiting for the level end (state 3)
        // queues message 20, which the next update turns into the pause screen.
        switch (state) {
            case 2:
            case 3:
                CCPub.messageManager.addMessage(0, 20, 0);
                break;
        }
    }

    @Override
    public void update(float dt) {
        // Touches are dispatched before the state work, so a drag or button press acts within the
        // same frame.
        CCMain.touchDispatcher.processQueue();

        switch (state) {
            case 0:
                basketry.animateBasketry(dt);
                if (!tutorialActive)
                    drawHud(dt);
                break;
            case 1:
                updateIdle(dt);
                drawHud(dt);
                break;
            case 2:
                updatePlaying(dt);
                effectManage.update(dt);
                drawHud(dt);
                break;
            case 3:
                effectManage.update(dt);
                drawHud(dt);
                checkLevelEnd(dt);
                break;
            case 4:
                basketry.animateBasketry(dt);
                gamePass.update(dt);
                break;
            case 5:
                basketry.animateBasketry(dt);
                gameFail.update(dt);
                break;
            case 6:
                drawHud(dt);
                updatePause(dt);
                break;
            case 7:
                basketry.animateBasketry(dt);
                rate.update(dt);
                break;
            case 8:
                updateTutorial(dt);
                break;
        }
        CCMissionListener.update(dt);
        // Runs last so messages queued during this frame's physics step or effects are handled
        // before the next frame.
        processMessages();
    }

    protected final void updatePlaying(float dt) {
        // The world is stepped with 4 velocity and 3 position iterations, and Box2D calls
        // endContact, and so onBallContact, from inside this step.
        physicsWorld.step(dt, 4, 3);

        for (CCLogicBall ball : balls)
            ball.updateBall(dt);

        for (CCButton button : buttons)
            button.update(dt);

        basketry.animateBasketry(dt);
        touchAreaTip.update(dt);
        fingerAnimation.update(dt);
    }

    /**
     * buttonLayouts must have no more rows than buttons has entries. Columns 0 to 4 and 7 are
     * truncated to int, and column 8 is a flag that is true when nonzero.
     */
    protected void initButtons() {
        int len = buttonLayouts.length;
        for (int i = 0; i < len; ++i)
            buttons[i].setup((int) buttonLayouts[i][0], (int) buttonLayouts[i][1], (int) buttonLayouts[i][2],
                    (int) buttonLayouts[i][3], (int) buttonLayouts[i][4], buttonLayouts[i][5], buttonLayouts[i][6],
                    (int) buttonLayouts[i][7], buttonLayouts[i][8] != 0.0F);
    }

    protected final void checkLevelEnd(float dt) {
        // Physics keeps running while the level waits to end, so balls still in flight can land
        // and become idle.
        updatePlaying(dt);

        for (CCLogicBall ball : balls)
            if (!ball.isIdle())
                return;

        // The result screen waits until every ball is idle and every effect has finished playing.
        if (effectManage.isEmpty()) {
            CCMissionListener.levelClear();
            switch (gameResult) {
                case 3:
                    // A passed level always opens the pass screen; the win sound plays for 7 or
                    // more baskets, the lose sound for 3 or fewer, and no sound for 4 to 6.
                    if (basketsMade >= 7)
                        CCMedia.playWin();
                    else if (basketsMade <= 3)
                        CCMedia.playLose();
                    gamePass.open();
                    setState(4);
                    break;
                case 4:
                    // On failure, the rate popup may come first, with returnState 5 so that
                    // closing it through messages 23, 24 or 30 shows the fail screen.
                    if (CCPub.isPopupRate()) {
                        rate.show();
                        returnState = 5;
                        setState(7);
                    } else {
                        gameFail.show();
                        setState(5);
                    }
                    break;
            }
            touchAreaTip.update(dt);
        }
    }

    protected final void updatePause(float dt) {
        // No physics step runs here, so bodies stay frozen while the pause screen is open.
        for (CCLogicBall ball : balls)
            ball.updateBall(dt);

        for (CCButton button : buttons)
            button.update(dt);

        basketry.animateBasketry(dt);
        gamePause.update(dt);
    }

    protected final void updateTutorial(float dt) {
        // Steps physics like play does, but skips buttons, the touch tip and the finger hint.
        physicsWorld.step(dt, 4, 3);

        for (CCLogicBall ball : balls)
            ball.updateBall(dt);

        basketry.animateBasketry(dt);
        tutorial.update(dt);
    }

    protected final void updateIdle(float dt) {
        roundAnimation.update(dt);
        basketry.animateBasketry(dt);
        touchAreaTip.update(dt);
    }

    protected final void handleTutorialResult(int result) {
        switch (result) {
            // Result 25 lowers the tutorial progress by 10 and result 26 by 1; either way, globals
            // are reset and a fresh level starts in state 1.
            case 25:
                CCPub.upgradeTutorial(-10);
                break;
            case 26:
                CCPub.upgradeTutorial(-1);
                break;
        }

        CCGlobal.init();
        tutorialActive = false;
        resetLevel();
        setState(1);
    }

    protected void createWorld() {
        // The world and its bodies are built once and reused by every later startNewGame.
        if (physicsWorld == null) {
            physicsWorld = new World(CCConstant.GRAVITY, true);
            // Registers this scene so that endContact receives every contact that ends in this
            // world.
            physicsWorld.setContactListener(this);

            court = new CCCourt(physicsWorld);
            court.buildCourt();

            balls = new CCLogicBall[10];
            for (int i = 0; i < 10; ++i)
                balls[i] = new CCLogicBall(this, physicsWorld, false);

            backboard = new CCBackboard(physicsWorld);
            backboard.buildBackboard();

            basketry = new CCBasketry(physicsWorld);
            basketry.buildBasketry();

            netsSensor = new CCNetsSensor(physicsWorld);
            netsSensor.setup();

            touchAreaTip = new CCTouchAreaTip();
        }
    }

    protected void clearObjects() {
        // Registers each button and all ten balls with the touch dispatcher. It is called when
        // play starts (message 2), after the pause screen (message 14) and after the rate popup.
        for (CCButton button : buttons)
            CCMain.touchDispatcher.addTouch(button);

        for (int i = 0; i < 10; ++i)
            CCMain.touchDispatcher.addTouch(balls[i]);
    }

    public void startNewGame() {
        CCMissionListener.gameClear();
        CCPub.updateMission();
        CCPub.usedProps(CCGlobal.propsId);
        backKeyEnabled = false;

        // The world is created before resetLevel, which needs the balls and touchAreaTip it
        // builds.
        createWorld();
        CCPub.messageManager.clear();
        initButtons();
        resetLevel();

        Gbd.canvas.setCompletionListener(listener);
        Gbd.canvas.setDrawListenner(listener);
        Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5F);

        setState(0);

        // A positive tutorialStep starts the tutorial with the ball pool after the level reset, so
        // spawnBall in that reset ran before tutorialActive was set.
        if (CCGlobal.tutorialStep > 0) {
            tutorialActive = true;
            tutorial.start(balls);
        }
    }

    public void onFadeComplete() {
        // An exit (message 11) frees the background, hides the text layer and switches to scene 1.
        // A restart (message 15) resets globals and the level and fades back in at state 0.
        if (exitPending) {
            disposeBackground();
            Gbd.canvas.setTextVisible(0, false);
            CCGameRenderer.scene.switchScene(1);
        } else {
            CCPub.messageManager.clear();
            CCGlobal.init();
            resetLevel();
            setState(0);
            Gbd.canvas.startAction(CCActionType.FadeInFromBlack, 1, 0.5F);
        }
    }

    protected final void drawHud(float dt) {
        bonusAnimation.updateScale(dt);

        Gbd.canvas.writeSprite(20, 0, 0, 5);

        // Lives above 3 are drawn in plain white, and both paths scale the number by the bonus
        // animation.
        if (CCGlobal.life > 3) {
            CCUIDraw.drawDecimal(CCGlobal.life, 75, 21, 5, 20, 2,
                    bonusAnimation.scale, bonusAnimation.scale, 1.0F, 1.0F, 1.0F, 1.0F, CCPub.lowIds);
        } else {
            // The two middle colour arguments fade from 0.3 to 0 as lives run out; for example,
            // life 2 gives 0.3 - 1/3 * 0.3 = 0.2, and life 0 gives 0.
            float tint = 0.3F - (3 - CCGlobal.life) / 3.0F * 0.3F;
            CCUIDraw.drawDecimal(CCGlobal.life, 75, 21, 5, 20, 2,
                    bonusAnimation.scale, bonusAnimation.scale, 1.0F, tint, tint, 1.0F, CCPub.lowIds);
        }

        Gbd.canvas.writeSprite(21, 800, 0, 5);

        // round is zero-based, so one is added for display.
        CCUIDraw.drawDecimal(CCGlobal.round + 1, 433, 17, 5, 11, 1, CCPub.highIds);
        CCUIDraw.drawDecimal(throwCount, 515, 17, 5, 11, 1, CCPub.highIds);
        // The score shown adds this level's score to the running total.
        CCUIDraw.drawDecimal(CCGlobal.roundScore + CCGlobal.totalScore, 655, 17, 5, 11, 1, CCPub.highIds);
        CCUIDraw.drawDecimal(CCGlobal.bestScore, 789, 17, 5, 11, 1, CCPub.highIds);
    }

    protected final void disposeBackground() {
        if (backgroundPicture != null)
            backgroundPicture.dispose();
        backgroundPicture = null;
    }

    protected final void spawnBall() {
        // The tutorial always places the ball at 400, 160 and skips the life, throw-limit and
        // aiming checks.
        if (tutorialActive) {
            for (CCLogicBall ball : balls) {
                if (ball.isIdle()) {
                    ball.resetBall(400, 160);
                    return;
                }
            }
            return;
        }

        // When no lives or bonus balls are left, no ball spawns.
        if (CCGlobal.life + bonusScore == 0)
            return;
        // The throw count is clamped to 10, so a level allows at most ten throws.
        if (throwCount >= 10) {
            throwCount = 10;
            return;
        }

        // Only one ball may be aimed at a time; while a ball shows its guide, none is spawned.
        for (CCLogicBall ball : balls)
            if (ball.isShowGuide())
                return;

        for (CCLogicBall ball : balls) {
            if (ball.isIdle()) {
                ball.resetBall(MathUtils.random(200, 600), MathUtils.random(192, 320));
                return;
            }
        }
    }

    protected final void processMessages() {
        // getCount is read on every pass of the loop, and the whole queue is cleared afterwards.
        for (int i = 0; i < CCPub.messageManager.getCount(); ++i) {
            CCMsg msg = CCPub.messageManager.getMessage(i);
            switch (msg.getType()) {
                // A throw spends a life first and a bonus ball only when no life is left. It then
                // counts the throw and falls through to case 0 to spawn the next ball.
                case 6:
                    if (CCGlobal.life > 0)
                        CCPub.upgradeLife(-1);
                    else if (bonusScore > 0)
                        --bonusScore;
                    ++CCGlobal.shotCount;
                    ++throwCount;
                case 0:
                    spawnBall();
                    break;
                case 18:
                    Gbd.audio.setMusicEnable(true);
                    CCMedia.playMusic();
                    CCPub.upgradeMusicState();
                    break;
                case 16:
                    CCMedia.stopMusic();
                    Gbd.audio.setMusicEnable(false);
                    CCPub.upgradeMusicState();
                    break;
                case 19:
                case 17:
                    Gbd.audio.setSoundEnable(!Gbd.audio.getSoundEnable());
                    CCPub.upgradeSoundState();
                    break;
                case 2:
                    clearObjects();
                    setState(2);
                    break;
                case 5:
                    onBallFinished();
                    break;
                // Passes the current bonusScore to upgradeLife, then lowers bonusScore by 2
                // (message 8) or 1 (message 7) with a floor at 0; for example, 3 becomes 1 with
                // message 8 and 2 with message 7.
                case 8:
                    CCPub.upgradeLife(bonusScore);
                    bonusScore -= 2;
                    if (bonusScore < 0)
                        bonusScore = 0;
                    bonusAnimation.startAnimation();
                    break;
                case 7:
                    CCPub.upgradeLife(bonusScore);
                    bonusScore--;
                    if (bonusScore < 0)
                        bonusScore = 0;
                    bonusAnimation.startAnimation();
                    break;
                case 29:
                    fingerAnimation.start();
                    touchAreaTip.start();
                    break;
                case 20:
                    // Pausing an already paused scene is ignored. Otherwise any aimed ball's drag
                    // is cancelled and the current state is remembered for message 14.
                    if (state != 6) {
                        for (CCLogicBall ball : balls)
                            if (ball.isShowGuide())
                                ball.resetDrag();
                        gamePause.open();
                        returnState = state;
                        setState(6);
                    }
                    break;
                // Leaving the pause screen restores the remembered state and registers the buttons
                // and balls with the touch dispatcher again.
                case 14:
                    CCMain.touchDispatcher.start();
                    setState(returnState);
                    clearObjects();
                    FyAdControler.showBannerBottom();
                    break;
                // Message 23 calls CCUtils.rate and then falls through to the same handling as
                // message 30.
                case 23:
                    CCUtils.rate();
                case 30:
                    CCPub.upgradeRate();
                    CCGlobal.rated = true;
                    clearObjects();
                    setState(returnState);
                    if (returnState == 5)
                        gameFail.show();
                    break;
                // Message 24 marks the game as rated without calling CCPub.upgradeRate.
                case 24:
                    CCGlobal.rated = true;
                    clearObjects();
                    setState(returnState);
                    if (returnState == 5)
                        gameFail.show();
                    break;
                case 12:
                    // round rises before resetLevel, which derives the trail dot count and
                    // background from it.
                    ++CCGlobal.round;
                    CCMain.touchDispatcher.start();
                    resetLevel();
                    setState(1);
                    break;
                // Restarting clears exitPending before the fade-out, so that onFadeComplete takes
                // its restart path.
                case 15:
                    CCMain.touchDispatcher.start();
                    CCGlobal.init();
                    exitPending = false;
                    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5F);
                    CCMissionListener.gameClear();
                    CCPub.updateMission();
                    break;
                // Exiting sets exitPending and disables back handling before the fade-out, so
                // onFadeComplete leaves the scene.
                case 11:
                    CCMain.touchDispatcher.start();
                    backKeyEnabled = false;
                    exitPending = true;
                    Gbd.canvas.startAction(CCActionType.FadeOutToBlack, 1, 0.5F);
                    break;
                case 25:
                case 26:
                    handleTutorialResult(msg.getType());
                    break;
            }
        }
        // Every queued message is cleared once the loop ends, including types this switch does not
        // handle.
        CCPub.messageManager.clear();
    }

    protected final void onBallFinished() {
        // Only when the last ball thrown finishes does the level-end check run.
        finishedBallCount++;

        if (finishedBallCount < throwCount)
            return;

        // The fail check comes first, so a tenth throw that leaves no life or bonus ball ends in
        // failure, not a pass.
        if (CCGlobal.life + bonusScore == 0) {
            gameResult = 4;
            setState(3);
            fingerAnimation.stop();
        } else if (throwCount >= 10) {
            gameResult = 3;
            setState(3);
            CCMedia.playGameEnd();
            fingerAnimation.stop();
        }
    }

    protected final void onBallContact(Contact contact) {
        Body bodyA = contact.getFixtureA().getBody();
        Body bodyB = contact.getFixtureB().getBody();
        CCPhysicsObject dataA = (CCPhysicsObject) bodyA.getUserData();
        CCPhysicsObject dataB = (CCPhysicsObject) bodyB.getUserData();
        CCLogicBall ball;
        Fixture otherFixture;
        int contactType;

        // Only contacts involving a ball (kind 0) are handled. If fixture A's body is a ball, it
        // is used with B as the other side; otherwise B must be a ball. A contact between two
        // balls falls to no case.
        if (dataA.kind == 0) {
            ball = (CCLogicBall) dataA;
            otherFixture = contact.getFixtureB();
            contactType = dataB.kind;
        } else {
            if (dataB.kind != 0)
                return;
            ball = (CCLogicBall) dataB;
            otherFixture = contact.getFixtureA();
            contactType = dataA.kind;
        }

        switch (contactType) {
            case 2:
                ball.recordHit(contactType);
                // A squared speed of 4, which is a speed of 2, is the threshold for the collision
                // sound.
                if (ball.getBody().getLinearVelocity().len2() >= 4.0F)
                    CCMedia.playCollideBackboard();
                break;
            case 5:
                // The basket contact records the kind stored on the other fixture, not on its
                // body, so different fixtures of the basket count as separate hits.
                CCPhysicsObject otherObj = (CCPhysicsObject) otherFixture.getUserData();
                ball.recordHit(otherObj.kind);

                Vector2 vel = ball.getBody().getLinearVelocity();
                float speedSq = vel.len2();

                if (speedSq >= 4.0F)
                    CCMedia.playCollideBasketry();

                // A ball resting on the basket that is nearly stopped and not moving up is given a
                // sideways speed of 0.5 in a random direction and woken, so it rolls off.
                if (speedSq <= 0.1F && vel.y <= 0.0F) {
                    if (MathUtils.randomBoolean())
                        vel.x = 0.5F;
                    else
                        vel.x = -0.5F;
                    ball.getBody().setLinearVelocity(vel);
                    ball.getBody().setAwake(true);
                    ball.getBody().setActive(true);
                }
                break;
            case 1:
                Vector2 groundVel = ball.getBody().getLinearVelocity();
                // Volume grows with squared speed from 0.5 at 12 up to a cap of 1 at 40; for
                // example, 26 gives 14 / 28 * 0.5 + 0.5 = 0.75.
                if (groundVel.len2() >= 12.0F) {
                    float volume = (groundVel.len2() - 12.0F) / 28.0F * 0.5F + 0.5F;
                    if (volume >= 1.0F)
                        volume = 1.0F;
                    CCMedia.playCollideGround(volume);
                }

                // The ball is finished once its converted y plus 44 reaches 410, which means a
                // view y of 366 or more. The sound flag makes this run only once per ball.
                if (CCPub.convertWorldToView(ball.getBody().getPosition().y)
                        + 24.0F + 20.0F >= 410.0F
                        && !ball.isSoundPlayed()) {

                    // A ball whose netHits is still zero ends the streak: streak and
                    // cleanStreak reset and a new comboInterval is rolled.
                    if (!tutorialActive && ball.netHits == 0) {
                        CCGlobal.streak = 0;
                        CCGlobal.cleanStreak = 0;
                        comboInterval = MathUtils.random(3, 4);
                        CCMissionListener.updateMissionData(0, 0, 0, 0);
                    }

                    // The flag also stops a later net-sensor contact from scoring this ball.
                    ball.setSoundPlayed(true);
                    ball.startFading();

                    if (!tutorialActive)
                        CCPub.messageManager.addMessage(0, 5, 0);
                }
                break;
            case 6:
                // The net sensor ignores contacts that end with a negative vertical speed, and a
                // ball already finished on the ground is not scored.
                if (!(ball.getBody().getLinearVelocity().y < 0.0F)) {
                    if (!ball.isSoundPlayed()) {
                        boolean perfect = false;
                        boolean lucky = false;

                        // Perfect means at most two kind-3 hits and no kind-4 hits. Lucky is only
                        // possible otherwise, and needs rightRimHits plus twice leftRimHits above 7,
                        // e.g. 3 and 3 gives 9.
                        if (ball.leftRimHits > 2 || ball.rightRimHits >= 1) {
                            if (ball.rightRimHits + ball.leftRimHits + ball.leftRimHits > 7 && !tutorialActive) {
                                effectManage.addLucky();
                                lucky = true;
                            }
                        } else {
                            perfect = true;
                        }

                        // Perfect shots add two bonus balls and the clean effect, and other
                        // baskets add one. The tutorial only plays the swish sound.
                        if (!tutorialActive) {
                            if (perfect) {
                                bonusScore += 2;
                                effectManage.addBonus(1);
                                effectManage.addClean();
                            } else {
                                bonusScore++;
                                effectManage.addBonus(0);
                            }
                            onBasketScored(ball, perfect, lucky);
                        } else {
                            CCMedia.playSwish();
                        }

                        // The kind-6 hit is recorded after scoring, so the perfect and lucky
                        // checks above count only hits made before the ball passed the net.
                        ball.restoreCollision();
                        ball.recordHit(contactType);
                        basketry.startAnimation();
                    }

                    if (!tutorialActive) {
                        // After a basket, the next ball is requested at once through message 0,
                        // unless lives and bonus balls are gone, ten throws are used, or a ball is
                        // already being aimed.
                        if (CCGlobal.life + bonusScore <= 0 || throwCount >= 10)
                            return;

                        for (CCLogicBall b : balls)
                            if (b.isShowGuide())
                                return;

                        CCPub.messageManager.addMessage(0, 0, 0);
                    }
                }
                break;
        }
    }

    protected final void emitBallTrail() {
        // The combo effect is placed at the view position of the first ball showing its aim guide.
        int tx = -10;
        int ty = -10;

        for (CCLogicBall ball : balls) {
            if (ball.isShowGuide()) {
                Vector2 pos = ball.getBody().getPosition();
                tx = (int) CCPub.convertWorldToView(pos.x);
                ty = (int) CCPub.convertWorldToView(pos.y);
                break;
            }
        }

        // streak was already incremented, so combo effects start from the second basket in a row;
        // -10, -10 is passed when no ball is being aimed.
        if (CCGlobal.streak > 1)
            effectManage.addCombo(MathUtils.random(2), tx, ty);
    }

    /**
     * Scores a basket by adding base, streak, height, distance and perfect parts, updates
     * roundScore, streak and cleanStreak, and reports the total to the mission listener.
     */
    protected final void onBasketScored(CCLogicBall ball, boolean perfect, boolean lucky) {
        // throwCount must be 1 to 10 because it indexes lowBonusThrows by throwCount minus 1.
        if (throwCount < 1 || throwCount > 10)
            return;

        int baseBonus;
        // Throws whose slot was marked in resetLevel get a smaller random part; with round 2
        // an unmarked throw scores 330 plus random(100, 200).
        if (lowBonusThrows[throwCount - 1])
            baseBonus = MathUtils.random(100) + 300 + CCGlobal.round * 15;
        else
            baseBonus = MathUtils.random(100, 200) + 300 + CCGlobal.round * 15;

        // Uses streak before the increment below, so the first basket of a streak gets no
        // consecutive bonus; with streak 3 it is 150 to 180.
        int consecutiveBonus = MathUtils.random(50, 60) * CCGlobal.streak;
        // Height and distance each add a tenth of the value, truncated; a maximum height of 200
        // adds 20.
        int heightBonus = (int) (ball.getMaxHeight() * 0.1F);
        int distanceBonus = (int) (ball.getHoopDistance() * 0.1F);

        CCGlobal.roundBaskets++;
        basketsMade++;
        CCGlobal.streak++;

        emitBallTrail();
        CCMedia.playSwish();

        int perfectBonus;
        if (perfect) {
            perfectBonus = MathUtils.random(20, 30);
            CCMedia.playPerfect();
        } else if (CCGlobal.streak % comboInterval == comboInterval - 1) {
            perfectBonus = 0;
            CCMedia.playGood();
        } else {
            perfectBonus = 0;
        }

        // For example, a base of 480, a streak bonus of 165 from streak 3, a height part of 20, a
        // distance part of 30 and a perfect bonus of 25 add 720.
        CCGlobal.roundScore += baseBonus + consecutiveBonus + heightBonus + distanceBonus + perfectBonus;

        int cleanShot;
        if (perfect) {
            cleanShot = 1;
            CCGlobal.cleanStreak++;
        } else {
            cleanShot = 0;
            CCGlobal.cleanStreak = 0;
        }

        // The mission listener receives the same total, the clean flag, a basket count of 1 and
        // the lucky flag.
        CCMissionListener.updateMissionData(
                baseBonus + consecutiveBonus + heightBonus + distanceBonus + perfectBonus,
                cleanShot, 1, lucky ? 1 : 0);
    }

    protected void onBackPressed() {
        // Back pauses the game during play or while waiting for the level end, and resumes it from
        // the pause screen; in other states, it does nothing.
        switch (state) {
            case 2:
                CCPub.messageManager.addMessage(0, 20, 0);
                break;
            case 3:
                CCPub.messageManager.addMessage(0, 20, 0);
                break;
            case 6:
                CCPub.messageManager.addMessage(0, 14, 0);
                break;
        }
    }

    // --- ContactListener ---

    @Override
    public void beginContact(Contact contact) {}

    @Override
    public void endContact(Contact contact) {
        // Balls are handled when a contact ends, not when it begins, so the velocities read are
        // those after the bounce.
        onBallContact(contact);
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {}

    @Override
    public void preSolve(Contact contact, Manifold manifold) {}

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!backKeyEnabled)
            return false;
        // The event is consumed whenever back handling is enabled.
        if (keyCode == KeyEvent.KEYCODE_BACK)
            onBackPressed();
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public void resume() {}
}
