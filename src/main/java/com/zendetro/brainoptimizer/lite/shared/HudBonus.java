/*
 * Draws a horizontal bonus bar: a full-width background row of the sprite with a second-row bar on
 * top that grows in integer steps. setBar must be called before increaseBar to fix how many steps
 * fill the bar. Each increaseBar widens the source and destination rectangles together, so the bar
 * image is revealed rather than stretched. reset flags a bonus, and update, run once per frame,
 * empties the bar after a short delay. draw paints the background first so the bar lies over it.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class HudBonus implements BORender {

	private int left;
	private int top;
	private int elementWidth;
	private int elementHeight;

	private Bitmap sprite;
	private Rect srcBackRect;
	private Rect srcBarRect;
	private Rect dstBackRect;
	private Rect dstBarRect;

	private boolean isBonus;
	private int bonusFrame;
	private int increaseBar;
	private int nIncreases;
	private int totalRightQuestions;

	public static final int NUMBER_OF_ROWS = 2;
	public static final int CENTER_Y = -287;
	public static final int BONUS_ANIMATION = 15;

	// ----------------------------------------------------------------------------
	public HudBonus(Bitmap aSprite, int w, int h, float density, float factor) {

		sprite = aSprite;
		elementWidth = sprite.getWidth();
		// The sprite stacks two equal rows vertically, the background on top and the bar below, so
		// each row is half the bitmap height.
		elementHeight = sprite.getHeight() / NUMBER_OF_ROWS;

		srcBackRect = new Rect(0, 0, elementWidth, elementHeight);
		left = w / 2 - elementWidth / 2;
		// CENTER_Y is an offset from the screen middle, scaled by factor and density, so its
		// negative value places the element above center; subtracting half the row height centers
		// it on that point.
		top = (int) ((h / 2) + (CENTER_Y * factor * density) - elementHeight / 2);

		dstBackRect = new Rect(left, top, left + elementWidth, top + elementHeight);

		// The bar starts with zero width at the left edge, and only the right edges of both
		// rectangles ever move.
		srcBarRect = new Rect(0, elementHeight, 0, 2 * elementHeight);
		dstBarRect = new Rect(left, top, left, top + elementHeight);

		isBonus = false;

		bonusFrame = 0;
		increaseBar = 0;
		nIncreases = 0;
	}

	// ----------------------------------------------------------------------------
	public void update() {
		// The postfix increment compares the old value, so the checks at 0 through 15 fail and the
		// bar empties on the 17th update call after reset.
		if (isBonus && bonusFrame++ > BONUS_ANIMATION) {
			srcBarRect.right = 0;
			dstBarRect.right = left;
			isBonus = false;
			bonusFrame = 0;
		}
	}

	// ----------------------------------------------------------------------------
	public void draw(Canvas canvas) {
		canvas.drawBitmap(sprite, srcBackRect, dstBackRect, null);
		canvas.drawBitmap(sprite, srcBarRect, dstBarRect, null);
	}

	// ----------------------------------------------------------------------------
	public void setBar(int aNumberOfCorrectAnswers) {
		nIncreases = 0;
		// Integer division, so the argument must be non-zero; for a width of 200 and 3 answers
		// each step is 66 pixels.
		increaseBar = elementWidth / aNumberOfCorrectAnswers;
		totalRightQuestions = aNumberOfCorrectAnswers;
	}

	// ----------------------------------------------------------------------------
	public void increaseBar() {
		// The last step snaps to the full width so the integer remainder is not lost: with steps
		// of 66 the bar goes 66, 132, then 200 rather than 198.
		if (++nIncreases == totalRightQuestions) {
			srcBarRect.right = elementWidth;
			dstBarRect.right = dstBarRect.left + elementWidth;
		}else{
			srcBarRect.right += increaseBar;
			dstBarRect.right += increaseBar;
		}
	}

	public void reset(){
		nIncreases = 0;
		// The bar is not cleared here; it stays visible until update empties it.
		isBonus = true;
	}
}
