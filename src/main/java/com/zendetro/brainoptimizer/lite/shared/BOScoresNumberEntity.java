package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

/**
 * A generic score entity. Besides the score box bitmap, a simple 
 * number score entity will have a number and a symbol bitmap.
 * <p>
 * Initially the score entity is positioned at an initial position. A 
 * number score entity has two paths of execution. First is to do a simple
 * animation to the final position, and the second is to show up the entity
 * content, meaning, number and symbol.
 *
 */
public class BOScoresNumberEntity extends BOScoresEntity {
	// Number of digits in the digits' sprite.
	private static final int NUMBER_OF_DIGITS = 10;
	//Characters proportions for the percentage symbol.
	//x-coordinate - Multiply by screenDensity and Multiply by scaleFactor.
	private static final int PERCENTAGE_ADJUST_CENTER_X = 22;
	private static final int PERCENTAGE_ADJUST_SYMBOL_1D_CENTER_X = 25;
	private static final int PERCENTAGE_ADJUST_SYMBOL_2D_CENTER_X = 40;
	private static final int PERCENTAGE_ADJUST_SYMBOL_3D_CENTER_X = 55;
	//y-coordinate - Multiply by screenDensity and Multiply by scaleFactor.
	private static final int PERCENTAGE_ADJUST_CENTER_Y = 10;
	//Characters proportions for the points symbol.
	//x-coordinate - Multiply by screenDensity and Multiply by scaleFactor.
	private static final int POINTS_ADJUST_CENTER_X = 25;
	private static final int POINTS_ADJUST_SYMBOL_1D_CENTER_X = 30;
	private static final int POINTS_ADJUST_SYMBOL_2D_CENTER_X = 45;
	private static final int POINTS_ADJUST_SYMBOL_3D_CENTER_X = 60;
	private static final int POINTS_ADJUST_SYMBOL_4D_CENTER_X = 75;
	//y-coordinate - Multiply by screenDensity and Multiply by scaleFactor.
	private static final int POINTS_ADJUST_CENTER_Y = 12;
	private static final int POINTS_ADJUST_SYMBOL_CENTER_Y = 17;
	
	// Number of different symbol bitmaps to display for this entity.
	// One can be for percentage and the other for points.
	private static final int NUMBER_OF_SYMBOLS = 2;
	// The entity can display a percentage sign.
	public static final int PERCENTAGE = 0;
	// The entity can display a points sign.
	public static final int POINTS = 1;
	// The score value.
	private BONumberText value;
	// The digits' sprite.
	protected Bitmap digitSprite;
	// The symbol's sprite.
	private Bitmap symbolSprite;
	// Represents the coordinate from where the symbol bitmap starts.
	private int symbolLeft;
	// Represents the coordinate from where the symbol bitmap starts.
	private int symbolTop;
	// The source rectangle delimiter for the symbol bitmap.
	private Rect srcRect;
	// The destination rectangle delimiter for the symbol bitmap.
	private Rect dstRect;
	
