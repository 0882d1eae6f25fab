/*
 * Checks that CCEffectManage caps each effect kind, empties as effects finish and clears on reset.
 */
package com.game.basketballshoot.scene.game.effects;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CCEffectManageTest {
    @Test
    public void eachKindHasTenAtOnceAndFinishedOnesComeBack() {
        Gbd.canvas = new CCCanvas(800, 480);
        CCEffectManage manage = new CCEffectManage();
        // There are eleven requests per kind, but each kind holds ten at once: 2 × 10 = 20.
        for (int i = 0; i < 11; i++) {
            manage.addBonus(0);
            manage.addLucky();
        }
        assertEquals(20, manage.effects.size);
        // 300 steps of 1/60 s play five seconds, long enough for all of them to finish.
        for (int i = 0; i < 300; i++) manage.update(1 / 60f);
        assertTrue(manage.isEmpty());

        manage.addClean();
        assertEquals(1, manage.effects.size);
        manage.reset();
        assertTrue(manage.isEmpty());
    }
}
