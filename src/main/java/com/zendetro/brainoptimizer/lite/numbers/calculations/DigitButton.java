/*
 * Draws one keypad key: the shared button background plus one digit or operator frame, cut from a
 * horizontal sprite strip by the key's value.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class DigitButton extends KeyboardButton {

	public static final int ADD_OPERATOR = 10;
	public static final int SUB_OPERATOR = 11;
	public static final int MUL_OPERATOR = 12;
	public static final int DIV_OPERATOR = 13;
	public static final int NUMBER_OF_DIGITS = 14;

	private Bitmap digitSprite = Calculations.digitSprite;
	/**
	 * The strip holds fourteen equal frames, 0–9 then four operators, so value 3 selects x from
	 * 3·digitWidth to 4·digitWidth. These initialisers run after super(aValue), so value is
	 * already set.
	 */
	private int digitWidth = digitSprite.getWidth() / NUMBER_OF_DIGITS;
	private int digitHeight = digitSprite.getHeight();
	private Rect srcDigit = new Rect(value * digitWidth, 0, value * digitWidth + digitWidth,
			digitHeight);
	private Rect dstDigit = dstPosition(digitWidth, digitHeight);

	public DigitButton(int aValue) {
		super(aValue);
	}

	@Override
	public void update() {
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(buttonSprite, srcButton, dstButton, null);
		canvas.drawBitmap(digitSprite, srcDigit, dstDigit, null);
	}

}
