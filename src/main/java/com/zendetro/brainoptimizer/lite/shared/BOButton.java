/*
 * Draws a menu button from a two-frame sprite sheet, with the normal frame on the left half and
 * the pressed frame on the right, placed relative to the screen centre. touchDown switches to the
 * pressed frame when the point hits the button. touchUp restores the normal frame and calls
 * onButtonClicked only if the press both started and ended on the button; subclasses can extend
 * the click beyond the default sound.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.BOMenuView;
import com.zendetro.brainoptimizer.lite.BrainOptimizer;

public abstract class BOButton implements BORender {

	public static final int NUMBER_OF_ICONS = 2;
	
	protected Bitmap buttonBackground;
	protected Bitmap buttonIcon;
	protected int buttonWidth;
	protected int buttonHeight;
	protected int leftX;
	protected int topY;
	protected boolean isTouch;
	protected Rect srcButtonRect;
	private Rect dstButtonRect;
	
	protected BOMenuView boMenuView;
	
	public BOButton(final BOMenuView boMenuView, final Bitmap buttonBackground, final Bitmap buttonIcon, final int screenWidth, final int screenHeight, final int buttonCenterX, final int buttonCenterY) {
		
		this.buttonBackground = buttonBackground;
		buttonWidth = buttonBackground.getWidth() / NUMBER_OF_ICONS;
		buttonHeight = buttonBackground.getHeight();
		
		this.buttonIcon = buttonIcon;
		
		// Button centre coordinates are offsets from the screen centre; e.g. screen width 480,
		// buttonCenterX 0 and button width 100 give leftX 240 + (0 - 50) = 190.
		leftX = screenWidth / 2 + (buttonCenterX - buttonWidth / 2);
		topY = screenHeight / 2 + (buttonCenterY - buttonHeight / 2);
				
		isTouch = false;
		
		srcButtonRect = new Rect(0, 0, buttonWidth, buttonHeight);
		dstButtonRect = new Rect(leftX, topY, leftX + buttonWidth, topY + buttonHeight);

		this.boMenuView = boMenuView;		
	}
	@Override
	public void update() {
		
	}

	@Override
	public void draw(final Canvas canvas) {
		canvas.drawBitmap(buttonBackground, srcButtonRect, dstButtonRect, null);
		// The icon is cut with the same source rectangle, so its bitmap must use the same
		// two-frame layout and size as the background.
		canvas.drawBitmap(buttonIcon, srcButtonRect, dstButtonRect, null);
	}
	
	public void touchDown(final float touchX, final float touchY) {
		// Hit bounds are inclusive on every edge.
		if (touchX >= leftX && touchX <= leftX + buttonWidth) {
			if (touchY >= topY && touchY <= topY + buttonHeight) {
				srcButtonRect.set(buttonWidth, 0, buttonWidth * 2, buttonHeight);
				isTouch = true;
			}
		}
	}
	
	public void touchUp(final float touchX, final float touchY) {
		// A release counts only if the matching touchDown landed on the button; releasing
		// elsewhere just restores the normal frame without a click.
		if (isTouch) {
			if (touchX >= leftX && touchX <= leftX + buttonWidth) {
				if (touchY >= topY && touchY <= topY + buttonHeight) {
					onButtonClicked();
				}
			}
			srcButtonRect.set(0, 0, buttonWidth, buttonHeight);
			isTouch = false;
		}
	}
	
	public void onButtonClicked() {
		boMenuView.playSound(BrainOptimizer.SOUND_BUTTON_CLICKED, false);
	}
	
}
