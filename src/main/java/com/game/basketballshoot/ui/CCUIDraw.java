/*
 * Draws a non-negative int as a row of digit sprites, picking each sprite from digitSprites by
 * digit value, so the table needs indices 0 to 9. Every overload extracts digits as value % j / k
 * with k = j / 10. Left and centered alignment start j at 100000000 and divide it down to the
 * leading digit, while right alignment starts j at 10 and multiplies upward, drawing from the last
 * digit leftward. Negative values draw nothing. The overloads differ in tint, scale, and whether
 * the digit count comes from getDigitCount or from the caller.
 */
package com.game.basketballshoot.ui;

import com.rabbit.gbd.Gbd;

public class CCUIDraw {
	// align: 0 draws left to right from x, 1 right to left from x, 2 centered on x
	public static final void drawDecimal(int value, int x, int y, int layer, int spacing,
			int align, float scaleX, float scaleY, float red, float green, float blue,
			float alpha, int[] digitSprites) {
		if (value >= 0) {
			// Spacing scales with the sprites and is truncated to int; for example, 20 at scaleX
			// 1.5 becomes 30, and at 0.75 becomes 15.
			spacing *= scaleX;

			int i = getDigitCount(value);
			// j starts at 100000000, so value % j keeps at most the low 8 digits, and
			// getDigitCount never returns more than 8.
			int j = 100000000;
			int k = 1000000 * 10;
			switch (align) {
			case 2:
				// Cuts j down to match the digit count: for 345, five divisions leave j at 1000
				// and k at 100, and the next loop yields 345 % 1000 / 100 = 3, then 4, then 5.
				for (int m = 0; m < 8 - i; m++) {
					j /= 10;
					k = j / 10;
				}
				// Moves x back by half the row width so the row is centered on x: with 3 digits
				// and spacing 20, x moves back 20 and the middle digit lands on the given x.
				x -= (i - 1) * spacing >> 1;
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j /= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, red, green, blue, alpha,
							scaleX, scaleY, 0.0f, false, false);
					x += spacing;
				}
				break;
			case 0:
				for (int m = 0; m < 8 - i; m++) {
					j /= 10;
					k = j / 10;
				}
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j /= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, red, green, blue, alpha,
							scaleX, scaleY, 0.0f, false, false);
					x += spacing;
				}
				break;
			case 1:
				// Right alignment draws the last digit at x and walks left, so 345 comes out as 5,
				// then 4, then 3, with x dropping by spacing each time.
				j = 10;
				k = 1;
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j *= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, red, green, blue, alpha,
							scaleX, scaleY, 0.0f, false, false);
					x -= spacing;
				}

			}
		}
	}

	/**
	 * Same layout as the tinted overload above, with red, green and blue fixed at 1 and the given
	 * alpha.
	 */
	public static final void drawDecimal(int value, int x, int y, int layer, int spacing,
			int align, float scaleX, float scaleY, float alpha, int[] digitSprites) {
		if (value >= 0) {
			spacing *= scaleX;
			int i = getDigitCount(value);
			int j = 100000000;
			int k = 1000000 * 10;
			switch (align) {
			case 2:
				for (int m = 0; m < 8 - i; m++) {
					j /= 10;
					k = j / 10;
				}
				x -= ((i - 1) * spacing) >> 1;
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j /= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, 1f, 1f, 1f, alpha, scaleX,
							scaleY, 0f, false, false);
					x += spacing;
				}
				break;
			case 0:
				for (int m = 0; m < 8 - i; m++) {
					j /= 10;
					k = j / 10;
				}
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j /= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, 1f, 1f, 1f, alpha, scaleX,
							scaleY, 0f, false, false);
					x += spacing;
				}
				break;
			case 1:
				j = 10;
				k = 1;
				for (int m = 0; m < i; m++) {
					int n = value % j / k;
					j *= 10;
					k = j / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer, 1f, 1f, 1f, alpha, scaleX,
							scaleY, 0f, false, false);
					x -= spacing;
				}
			}
		}
	}

	/**
	 * Untinted, fully opaque form of the scaled overload.
	 */
	public static final void drawDecimal(int value, int x, int y, int layer, int spacing,
			int align, float scaleX, float scaleY, int[] digitSprites) {
		drawDecimal(value, x, y, layer, spacing, align, scaleX, scaleY, 1f, 1f, 1f, 1f, digitSprites);
	}

	// Draws exactly digitCount digits, keeping leading zeros
	public static final void drawDecimal(int value, int x, int y, int layer, int spacing,
			int align, int digitCount, int[] digitSprites) {
		// Leading zeros are drawn: value 7 with digitCount 3 gives 0, 0, 7, since 7 % 1000 / 100
		// is 0.
		int i = 100000000;
		int j = 10000000;
		if (value >= 0)
			switch (align) {
			case 0:
				for (int k = 0; k < 8 - digitCount; k++) {
					i /= 10;
					j = i / 10;
				}
				for (int k = 0; k < digitCount; k++) {
					int m = value % i / j;
					i /= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[m], x, y, layer);
					x += spacing;
				}
				break;
			case 1:
				i = 10;
				j = 1;
				for (int k = 0; k < digitCount; k++) {
					int m = value % i / j;
					i *= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[m], x, y, layer);
					x -= spacing;
				}
				break;
			case 2:
				for (int k = 0; k < 8 - digitCount; k++) {
					i /= 10;
					j = i / 10;
				}
				x -= ((digitCount - 1) * spacing) >> 1;
				for (int k = 0; k < digitCount; k++) {
					int m = value % i / j;
					i /= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[m], x, y, layer);
					x += spacing;
				}
			}
	}

	/**
	 * Unscaled, untinted form that sizes the row with getDigitCount and uses the canvas's short
	 * writeSprite call.
	 */
	public static final void drawDecimal(int value, int x, int y, int layer, int spacing,
			int align, int[] digitSprites) {
		int i = 100000000;
		int j = 10000000;
		if (value >= 0) {
			int k = getDigitCount(value);
			switch (align) {
			case 0:
				for (int m = 0; m < 8 - k; m++) {
					i /= 10;
					j = i / 10;
				}
				for (int m = 0; m < k; m++) {
					int n = value % i / j;
					i /= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer);
					x += spacing;
				}
				break;
			case 1:
				i = 10;
				j = 1;
				for (int m = 0; m < k; m++) {
					int n = value % i / j;
					i *= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer);
					x -= spacing;
				}
				break;
			case 2:
				for (int m = 0; m < 8 - k; m++) {
					i /= 10;
					j = i / 10;
				}
				x -= ((k - 1) * spacing) >> 1;
				for (int m = 0; m < k; m++) {
					int n = value % i / j;
					i /= 10;
					j = i / 10;
					Gbd.canvas.writeSprite(digitSprites[n], x, y, layer);
					x += spacing;
				}
			}
		}
	}

	/**
	 * Counts decimal digits by range; 0 and any negative value give 1, and anything from 10000000
	 * up gives 8.
	 */
	public static final int getDigitCount(int value) {
		if (value < 10)
			return 1;
		if (value < 100)
			return 2;
		if (value < 1000)
			return 3;
		if (value < 10000)
			return 4;
		if (value < 100000)
			return 5;
		if (value < 1000000)
			return 6;
		if (value < 10000000)
			return 7;
		return 8;
	}
}
