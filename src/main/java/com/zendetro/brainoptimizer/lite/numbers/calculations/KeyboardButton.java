/*
 * Defines an abstract keypad button whose sprite and screen metrics are copied from static fields
 * of Calculations when it is constructed, so those sprites must already be loaded. Each sprite
 * sheet holds a normal frame and a pressed frame. The enter sheet stacks them vertically and the
 * other sheets place them side by side. touchDown hit-tests a touch and switches the source rect
 * to the pressed frame. touchUp switches back and reports whether a press was pending. dstPosition
 * lays the digits out on a grid around the screen centre.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BORender;

public abstract class KeyboardButton implements BORender {
	
	protected int screenWidth, screenHeight;
	protected float screenDensity;
	protected float scaleFactor;
	
	private boolean isTouched;
	
	public static final int NUMBER_OF_BUTTONS = 2;
	/**
	 * Negative sentinels, so they can never clash with the digit values 0-9 that dstPosition
	 * switches on.
	 */
	public static final int ENTER_BUTTON = -1;
	public static final int RESULT_BUTTON = -2;
	
	/**
	 * Offsets in unscaled units from the screen centre, multiplied by scaleFactor * screenDensity
	 * in dstPosition; the rows are 87 units apart.
	 */
	private static final int FIRST_ROW_CENTER_Y = 10;
	private static final int LEFT_CENTER_X = -112;
	private static final int RIGHT_CENTER_X = 112; 
	private static final int SECOND_ROW_CENTER_Y = 97;
	private static final int THIRD_ROW_CENTER_Y = 184;
	private static final int FOURTH_ROW_CENTER_Y = 271;
	/**
	 * Centre of the enter button, right of centre on the fourth row, which it shares with 0 in the
	 * left column.
	 */
	private static final int ENTER_CENTER_X = 55;
	
	// General button properties
	protected int buttonWidth;
	protected int buttonHeight;
	protected Rect srcButton;
	protected Rect dstButton;
	protected Bitmap buttonSprite;
	protected int value;
	
	protected int button_left;
	protected int button_top;
	
	/**
	 * Reads Calculations sprites and metrics directly; if the selected sprite field is still null,
	 * getWidth throws NullPointerException.
	 */
	public KeyboardButton(int buttonValue) {
		
		value = buttonValue;
		isTouched = false;
		
		screenWidth = Calculations.screenWidth;
		screenHeight = Calculations.screenHeight;
		screenDensity = Calculations.screenDensity;
		scaleFactor = Calculations.scaleFactor;
		
		switch (buttonValue) {
		case ENTER_BUTTON:
			buttonSprite = Calculations.enterSprite;
			buttonWidth = buttonSprite.getWidth();
			// The enter sheet is two frames stacked vertically, so one frame is half the bitmap's
			// height.
			buttonHeight = buttonSprite.getHeight()/2;
			break;
		case RESULT_BUTTON:
			buttonSprite = Calculations.resultSprite;
			// The result sheet and the digit key sheet are two frames side by side, so one frame
			// is half the width.
			buttonWidth = buttonSprite.getWidth()/2;
			buttonHeight = buttonSprite.getHeight();
			break;
		default:
			buttonSprite = Calculations.buttonSprite;
			buttonWidth = buttonSprite.getWidth()/2;
			buttonHeight = buttonSprite.getHeight();
			break;
		}
		
		// Set the source button rectangle
		srcButton = new Rect(0,0,buttonWidth,buttonHeight);
		
		// Set your destination rect
		dstButton = dstPosition(buttonWidth, buttonHeight);
		
		// Cached for the hit test in touchDown; subclasses that move dstButton must also update
		// these.
		this.button_left = dstButton.left;
		this.button_top = dstButton.top;
	}
	
	/**
	 * The hit box is the frame grown by Calculations.touchOffset on every side, inclusive; with
	 * left 100, width 80 and offset 10, any x from 90 to 190 hits. A miss leaves the current state
	 * unchanged.
	 */
	public void touchDown(float touchX, float touchY) {
		
		
		// Check if touch is inside the button
		if (touchX >= (button_left - Calculations.touchOffset) &&
			touchX <= (button_left + buttonWidth + Calculations.touchOffset) &&
			touchY >= (button_top - Calculations.touchOffset) &&
			touchY <= (button_top + buttonHeight + Calculations.touchOffset)) {
			
			// Enter shows its lower frame when pressed; every other value shows its right-hand
			// frame.
			if (value == ENTER_BUTTON)
				srcButton.set(0,buttonHeight, buttonWidth, buttonHeight*2);
			else
				srcButton.set(buttonWidth,0,buttonWidth*2,buttonHeight);
			
			isTouched = true;
		}
	}
	
	/**
	 * Ignores the coordinates, so a release anywhere completes a press that started on this
	 * button; it returns true only after a hit in touchDown.
	 */
	public boolean touchUp(float touchX, float touchY) {
		
		boolean isTouchUP = false;
		
		if (isTouched) {
			srcButton.set(0,0,buttonWidth,buttonHeight);
			isTouched = false;
			isTouchUP = true;
		}
		return isTouchUP;
	}
	
	@Override
	public abstract void draw(Canvas canvas);
	
	@Override
	public abstract void update();
	
	// Get keyboard button value
	public int getValue() {
		return value;
	}
	
	/**
	 * Switches on the value field; the parameters only supply the size. Worked example:
	 * screenWidth 480, scaleFactor * screenDensity 1.5, width 100, value 1 gives left = 240 - 168
	 * - 50 = 22. The int cast truncates the whole sum.
	 */
	protected Rect dstPosition(int buttonWidth, int buttonHeight) {
		
		int left, top, right, bottom;
	      
		switch (value) {
		case 1:
			left = (int) ((screenWidth/2) + (LEFT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (FIRST_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
		case 2:
			// The middle column (2, 5, 8) sits on the screen centre, so no offset is applied.
			left = (screenWidth/2) - (buttonWidth/2);
			top = (int) ((screenHeight/2) + (FIRST_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 3:
			left = (int) ((screenWidth/2) + (RIGHT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (FIRST_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 4:
			left = (int) ((screenWidth/2) + (LEFT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (SECOND_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 5:
			left = (screenWidth/2) - (buttonWidth/2);
			top = (int) ((screenHeight/2) + (SECOND_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 6:
			left = (int) ((screenWidth/2) + (RIGHT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (SECOND_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 7:
			left = (int) ((screenWidth/2) + (LEFT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (THIRD_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 8:
			left = (screenWidth/2) - (buttonWidth/2);
			top = (int) ((screenHeight/2) + (THIRD_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 9:
			left = (int) ((screenWidth/2) + (RIGHT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (THIRD_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
			
		case 0:
			left = (int) ((screenWidth/2) + (LEFT_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (FOURTH_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;

		// Reached by ENTER_BUTTON and RESULT_BUTTON alike; ResultButton then replaces this rect
		// with its own.
		default:
			left = (int) ((screenWidth/2) + (ENTER_CENTER_X * scaleFactor * screenDensity) - (buttonWidth/2));
			top = (int) ((screenHeight/2) + (FOURTH_ROW_CENTER_Y * scaleFactor * screenDensity) - (buttonHeight/2));
			break;
		}
		
		right = left + buttonWidth;
		bottom = top + buttonHeight;
		
		return new Rect(left, top, right, bottom);
	}
}
