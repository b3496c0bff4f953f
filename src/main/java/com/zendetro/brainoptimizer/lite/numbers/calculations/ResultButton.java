/*
 * Answer display above the keypad that shows the typed number. The super constructor sizes the
 * button from the result sheet and gives it the default grid slot. This constructor then
 * re-centres it horizontally at RESULT_CENTER_Y and updates the hit-test corner. draw paints the
 * frame and, unless the value has been cleared, the digits.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BONumberText;

public class ResultButton extends KeyboardButton {

	private static final int RESULT_CENTER_Y = -103;
	private BONumberText number;
	private boolean isCleared;
	
	public ResultButton() {
		
		super(RESULT_BUTTON);
	      
		int left = screenWidth/2 - buttonWidth/2;
		int top = screenHeight/2 + (int) (RESULT_CENTER_Y * scaleFactor * screenDensity) - buttonHeight/2;
		int right = left + buttonWidth;
		int bottom = top + buttonHeight;

		dstButton = new Rect(left, top, right, bottom);
		
		button_left = left;
		button_top = top;
		
		isCleared = true;
		
		// The digits are centred on the same point as the button, using 14 frames from
		// digitSprite.
		number = new BONumberText(Calculations.digitSprite, 14, screenWidth/2, 
				(screenHeight/2 + (int)(RESULT_CENTER_Y * scaleFactor * screenDensity)));
	}
	
	@Override
	public void update() {}

	@Override
	public void draw(Canvas canvas) {
		
		canvas.drawBitmap(buttonSprite, srcButton, dstButton, null);
		
		if (!isCleared) {
			
			number.draw(canvas);
		}
	}
	
	/**
	 * Shows the given text until clearValue is called; clearValue only hides the text and keeps it
	 * stored.
	 */
	public void setValue(String inputNumberStr) {
				
		number.setNumberText(inputNumberStr);
		isCleared = false;
	}
	
	public void clearValue() {
		
		isCleared = true;
	}
}
