package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;
import com.rabbit.gbd.Gbd;

/**
 * Static rim geometry, given in view units and converted to world units. The body is kind 5, but
 * each fixture's user data is leftRim (kind 3) or rightRim (kind 4). That lets contact handling
 * tell which side was hit.
 */
public class CCBasketry extends CCPhysicsObject {
    protected static final int[] spriteIds = {86, 87, 88, 89, 90};
    private final World world;
    private Body body;
    private boolean animating;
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
     * Several values sit in variables whose names point to the other axis, so read them by
     * position in edge.set(x1, y1, x2, y2). The left rim box spans view x 55–75 and y 158–163. The
     * right rim box spans x 134–138 over the same y range.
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
        fixtureDef.filter.maskBits = 4;
        float xTopLeft = CCPub.convertViewToWorld(158.0f);
        float xLeftTop = CCPub.convertViewToWorld(55.0f);
        float xLeftBottom = CCPub.convertViewToWorld(75.0f);
        float xBottomLeft = CCPub.convertViewToWorld(163.0f);
        float xBottomRight = CCPub.convertViewToWorld(186.0f);
        float yTopLeft = CCPub.convertViewToWorld(158.0f);
        float yTopRight = CCPub.convertViewToWorld(134.0f);
        float yTopBottom = CCPub.convertViewToWorld(138.0f);
        float xRightBottom = CCPub.convertViewToWorld(163.0f);
        float yBottomRight = CCPub.convertViewToWorld(186.0f);
        edge.set(xLeftTop, xTopLeft, xLeftTop, xBottomLeft);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(xLeftTop, xBottomLeft, xLeftBottom, xBottomLeft);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(xLeftTop, xTopLeft, xLeftBottom, xTopLeft);
        this.body.createFixture(fixtureDef).setUserData(this.leftRim);
        edge.set(yTopRight, yTopLeft, yTopRight, xRightBottom);
        this.body.createFixture(fixtureDef).setUserData(this.rightRim);
        edge.set(yTopRight, xRightBottom, yTopBottom, xRightBottom);
        this.body.createFixture(fixtureDef).setUserData(this.rightRim);
        // Raises restitution to 0.7 on this top edge only. fixtureDef itself stays at 0.51 for the
        // edges that follow.
        edge.set(yTopRight, yTopLeft, yTopBottom, yTopLeft);
        Fixture f = this.body.createFixture(fixtureDef);
        f.setRestitution(0.7f);
        f.setUserData(this.rightRim);
        // The edges at x 75 and x 138 run from y 158 down to 186, below the rim boxes, and have
        // restitution 0 so they return no bounce.
        edge.set(xLeftBottom, xTopLeft, xLeftBottom, xBottomRight);
        Fixture f1 = this.body.createFixture(fixtureDef);
        f1.setRestitution(0.0f);
        f1.setUserData(this.leftRim);
        edge.set(yTopBottom, yTopLeft, yTopBottom, yBottomRight);
        Fixture f2 = this.body.createFixture(fixtureDef);
        f2.setRestitution(0.0f);
        f2.setUserData(this.rightRim);
        edge.dispose();
        this.animating = false;
        this.frameIndex = 0;
        this.frameTimer = 0;
    }

    /**
     * Draws on every call. While animating, frames advance at 65536/4369 ≈ 15 per second, so five
     * frames take about a third of a second. At most one frame advances per call, and any extra
     * time stays in frameTimer.
     */
    public void animateBasketry(float dt) {
        if (this.animating) {
            // Fixed-point timer: 65536 units per second, 4369 units per frame
            this.frameTimer = (int) (this.frameTimer + 65536.0f * dt);
            if (this.frameTimer >= 4369) {
                this.frameTimer -= 4369;
                this.frameIndex++;
                // Keeps frameIndex within the bounds of spriteIds. After the last frame it drops
                // back to 0 and stops, so spriteIds[0] is the resting image.
                if (this.frameIndex >= spriteIds.length) {
                    this.frameIndex = 0;
                    this.animating = false;
                }
            }
        }
        Gbd.canvas.writeSprite(84, 55, 155, 1);
        Gbd.canvas.writeSprite(85, 55, 155, 5);
        Gbd.canvas.writeSprite(spriteIds[this.frameIndex], 55, 155, 5);
    }

    public void startAnimation() {
        this.animating = true;
        this.frameIndex = 0;
        this.frameTimer = 0;
    }
}
