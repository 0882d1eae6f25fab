/*
 * Builds the static rim body out of edge fixtures and draws the hoop every frame, playing a
 * five-frame net animation after startAnimation. Rim edges carry one of two marker objects as
 * fixture user data, kind 3 on the left and kind 4 on the right. The body carries this instance as
 * kind 5, so contact code can tell which side was hit. buildBasketry resets the animation state,
 * and animateBasketry both advances and draws it, so it is meant to be called once per rendered
 * frame.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

public class CCBasketry extends CCPhysicsObject {
    /**
     * Sprite ids for the net frames, indexed by frameIndex. The array length of five decides when
     * the animation ends.
     */
    protected static final int[] spriteIds = {86, 87, 88, 89, 90};
    private final World world;
    private Body body;
    private boolean animating;
    /**
     * Marker objects with no body of their own; they exist only as fixture user data, so contacts
     * can be told apart by kind.
     */
    private CCPhysicsObject leftRim;
    private CCPhysicsObject rightRim;
    private int frameIndex;
    private int frameTimer;

    public CCBasketry(World world) {
        this.world = world;
        this.leftRim = new CCPhysicsObject();
        this.leftRim.kind = 3;
        this.rightRim = new CCPhysicsObject();
        this.rightRim.kind = 4;
        this.frameIndex = 0;
    }

    /**
     * The left rim box spans view x 55–75 and y 158–163. The right rim box spans x 134–138 over the
     * same y range.
     */
    public void buildBasketry() {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        this.body = this.world.createBody(def);
        this.kind = 5;
        this.body.setUserData(this);
        EdgeShape edge = new EdgeShape();
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = edge;
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.51f;
        fixtureDef.filter.groupIndex = 1;
        fixtureDef.filter.categoryBits = 1;
        // This is the same filter as the court and backboard, so only fixtures in category bit 4
        // hit these edges.
        fixtureDef.filter.maskBits = 4;
        float leftRimTopY = CCPub.convertViewToWorld(158.0f);
        float leftRimLeftX = CCPub.convertViewToWorld(55.0f);
        float leftRimRightX = CCPub.convertViewToWorld(75.0f);
        float leftRimBottomY = CCPub.convertViewToWorld(163.0f);
        float leftNetBottomY = CCPub.convertViewToWorld(186.0f);
        float rightRimTopY = CCPub.convertViewToWorld(158.0f);
        float rightRimLeftX = CCPub.convertViewToWorld(134.0f);
        float rightRimRightX = CCPub.convertViewToWorld(138.0f);
        float rightRimBottomY = CCPub.convertViewToWorld(163.0f);
        float rightNetBottomY = CCPub.convertViewToWorld(186.0f);
        // Each rim box gets three edges here: its left side, its y-163 side and its y-158 side.
        // The side at its right x comes from the longer net edge further down.
        edge.set(leftRimLeftX, leftRimTopY, leftRimLeftX, leftRimBottomY);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(leftRimLeftX, leftRimBottomY, leftRimRightX, leftRimBottomY);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(leftRimLeftX, leftRimTopY, leftRimRightX, leftRimTopY);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(rightRimLeftX, rightRimTopY, rightRimLeftX, rightRimBottomY);
        this.body.createFixture(fixtureDef).setUserData(this.rightRim);
        edge.set(rightRimLeftX, rightRimBottomY, rightRimRightX, rightRimBottomY);
        this.body.createFixture(fixtureDef).setUserData(this.rightRim);
        edge.set(rightRimLeftX, rightRimTopY, rightRimRightX, rightRimTopY);
        Fixture f = this.body.createFixture(fixtureDef);
        // Only the right rim's y-158 edge bounces at 0.7 instead of 0.51. The FixtureDef value was
        // already copied into the fixture, so this change affects this edge alone.
        f.setRestitution(0.7f);
        f.setUserData(this.rightRim);
        // The net edges run at each rim box's right x, from y 158 down to y 186. Their restitution
        // is zero, so a ball touching them does not bounce back.
        edge.set(leftRimRightX, leftRimTopY, leftRimRightX, leftNetBottomY);
        Fixture f1 = this.body.createFixture(fixtureDef);
        f1.setRestitution(0.0f);
        f1.setUserData(this.leftRim);
        edge.set(rightRimRightX, rightRimTopY, rightRimRightX, rightNetBottomY);
        Fixture f2 = this.body.createFixture(fixtureDef);
        f2.setRestitution(0.0f);
        f2.setUserData(this.rightRim);
        edge.dispose();
        this.animating = false;
        this.frameIndex = 0;
        this.frameTimer = 0;
    }

    public void animateBasketry(float dt) {
        if (this.animating) {
            // Fixed-point timer: 65536 units per second, 4369 units per frame
            this.frameTimer = (int) (this.frameTimer + 65536.0f * dt);
            // The cast truncates every step. Example: with dt 1/60, each call adds 1092 (from
            // 1092.27), giving 4368 after four frames, one short of 4369. The fifth frame reaches
            // 5460 and leaves 1091. No more than one frame advances per call.
            if (this.frameTimer >= 4369) {
                this.frameTimer -= 4369;
                this.frameIndex++;
                // After the last sprite the index wraps to 0 and the animation stops, so
                // spriteIds[0] is the idle image.
                if (this.frameIndex >= spriteIds.length) {
                    this.frameIndex = 0;
                    this.animating = false;
                }
            }
        }
        // These sprites are drawn on every call, whether or not the animation is running.
        Gbd.canvas.writeSprite(84, 55, 155, 1);
        Gbd.canvas.writeSprite(85, 55, 155, 5);
        Gbd.canvas.writeSprite(spriteIds[this.frameIndex], 55, 155, 5);
    }

    /**
     * Restarts from frame 0 even if an animation is already running.
     */
    public void startAnimation() {
        this.animating = true;
        this.frameIndex = 0;
        this.frameTimer = 0;
    }
}
