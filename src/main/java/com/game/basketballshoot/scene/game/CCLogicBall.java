/*
 * Models the player's basketball as a Box2D circle body run by a small state machine: inactive,
 * idle at a spot, dragged by touch, flying under physics, and fading out. Touch events turn a drag
 * into a launch angle and power, and a release with enough power gives the body a velocity and
 * activates it. updateBall runs once per frame: it advances the current state, then the guide
 * pulse, then draws, so changes made while handling touch show on the next frame. recordHit fills
 * hit counters, and launch computes max height and hoop distance, all exposed through public
 * fields and getters.
 */
package com.game.basketballshoot.scene.game;

import android.view.MotionEvent;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.CircleShape;
import com.badlogic.gdx.physics.box2d.Filter;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.input.CCTouchEvent;
import com.game.basketballshoot.input.ITouch;
import com.game.basketballshoot.media.CCMedia;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCGlobal;
import com.game.basketballshoot.pub.CCPub;
import com.game.basketballshoot.pub.INode;
import com.game.basketballshoot.scene.CCGameScene;
import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.math.MathUtils;
import com.rabbit.gbd.math.Vector2;

public class CCLogicBall extends CCPhysicsObject implements ITouch, INode {
	private final CCGameScene scene;
	private final World world;
	private Body body;

	/**
	 * State values are only tested for equality, so their numbers carry no order.
	 */
	private static final int STATE_IDLE = 1;
	private static final int STATE_FLYING = 3;
	private static final int STATE_FADING = 4;
	private static final int STATE_INACTIVE = 0;
	private static final int STATE_DRAGGING = 2;
	/**
	 * A drag this long in view units maps to MAX_DRAG_POWER; getDragPower does not clamp, so a
	 * 630-unit drag gives 2250.
	 */
	private static final int MAX_DRAG_DISTANCE = 420;
	private static final int BALL_DIAMETER = 48;
	private static final int MAX_DRAG_POWER = 1500;

	/**
	 * Starts as STATE_INACTIVE, set at the end of initBody.
	 */
	private int state;

	private float fadeAlpha; // used to control fade-out of Ball

	/**
	 * Reset to 1 by resetBall; drawTrail lowers it only when called with fadeOut.
	 */
	private float trailAlpha; // Used to control the trail behind the ball

	protected boolean showGuide; // flag indicating if the guide circle should
	// be displayed

	protected float pulseScale; // scale factor for the pulsing guide circle

	protected float pulseSpeed; // speed of pulsing

	/**
	 * Set by resetBall to the ball's rest position, so each trajectory preview starts where the
	 * ball sits.
	 */
	private Vector2 lastPosition = new Vector2(); // start position of the
	// trajectory preview

	// used for calculating the drag
	private Vector2 dragStart = new Vector2();

	private Vector2 dragEnd = new Vector2();

	public boolean isPractice;

	public float launchAngle;

	public float launchPower;

	public float maxHeight;

	public float hoopDistance; // horizontal distance from x = 55 when the
	// ball is launched

	public boolean soundPlayed; // set once the ball has come to rest and the
	// landing message was sent

	public int backboardHits; // hits recorded for kind 2

	public int leftRimHits;

	public int rightRimHits; // hits recorded for kind 4

	public int netHits; // hits recorded for kind 6

	/**
	 * Flags keep recordHit from counting one kind twice within a frame; updateFlying and
	 * updateFading clear them every frame, so contact still reported on a later frame counts
	 * again.
	 */
	public boolean backboardHitFlag;

	public boolean leftRimHitFlag;

	public boolean rightRimHitFlag;

	public boolean netHitFlag;

	protected boolean dragging;

	/**
	 * The body is created inactive and only joins the simulation when launch activates it.
	 */
	public CCLogicBall(CCGameScene scene, World world, boolean practice) {
		super();
		this.scene = scene;
		this.world = world;
		this.isPractice = practice;
		initBody();
	}

	private void setState(int state) {
		this.state = state;
	}

