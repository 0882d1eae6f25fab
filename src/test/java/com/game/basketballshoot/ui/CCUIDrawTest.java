/*
 * Checks CCUIDraw.drawDecimal by drawing into a fresh 800×480 canvas and reading back each frame's
 * sprites, whose ids 100 to 109 give the digits 0 to 9.
 */
package com.game.basketballshoot.ui;

import static org.junit.Assert.assertEquals;

import com.rabbit.gbd.Gbd;
import com.rabbit.gbd.graphics.g2d.CCCanvas;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CCUIDrawTest {
    private static final int[] DIGITS = {100, 101, 102, 103, 104, 105, 106, 107, 108, 109};

    @Before
    public void blankCanvas() {
        Gbd.canvas = new CCCanvas(800, 480);
        Gbd.canvas.beginFrame();
    }

    /** The digits drawn, each as digit@x. */
    private static List<String> drawn() {
        Gbd.canvas.endFrame(0);
        List<String> digits = new ArrayList<>();
        // id - 100 gives the digit, and x is cut to an int.
        for (CCCanvas.Item item : Gbd.canvas.shown) digits.add((item.id - 100) + "@" + (int) item.x);
        Gbd.canvas.beginFrame();
        return digits;
    }

    @Test
    public void eachAlignmentDrawsTheDigitsInTheirPlaces() {
        // Alignment 0 draws left to right from x 100 in 20 px steps, 1 draws from the last digit
        // leftward, and 2 centres the number on 100, so the middle 4 lands there.
        CCUIDraw.drawDecimal(345, 100, 50, 1, 20, 0, DIGITS);
        assertEquals(List.of("3@100", "4@120", "5@140"), drawn());
        CCUIDraw.drawDecimal(345, 100, 50, 1, 20, 1, DIGITS);
        assertEquals(List.of("5@100", "4@80", "3@60"), drawn());
        CCUIDraw.drawDecimal(345, 100, 50, 1, 20, 2, DIGITS);
        assertEquals(List.of("3@80", "4@100", "5@120"), drawn());
        // Scale 1.5 makes the 15 px step 22.5, which is cut to 22, so the digits land at 100, 122
        // and 144, with 144 rather than 145 for the third.
        CCUIDraw.drawDecimal(345, 100, 50, 1, 15, 0, 1.5f, 1.5f, DIGITS);
        assertEquals("scaled spacing is cut to whole pixels", List.of("3@100", "4@122", "5@144"), drawn());
    }

    @Test
    public void zeroIsOneDigitAndNegativesDrawNothing() {
        CCUIDraw.drawDecimal(0, 100, 50, 1, 20, 2, DIGITS);
        assertEquals(List.of("0@100"), drawn());
        CCUIDraw.drawDecimal(-5, 100, 50, 1, 20, 0, DIGITS);
        assertEquals(List.of(), drawn());
    }

    @Test
    public void aFixedDigitCountKeepsLeadingZerosAndDropsHigherDigits() {
        // With three digits, 7 is padded to 007 and 12345 keeps only its low 345.
        CCUIDraw.drawDecimal(7, 100, 50, 1, 20, 0, 3, DIGITS);
        assertEquals(List.of("0@100", "0@120", "7@140"), drawn());
        CCUIDraw.drawDecimal(12345, 100, 50, 1, 20, 1, 3, DIGITS);
        assertEquals(List.of("5@100", "4@80", "3@60"), drawn());
    }
}
