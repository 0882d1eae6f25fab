/*
 * Builds a static Box2D body of four edge fixtures that form a box around the play area, with this
 * instance (kind 1) as user data on the body and on every edge. It uses the same collision filter
 * as the other static bodies.
 */
package com.game.basketballshoot.scene.game;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.EdgeShape;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.World;
import com.game.basketballshoot.pub.CCPub;

public class CCCourt extends CCPhysicsObject {
    private final World world;
    private Body body;

    public CCCourt(World world) {
        this.world = world;
    }

    public void buildCourt() {
        BodyDef def = new BodyDef();
        def.type = BodyDef.BodyType.StaticBody;
        this.body = this.world.createBody(def);
        this.kind = 1;
        this.body.setUserData(this);
        EdgeShape edge = new EdgeShape();
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = edge;
        fixtureDef.density = 0.0f;
        fixtureDef.restitution = 0.45f;
        fixtureDef.filter.groupIndex = 1;
        fixtureDef.filter.categoryBits = 1;
        fixtureDef.filter.maskBits = 4;
        // The box spans view x -20 to 800 and y -960 to 410.
        float yBottom = CCPub.convertViewToWorld(-960.0f);
        float xLeft = CCPub.convertViewToWorld(-20.0f);
        float xRight = CCPub.convertViewToWorld(800.0f);
        float yTop = CCPub.convertViewToWorld(410.0f);
        // The first three edges are the two uprights and the y -960 edge, all made at 0.45
        // restitution. The restitution change below must stay after them.
        edge.set(xLeft, yBottom, xLeft, yTop);
        this.body.createFixture(fixtureDef).setUserData(this);
        edge.set(xRight, yBottom, xRight, yTop);
        this.body.createFixture(fixtureDef).setUserData(this);
        edge.set(xLeft, yBottom, xRight, yBottom);
        this.body.createFixture(fixtureDef).setUserData(this);
        // Changing the FixtureDef affects only fixtures created after this point, so only the
        // y-410 edge bounces at 0.55.
        fixtureDef.restitution = 0.55f;
        edge.set(xLeft, yTop, xRight, yTop);
        this.body.createFixture(fixtureDef).setUserData(this);
        edge.dispose();
    }
}
