/*
 * Draws a pause icon from a two-row sprite and turns a touch on it into a pause. touchDown
 * switches to the pressed row when the point lies inside the icon, and touchUp restores the normal
 * row and calls pauseGame on the game view. The caller must pass touch events in screen
 * coordinates matching those used for placement.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class HudPauseButton implements BORender {
	
	private BOGameView gameView;
	
	private Bitmap pauseIconSprite;
	private int pauseIconWidth;
	private int pauseIconHeight;
	private Rect pauseSrcRect;
	private Rect pauseDstRect;
	private int pauseLeft;
	private int pauseTop;
	
	private boolean isTouched;
	
	public static final int NUMBER_OF_ROWS = 2;
	public static final int PAUSE_CENTER_X = -152;
	public static final int PAUSE_CENTER_Y = -284;
	
	public HudPauseButton(BOGameView aGameView, Bitmap aPauseIcon, int w, int h, float density, float sizeFactor){
		
		pauseIconSprite = aPauseIcon;
		
		gameView = aGameView;
		
		pauseIconWidth = pauseIconSprite.getWidth();
		// Rows stack vertically: normal on top, pressed below.
		pauseIconHeight = pauseIconSprite.getHeight()/ NUMBER_OF_ROWS;
		
		pauseSrcRect = new Rect(0, 0, pauseIconWidth, pauseIconHeight);	
		// The center is an offset from the screen middle scaled by sizeFactor and density, with
		// half the icon size subtracted to center it.
		pauseLeft = (int) ((w / 2) + (PAUSE_CENTER_X * sizeFactor * density) - pauseIconWidth / 2);
		pauseTop = (int) ((h / 2) + (PAUSE_CENTER_Y * sizeFactor * density) - pauseIconHeight / 2);
		pauseDstRect = new Rect(pauseLeft, pauseTop, pauseLeft + pauseIconWidth, pauseTop + pauseIconHeight);
		
		isTouched = false;
	}
	
	public void touchDown(float aX, float aY){
		
		// The bounds are inclusive on all four sides.
		if ((aX >= pauseLeft && aX <= pauseLeft + pauseIconWidth) && (aY >= pauseTop && aY <= pauseTop + pauseIconHeight)){
			pauseSrcRect.set(0, pauseIconHeight, pauseIconWidth, 2 * pauseIconHeight);
			isTouched = true;
		}
		
	}
	
	public void touchUp(float aX, float aY) {
		
		// The pause fires if the press began on the icon even when the finger is lifted elsewhere,
		// or if a release lands on the icon without a matching press.
		if (isTouched || ((aX >= pauseLeft && aX <= pauseLeft + pauseIconWidth) && (aY >= pauseTop && aY <= pauseTop + pauseIconHeight))){
			pauseSrcRect.set(0, 0, pauseIconWidth, pauseIconHeight);
			isTouched = false;
			gameView.pauseGame();
		}
	}	
	
	/**
	 * The icon has no animation, so there is nothing to do per frame.
	 */
	public void update() {
	}

	public void draw(Canvas aCanvas) {
		aCanvas.drawBitmap(pauseIconSprite,  pauseSrcRect,  pauseDstRect, null);
		
	}

}