	/**
	 * Applies only at or below view y 134 when the ball is nearly still (squared speed at most
	 * 0.1) and not rising; it then gets a random sideways speed of 0.5 world units per second,
	 * left or right, keeping its vertical speed.
	 */
	private final void nudgeStuckBall() {
		if (CCPub.convertWorldToView(body.getPosition().y) <= 134) {
			Vector2 velocity = body.getLinearVelocity();
			float speedSquared = velocity.len2();
			if (speedSquared <= 0.1f && velocity.y <= 0) {
				if (MathUtils.randomBoolean())
					velocity.x = 0.5f;
				else
					velocity.x = -0.5f;
				body.setLinearVelocity(velocity);
			}
		}
	}

	/**
	 * Collision filter: category 4 with mask 3, so the ball meets fixtures of categories 1 and 2;
	 * in Box2D a shared positive groupIndex makes fixtures of group 2 always collide. The shape
	 * can be disposed after createFixture because Box2D copies it into the fixture.
	 */
	protected void initBody() {
		BodyDef bodyDef = new BodyDef();
		bodyDef.type = BodyDef.BodyType.DynamicBody;
		bodyDef.allowSleep = true;
		bodyDef.active = false;
		body = world.createBody(bodyDef);
		kind = 0;
		body.setUserData(this);

		CircleShape shape = new CircleShape();
		shape.setRadius(CCPub.convertViewToWorld(BALL_DIAMETER / 2));

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.density = 100.0f;
		fixtureDef.restitution = 0.5f;
		// 设置过滤位
		Filter filter = fixtureDef.filter;
		filter.groupIndex = 2;
		filter.categoryBits = 4;
		filter.maskBits = 3;
		
		Fixture fixture = body.createFixture(fixtureDef);
		fixture.setUserData(this);

		shape.dispose();

		body.setUserData(this);
		fadeAlpha = 1.0f;
		setState(STATE_INACTIVE);
	}

	/**
	 * STATE_INACTIVE has no case and draw skips it; when fading reaches zero, deactivate runs
	 * within this call, so that frame draws nothing.
	 */
	public void updateBall(float elapsedTime) {
		switch (state) {
		case STATE_IDLE:
			onIdle(elapsedTime);
			break;
		case STATE_DRAGGING:
			updateDragging(elapsedTime);
			break;

		case STATE_FLYING:
			updateFlying(elapsedTime);
			nudgeStuckBall(); // moves the ball slightly if it gets stuck

			break;

		case STATE_FADING:
			updateFading(elapsedTime);
			break;

		}

		updatePulse(elapsedTime); // updates the pulsing effect for the guide
		// circle

		draw();

	}

	protected boolean checkBounds(float x, float y) {
		// The play area is x 30..770, y 30..450 in view units. Leaving it while buttons[0] is in
		// state 0 or 1 cancels the drag through resetDrag and returns true.
		if ((y < 30) || (y > 450) || (x < 30) || (x > 770)) {
			// touch outside the play area
			switch (scene.buttons[0].getState())
			{
			case 0:
			case 1:
				CCPub.messageManager.addMessage(0, 29, 0);
				resetDrag();
				return true;

			}
		} else
		{
			scene.fingerAnimation.stopIfIdle();
			scene.touchAreaTip.stop();
		}
		return false;
	}

	/**
	 * With fadeOut the trail loses 2 alpha per second, so from 1 it is gone after 0.5 s and later
	 * calls return at once. Dots are drawn only while dragging is set and power is nonzero.
	 */
	protected final void drawTrail(float elapsedTime, boolean fadeOut) {
		CCSimulation simulation = CCPub.simulation;

		if (fadeOut) {
			trailAlpha -= elapsedTime * 2;
			if (trailAlpha <= 0)
				trailAlpha = 0;
			if (trailAlpha == 0)
				return;
		}

		// draw the trail
		if ((launchPower != 0) && dragging) {
			float x;
			float y;
			float speed = CCPub
					.convertViewToWorld(launchPower * MathUtils.sin(launchAngle));
			float gravity = CCConstant.GRAVITY.y;
			// 2·|v/g| is the time to rise and fall back to launch height, with gravity as the
			// vertical acceleration; it is split into 32 steps. limit lets trailDotCount steps run,
			// so 32 covers one full arc.
			float dt = 2.0f * Math.abs(speed / gravity) / 32.0f;
			float limit = dt * CCGlobal.trailDotCount;

			// The shared simulation is reset every call, so each preview replays from the launch
			// state instead of continuing the last frame's run.
			simulation.resetBall(lastPosition, launchPower, launchAngle);
			for (float i = 0; i < limit; i += dt) {
				simulation.step(dt);

				// draw a trail dot at the simulated position
				Vector2 position = simulation.ball.getBody().getPosition();
				x = CCPub.convertWorldToView(position.x);
				y = CCPub.convertWorldToView(position.y);
				Gbd.canvas.writeSprite(22, x, y, 4, 1.0f, 1.0f, 1.0f,
						trailAlpha, 1.0f, 1.0f, 0.0f, false, false);
			}
		}
	}