	/**
	 * Class constructor.
	 * 
	 * @param backgroundBox the score entity bitmap.
	 * @param digitSprite the digits' sprite.
	 * @param symbolSprite the symbol's sprite.
	 * @param value the score value.
	 * @param symbol represents an array coordinate with the 
	 * desired symbol to display.
	 * @param initialCenterX the center X-coordinate where to start animation.
	 * @param initialCenterY the center Y-coordinate where to start animation.
	 * @param finalCenterX the position in X-coordinate of screen where to end animation.
	 * @param finalCenterY the position in Y-coordinate of screen where to end animation.
	 * @param timeToShowContent the delay after the animation ends before the content is shown.
	 * @param screenDensity represents actual density of the device screen.
	 * @param scaleFactor represents the actual scale factor according to screen dimensions.
	 */
	public BOScoresNumberEntity(Bitmap backgroundBox, Bitmap digitSprite, 
			Bitmap symbolSprite, int value, int symbol, int initialCenterX, 
			int initialCenterY, int finalCenterX, int finalCenterY, 
			float timeToShowContent, float screenDensity, 
			float scaleFactor) {
		super(backgroundBox, initialCenterX, initialCenterY, finalCenterX, finalCenterY, timeToShowContent, 
				screenDensity, scaleFactor);
		this.digitSprite = digitSprite;
		this.symbolSprite = symbolSprite;
		// The symbol sprite holds the two symbols side by side, so each cell is half its width.
		// symbol (PERCENTAGE 0 or POINTS 1) picks the cell.
		int w = this.symbolSprite.getWidth() / 2, h = this.symbolSprite.getHeight();
		if (symbol == PERCENTAGE) {
			// More digits push the symbol further right. Offsets are design units scaled by
			// screenDensity * scaleFactor. At density 2 and scale 1, three digits place the symbol
			// 110 px right of center, minus half its width. All values above 99 use the
			// three-digit offset.
			if (value > 99)
				symbolLeft = finalCenterX - w / 2 +	(int) (PERCENTAGE_ADJUST_SYMBOL_3D_CENTER_X * screenDensity * scaleFactor);
			else
				if (value > 9 && value < 100)
					symbolLeft = finalCenterX - w / 2 +	(int) (PERCENTAGE_ADJUST_SYMBOL_2D_CENTER_X * screenDensity * scaleFactor);
				else
					if (value < 10)
						symbolLeft = finalCenterX - w / 2 +	(int) (PERCENTAGE_ADJUST_SYMBOL_1D_CENTER_X * screenDensity * scaleFactor);
			// Value and symbol are placed around the final center, not the current box position.
			// They line up with the box only once it has stopped.
			symbolTop = finalCenterY - h / 2 + (int) (PERCENTAGE_ADJUST_CENTER_Y * screenDensity * scaleFactor);
			this.value = new BONumberText(digitSprite, NUMBER_OF_DIGITS, Integer.toString(value), 
						finalCenterX - (int) (PERCENTAGE_ADJUST_CENTER_X * screenDensity * scaleFactor),
						finalCenterY + (int) (PERCENTAGE_ADJUST_CENTER_Y * screenDensity * scaleFactor));
		}
		else {
			// Values of 1000 and above all use the four-digit offset. Values below 10, negatives
			// included, use the one-digit offset.
			if (value > 999)
				symbolLeft = finalCenterX - w / 2 +	(int) (POINTS_ADJUST_SYMBOL_4D_CENTER_X * screenDensity * scaleFactor);
			else
				if (value > 99 && value < 1000)
					symbolLeft = finalCenterX - w / 2 +	(int) (POINTS_ADJUST_SYMBOL_3D_CENTER_X * screenDensity * scaleFactor);
				else
					if (value > 9 && value < 100)
						symbolLeft = finalCenterX - w / 2 +	(int) (POINTS_ADJUST_SYMBOL_2D_CENTER_X * screenDensity * scaleFactor);
					else
						if (value < 10)
							symbolLeft = finalCenterX - w / 2 +	(int) (POINTS_ADJUST_SYMBOL_1D_CENTER_X * screenDensity * scaleFactor);
			// The points symbol has its own vertical offset. In the percentage case, digits and
			// symbol share PERCENTAGE_ADJUST_CENTER_Y.
			symbolTop = finalCenterY - h / 2 + (int) (POINTS_ADJUST_SYMBOL_CENTER_Y * screenDensity * scaleFactor);
			this.value = new BONumberText(digitSprite, NUMBER_OF_DIGITS, Integer.toString(value), 
						finalCenterX - (int) (POINTS_ADJUST_CENTER_X * screenDensity * scaleFactor),
						finalCenterY + (int) (POINTS_ADJUST_CENTER_Y * screenDensity * scaleFactor));
		}
		// Sets the source bound to the symbol bitmap delimiters for drawing it.
		srcRect = new Rect(symbol * w, 0, symbol * w + w, h);
		// Same size as the source cell, so the symbol is drawn unscaled. Example: a 60x20 sprite
		// gives w = 30, and POINTS reads x 30..60.
		dstRect = new Rect(symbolLeft, symbolTop, symbolLeft + w, symbolTop + h);
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void draw(Canvas canvas) {
		// The box is always drawn, moving or not. Value and symbol are drawn only once
		// isShowContent is set.
		super.draw(canvas);

		// At this point, the entity has completed its animation, and now it can
		// display its content: the score number value and the score sign.
		// (%, points, etc.)
		if (this.isShowContent) {
			value.draw(canvas);
			canvas.drawBitmap(symbolSprite, srcRect, dstRect, null);
		}
	}
}
