package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Shows a tutorial notice until the player lifts a finger; there is nothing to init or update.
 */
public class BOTutorialState extends BOGameState {
	private final int VERTICAL_OFFSET = 8;
	private Bitmap tutorial,
					bottomRight;
	private float verticalOffset;

	/**
	 * @param tutorial the bitmap of the tutorial notice.
	 * @param bottomRight the bitmap of the bottom right notice.
	 * @param screenWidth the width of the screen.
	 * @param screenHeight the height of the screen.
	 * @param screenDensity density of the screen.
	 * @param scaleFactor the actual scale factor used to modify dimensions.
	 */
	public BOTutorialState(BOGameView gameView, Bitmap tutorial, Bitmap bottomRight, 
			int screenWidth, int screenHeight, float screenDensity, float scaleFactor) {
		super(gameView, screenWidth, screenHeight, screenDensity, scaleFactor);
		this.tutorial = tutorial;
		this.bottomRight = bottomRight;
		// Design offset scaled for the device: density 2 and scale 1 give 16 px.
		verticalOffset = VERTICAL_OFFSET * scaleFactor * screenDensity;
	}

	@Override
	public void init() {

	}
	
	@Override
	public void invalidateInit() {
		
	}

	@Override
	public void resumeGame() {

	}

	@Override
	public void pauseGame() {
		
	}

	@Override
	public void touchDown(float x, float y) {
		
	}

	@Override
	public void touchUp(float x, float y) {
		// Any release anywhere on the screen leaves the tutorial; there is no hit test.
		gameView.changeToCountDownState();
	}

	@Override
	public void update() {
		// Do nothing.
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(bottomRight, screenWidth - this.bottomRight.getWidth(), screenHeight - this.bottomRight.getHeight(), null);
		// Centered on the screen, then raised by verticalOffset.
		canvas.drawBitmap(tutorial, screenWidth/2 - tutorial.getWidth()/2, screenHeight/2 - tutorial.getHeight()/2 - verticalOffset, null);
	}
	
	@Override
	public void onPause() {
		
	}
	
	@Override
	public void onResume() {
		
	}
	
}