	/**
	 * Values other than 2, 3, 4 and 6 are ignored.
	 */
	public void recordHit(int value) {
		switch (value) {
		case 2:
			if (!backboardHitFlag)
				++backboardHits;
			backboardHitFlag = true;
			break;

		case 3:
			if (!leftRimHitFlag)
				++leftRimHits;
			leftRimHitFlag = true;
			break;

		case 4:
			if (!rightRimHitFlag)
				++rightRimHits;
			rightRimHitFlag = true;
			break;

		case 6:
			if (!netHitFlag)
				++netHits;
			netHitFlag = true;
			break;
		}
	}

	/**
	 * Places the ball at view (x, y), clears counters, flags and launch values, enters STATE_IDLE
	 * and sets every fixture's mask back to 3. The body stays inactive. Outside practice, the
	 * finger animation loops only when y is at least 260 and tips remain.
	 */
	public void resetBall(int x, int y) {

		if (!isPractice) {
			showGuide = true;

			if (y >= 260 && CCGlobal.dragHereTipCount > 0) {
				scene.fingerAnimation.startLooping();
			} else {
				scene.fingerAnimation.stop();
			}
		} else {
			showGuide = false;
		}

		pulseScale = 1.0f;
		pulseSpeed = -0.6f;

		soundPlayed = false;
		backboardHits = 0;
		leftRimHits = 0;
		rightRimHits = 0;
		netHits = 0;

		dragging = false;
		backboardHitFlag = false;
		leftRimHitFlag = false;
		rightRimHitFlag = false;
		netHitFlag = false;

		fadeAlpha = 1.0f;
		trailAlpha = 1.0f;

		dragStart.set(x, y);
		dragEnd.set(x, y);

		launchAngle = 0.0f;
		launchPower = 0.0f;

		body.setTransform(CCPub.convertViewToWorld(x),
				CCPub.convertViewToWorld(y), 0.0f);
		lastPosition.set(body.getPosition());

		setState(STATE_IDLE);
		// Any exception while rewriting filters is printed and otherwise ignored.
		try {
			if (null != body.getFixtureList()) {
				int fcount = body.getFixtureList().size();
				Filter filter;
				for (int i = 0; i < fcount; i++) {
					filter = body.getFixtureList().get(i).getFilterData();
					filter.maskBits = 3;
					body.getFixtureList().get(i).setFilterData(filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public final void setSoundPlayed(boolean flag) {
		soundPlayed = flag;
	}

	@Override
	public boolean onTouch(CCTouchEvent event) {
		// Cleared on every event, so the preview trail draws only after a down or move event sets
		// it again.
		dragging = false;
		switch (state) {
		case STATE_IDLE:
		case STATE_DRAGGING:
			if (scene != null) {
				scene.touchAreaTip.onTouch(event);
			}
			// Runs before the action check, even on release; a touch leaving the play area drops a
			// drag back to idle, and later moves are ignored until a new down.
			boolean cancelled = checkBounds(event.getX(), event.getY());

			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (cancelled)
					break;
				setState(STATE_DRAGGING);
				dragStart.set(event.getX(), event.getY());
				dragEnd.set(event.getX(), event.getY());

				launchAngle = 0.0f;
				launchPower = 0;

				dragging = true;
				break;

			case MotionEvent.ACTION_MOVE:
				if (state == STATE_DRAGGING) {
					dragEnd.set(event.getX(), event.getY());
					launchAngle = getDragAngle();
					launchPower = getDragPower();

					dragging = true;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (state == STATE_DRAGGING) {
					// 400 of 1500 power needs a drag of at least 400 / 1500 × 420 = 112 view
					// units; shorter drags reset.
					if (launchPower >= 400) {
						launch();
					} else {
						resetDrag();
					}
				}
				// a released touch is not reported as handled
				return false;

			}

			return true;
		}

		return false;
	}

	// Deactivate method to reset the ball's state
	public void deactivate() {
		showGuide = false;
		body.setAwake(false);
		body.setActive(false);
		body.setTransform(0, 0, 0);	
		setState(STATE_INACTIVE); // set state to INACTIVE
	}

	/**
	 * Scale swings between 0.75 and 1 at 0.6 per second, so each half swing takes about 0.25 / 0.6
	 * ≈ 0.42 s.
	 */
	protected final void updatePulse(float elapsedTime) {
		if (showGuide) {
			pulseScale += pulseSpeed * elapsedTime;
			if (pulseSpeed < 0) {
				if (pulseScale < 0.75f) {
					pulseScale = 0.75f;
					pulseSpeed = 0.6f;
				}
			} else {
				if (pulseScale >= 1.0f) {
					pulseScale = 1.0f;
					pulseSpeed = -0.6f;
				}
			}
		}
	}

	protected final void onIdle(float elapsedTime) {
	}

	/**
	 * True only in STATE_INACTIVE, before the first resetBall or after deactivate.
	 */
	public boolean isIdle() {
		return (state == STATE_INACTIVE);
	}

	protected final void updateDragging(float elapsedTime) {
		drawTrail(elapsedTime, false);
	}

	public boolean isShowGuide() {
		return showGuide;
	}

	/**
	 * Mask 1 leaves collisions only with category 1 until resetBall sets mask 3 again.
	 */
	public void restoreCollision() {
		try {
			if (null != body.getFixtureList()) {
				int fcount = body.getFixtureList().size();
				Filter filter;
				for (int i = 0; i < fcount; i++) {
					filter = body.getFixtureList().get(i).getFilterData();
					filter.maskBits = 1;
					body.getFixtureList().get(i).setFilterData(filter);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// Method to update the ball in flying state
	protected final void updateFlying(float elapsedTime) {
		backboardHitFlag = false;
		leftRimHitFlag = false;
		rightRimHitFlag = false;
		netHitFlag = false;

		// Landed when the ball's bottom plus 2 reaches view y 410 at squared speed at most 0.4, or
		// when Box2D has put the body to sleep; e.g. centre y 384 gives 384 + 24 + 2 = 410.
		// soundPlayed keeps the message to one per shot.
		Vector2 velocity = body.getLinearVelocity();

		Vector2 position = CCPub.convertWorldToView(body.getPosition());
		if ((((position.y + BALL_DIAMETER / 2 + 2) >= 410) && (velocity.len2() <= 0.4f))
				|| !body.isAwake()) {

			if (!soundPlayed) {
				soundPlayed = true;
				CCPub.messageManager.addMessage(0, 5, 0);
			}
			setState(STATE_FADING); // change state to FADING
		}

		drawTrail(elapsedTime, true); // draw the trail behind the ball

	}

	// Method to update the ball's fading effect
	protected final void updateFading(float elapsedTime) {
		backboardHitFlag = false;
		leftRimHitFlag = false;
		rightRimHitFlag = false;
		netHitFlag = false;

		// From 1 at 0.5 per second, the fade lasts 2 s.
		fadeAlpha -= 0.5f * elapsedTime; // reduce alpha value for fading
		if (fadeAlpha <= 0)
			deactivate();
	}

	public final boolean isSoundPlayed() {
		return soundPlayed;
	}

	public void startFading() {
		if (state != STATE_FADING)
			setState(STATE_FADING);
	}

	/**
	 * Body position is scaled by 80 into view units. The guide and first ball sprite turn with the
	 * body; the second ball sprite stays upright, and one more sprite sits at fixed view y 410
	 * under the ball.
	 */
	protected final void draw() {
		switch (state) {
		case STATE_INACTIVE:
			break;

		default: {
			float angle = CCPub.radiansToDegrees(body.getAngle());
			Vector2 center = body.getPosition();
			center.mul(80); // zoom

			if (showGuide) {
				Gbd.canvas.writeSprite(175, center.x, center.y, 2, 1.0f, 1.0f,
						1.0f, fadeAlpha, pulseScale, pulseScale, angle, false,
						false);
			}

			Gbd.canvas.writeSprite(
					CCPub.spriteIds[CCGlobal.propsId ],
					center.x,
					center.y,
					2,
					1.0f,
					1.0f,
					1.0f,
					fadeAlpha,
					1.0f,
					1.0f,
					angle, false, false);

			Gbd.canvas.writeSprite(
					CCPub.spriteIdsAlt[CCGlobal.propsId],
					center.x,
					center.y,
					2,
					1.0f,
					1.0f,
					1.0f,
					fadeAlpha,
					1.0f,
					1.0f,
					0.0f, false, false);

			Gbd.canvas.writeSprite(23, center.x, 410.0f, 2, 1.0f, 1.0f, 1.0f,
					fadeAlpha, 1.0f, 1.0f, 0.0f, false, false);
		}
			break;
		}
	}

	public final Body getBody() {
		return body;
	}

	/**
	 * Measured from the drag end back to the start, so the ball flies opposite to the drag: start
	 * (400, 300), end (300, 200) gives atan2(100, 100) = π/4.
	 */
	protected float getDragAngle() {
		float x = dragStart.x - dragEnd.x;
		float y = dragStart.y - dragEnd.y;

		return MathUtils.atan2(y, x);
	}

	/**
	 * Example: a 210-unit drag gives 210 / 420 × 1500 = 750.
	 */
	protected float getDragPower() {
		float x = dragEnd.x - dragStart.x;
		float y = dragEnd.y - dragStart.y;

		return ((float) Math.sqrt(y * y + x * x) / MAX_DRAG_DISTANCE)
				* MAX_DRAG_POWER;
	}

	protected void launch() {
		float speedX = CCPub.convertViewToWorld(launchPower
				* MathUtils.cos(launchAngle));
		float speedY = CCPub.convertViewToWorld(launchPower
				* MathUtils.sin(launchAngle));
		// Spin grows with power: 1000 power gives 5 rad/s.
		float omega = launchPower * 0.005f;

		body.setLinearVelocity(speedX, speedY);
		body.setAngularVelocity(omega);
		body.setAwake(true);
		body.setActive(true);

		setState(STATE_FLYING);

		// Practice launches skip the message, sound, height and distance figures and the drag tip.
		if (!isPractice) {
			CCPub.messageManager.addMessage(0, 6, 0);

			CCMedia.playShot();
			computeMaxHeight();
			computeHoopDistance();

			showGuide = false;
			maybeShowDragTip();
		}
	}

	/**
	 * Uses t = |v / 9| for the time, height from g/2·t² + v·t, then converts to view units, adds
	 * 480 and keeps the absolute value.
	 */
	protected void computeMaxHeight() {
		float g = CCConstant.GRAVITY.y;
		float v = CCPub.convertViewToWorld(launchPower
				* MathUtils.sin(launchAngle));
		float t = Math.abs(v / 9.0f);
		maxHeight = Math.abs(g * 0.5f * t * t + v * t);
		maxHeight = Math.abs(CCPub.convertWorldToView(maxHeight)
				+ 480.0f);
	}

	protected void computeHoopDistance() {
		// Read at launch, while the body still sits at its rest position.
		hoopDistance = Math.abs(CCPub.convertWorldToView(body.getPosition().x) - 55.0f);
	}

	/**
	 * Drag points return to the ball's current position, so a later move starts measuring from the
	 * ball.
	 */
	public void resetDrag() {
		float ballX = CCPub.convertWorldToView(body.getPosition().x);
		float ballY = CCPub.convertWorldToView(body.getPosition().y);
		dragStart.set(ballX, ballY);
		dragEnd.set(ballX, ballY);

		setState(STATE_IDLE);
	}

	public final float getMaxHeight() {
		return maxHeight;
	}

	public final float getHoopDistance() {
		return hoopDistance;
	}

	/**
	 * The box test passes for a drag starting at x 376..424 and y at most 264; the tip is then
	 * saved and the finger animation stopped.
	 */
	protected void maybeShowDragTip() {
		if ((CCGlobal.dragHereTipCount != 0)
				&& scene.fingerAnimation.isLooping()) {
			// only when the drag started inside the tip area
			if (!((dragStart.x - 10 > (440 - 26))
					|| (dragStart.x + 10 < 386) || (dragStart.y - 10 > (380 - 126)))) {
				CCPub.saveDragHereTip();
				scene.fingerAnimation.stop();
			}
		}
	}
}
