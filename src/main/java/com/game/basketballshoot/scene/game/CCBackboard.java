/*
 * Builds a static Box2D body for the backboard out of straight edge fixtures, using view-space
 * points from CCConstant converted to world units. The body's user data is this instance, marked
 * as kind 2. buildBackboard must run before setActive, because setActive uses the body that
 * buildBackboard creates. Every edge shares one FixtureDef and one EdgeShape, and the shape is
 * reset before each createFixture call.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCConstant;
import com.game.basketballshoot.pub.CCPub;

public class CCBackboard extends CCPhysicsObject {
    private final World world;
    private Body body;

    public CCBackboard(World world) {
        this.world = world;
    }

    /**
     * A single EdgeShape is reused: each edge.set overwrites its vertices, and createFixture
     * copies the shape into the new fixture at that moment. The set/create pairs must therefore
     * stay in this order.
     */
    public void buildBackboard() {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        this.body = this.world.createBody(def);
        this.kind = 2;
        this.body.setUserData(this);
        EdgeShape edge = new EdgeShape();
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = edge;
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.75f;
        // With categoryBits 1 and maskBits 4, these edges collide only with fixtures whose
        // category includes bit 4. Because groupIndex is a positive 1, two fixtures that both have
        // group 1 always collide, whatever their masks say.
        fixtureDef.filter.groupIndex = 1;
        fixtureDef.filter.categoryBits = 1;
        fixtureDef.filter.maskBits = 4;
        float leaLx = CCPub.convertViewToWorld(CCConstant.LEFT_POINT_LOW.x);
        float leaLy = CCPub.convertViewToWorld(CCConstant.LEFT_POINT_LOW.y);
        float leaHx = CCPub.convertViewToWorld(CCConstant.LEFT_POINT_HIGH.x);
        float leaHy = CCPub.convertViewToWorld(CCConstant.LEFT_POINT_HIGH.y);
        float meaLx = CCPub.convertViewToWorld(CCConstant.MID_POINT_LOW.x);
        float meaLy = CCPub.convertViewToWorld(CCConstant.MID_POINT_LOW.y);
        float meaHx = CCPub.convertViewToWorld(CCConstant.MID_POINT_HIGH.x);
        float meaHy = CCPub.convertViewToWorld(CCConstant.MID_POINT_HIGH.y);
        float aLx = CCPub.convertViewToWorld(CCConstant.BACK_LEFT_LOW.x);
        float aLy = CCPub.convertViewToWorld(CCConstant.BACK_LEFT_LOW.y);
        float aHx = CCPub.convertViewToWorld(CCConstant.BACK_LEFT_HIGH.x);
        float aHy = CCPub.convertViewToWorld(CCConstant.BACK_LEFT_HIGH.y);
        float rLx = CCPub.convertViewToWorld(CCConstant.FRONT_RIGHT_LOW.x);
        float rLy = CCPub.convertViewToWorld(CCConstant.FRONT_RIGHT_LOW.y);
        float rHx = CCPub.convertViewToWorld(CCConstant.FRONT_RIGHT_HIGH.x);
        float rHy = CCPub.convertViewToWorld(CCConstant.FRONT_RIGHT_HIGH.y);
        // The first four edges close a quadrilateral on the LEFT and MID low/high points: two
        // uprights, then the high and low connecting edges.
        edge.set(leaLx, leaLy, leaHx, leaHy);
        this.body.createFixture(fixtureDef);
        edge.set(meaLx, meaLy, meaHx, meaHy);
        this.body.createFixture(fixtureDef);
        edge.set(leaHx, leaHy, meaHx, meaHy);
        this.body.createFixture(fixtureDef);
        edge.set(leaLx, leaLy, meaLx, meaLy);
        this.body.createFixture(fixtureDef);
        // The next four edges build a second quadrilateral on the BACK_LEFT and FRONT_RIGHT
        // points. The final four join its corners to the matching corners of the first one.
        edge.set(aLx, aLy, aHx, aHy);
        this.body.createFixture(fixtureDef);
        edge.set(rLx, rLy, rHx, rHy);
        this.body.createFixture(fixtureDef);
        edge.set(aHx, aHy, rHx, rHy);
        this.body.createFixture(fixtureDef);
        edge.set(aLx, aLy, rLx, rLy);
        this.body.createFixture(fixtureDef);
        edge.set(aLx, aLy, leaLx, leaLy);
        this.body.createFixture(fixtureDef);
        edge.set(aHx, aHy, leaHx, leaHy);
        this.body.createFixture(fixtureDef);
        edge.set(rLx, rLy, meaLx, meaLy);
        this.body.createFixture(fixtureDef);
        edge.set(rHx, rHy, meaHx, meaHy);
        // Only this last edge gets the instance as fixture user data. Code that reads fixture user
        // data, rather than body user data, sees the backboard only on this edge.
        this.body.createFixture(fixtureDef).setUserData(this);
        // Disposing the shape here is fine, because each fixture already holds its own copy.
        edge.dispose();
        setActive(true);
    }

    public void setActive(boolean active) {
        this.body.setActive(active);
    }
}
