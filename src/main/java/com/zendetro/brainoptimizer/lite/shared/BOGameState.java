/*
 * Base for the screens of a game view, holding the screen size, density and scale factor each
 * state shares. It declares the lifecycle, touch, update and draw calls every state must
 * implement. move is the only hook with a default body, and that body does nothing.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Canvas;

public abstract class BOGameState implements BORender {

	protected int screenWidth;
	protected int screenHeight;
	protected float screenDensity; 
	protected float scaleFactor;
	protected BOGameView gameView;
	
	public BOGameState(final BOGameView gameView, final int screenWidth, final int screenHeight, final float screenDensity, final float scaleFactor) {
		this.gameView = gameView;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.screenDensity = screenDensity;
		this.scaleFactor = scaleFactor;
	}
	
	public abstract void init();
	
	public abstract void invalidateInit();
	
	public abstract void resumeGame();
	
	public abstract void pauseGame();
	
	public abstract void touchDown(float x, float y);
	
	public abstract void touchUp(float x, float y);
	
	public void move(float x, float y) {
		
	}
	
	public abstract void update();
	
	public abstract void draw(Canvas canvas);

	public abstract void onPause();
	
	public abstract void onResume();
}
