/*
 * Shows a "get ready" image and then three frames of a countdown sprite, stepping once a second
 * through a Handler, and finally asks the game view to switch to play state. init starts the
 * sequence and each updateCountdown call is one tick that posts the next. onPause removes the
 * pending tick and onResume posts it again. draw renders nothing until init has run and stops once
 * the countdown ends.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;

public class BOCountdownState extends BOGameState {

	private static final int ONE_SECOND = 1000;
	private static final int NUMBER_OF_DIGITS = 3;
	
	private Bitmap getReady;
	private Bitmap countDownSprite;
	private Bitmap bottomRight;
	private int countDownWidth;
	private int countDownHeight;
	private Rect srcRect;
	private Rect dstRect;
	private boolean isInit;
	private boolean isGetReady;
	private int countdownTime;
	private Handler handler;
	private Runnable countdown;
	
	public BOCountdownState(final BOGameView gameView, final Bitmap getReady, final Bitmap countDownSprite, final Bitmap bottomRight, final int screenWidth, final int screenHeight, final float screenDensity, final float scaleFactor) {
		super(gameView, screenWidth, screenHeight, screenDensity, scaleFactor);
		
		this.getReady = getReady;
		this.countDownSprite = countDownSprite;
		this.bottomRight = bottomRight;
		// The sprite holds three equal-width frames side by side.
		countDownWidth = countDownSprite.getWidth() / NUMBER_OF_DIGITS;
		countDownHeight = countDownSprite.getHeight();
		srcRect = new Rect();
		// The horizontal start comes from the screen width and the vertical start from the height,
		// centring one frame; e.g. width 480 with a 100-pixel frame puts its left edge at 240 - 50
		// = 190.
		final int countDownTop = (screenWidth / 2) - (countDownWidth / 2);
		final int countDownLeft = (screenHeight / 2) -  (countDownHeight / 2);
		dstRect = new Rect(countDownTop, countDownLeft, countDownTop + countDownWidth, countDownLeft + countDownHeight); 
		isInit = false;
		
		// Created with the constructing thread's looper, so every tick runs on that thread.
		handler = new Handler();
		countdown = new Runnable() {
			
			@Override
			public void run() {
				updateCountdown();
			}
		};
	}
	
	@Override
	public void init() {
		isGetReady = true;
		// Tick trace from 4: the first tick only waits, so "get ready" stays up for two seconds;
		// the next three show frames 0, 1 and 2 with a beep each; the fifth tick (value 0) plays
		// the start sound and hands over to play state.
		countdownTime = 4;
		srcRect.set(0, 0, countDownWidth, countDownHeight);
		handler.postDelayed(countdown, ONE_SECOND);
		isInit = true;
	}

	public void updateCountdown() {
		// Post-decrement, so the case matched is the value before this tick.
		switch (countdownTime--) {
		case 1:
			srcRect.set(countDownWidth * 2, 0, countDownWidth * 3, countDownHeight);
			gameView.playSound(BOGameView.SOUND_COUNTDOWN_NUMBERS, false);
			handler.postDelayed(countdown, ONE_SECOND);			
			break;
		case 2:
			srcRect.set(countDownWidth, 0, countDownWidth * 2, countDownHeight);
			gameView.playSound(BOGameView.SOUND_COUNTDOWN_NUMBERS, false);
			handler.postDelayed(countdown, ONE_SECOND);
			break;
		case 3:
			// srcRect still holds frame 0 from init, so clearing isGetReady reveals that frame.
			gameView.playSound(BOGameView.SOUND_COUNTDOWN_NUMBERS, false);
			isGetReady = false;
			handler.postDelayed(countdown, ONE_SECOND);
			break;
		case 4:
			handler.postDelayed(countdown, ONE_SECOND);
			break;
		default:
			gameView.playSound(BOGameView.SOUND_COUNTDOWN_START, false);
			handler.removeCallbacks(countdown);
			gameView.changeToPlayState();
			isInit = false;
			break;			
		}
	}

	@Override
	public void invalidateInit() {
		isInit = false;		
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
		
	}

	@Override
	public void update() {
		
	}

	@Override
	public void draw(Canvas canvas) {
		if (isInit) {
			canvas.drawBitmap(bottomRight, screenWidth - bottomRight.getWidth(), screenHeight - bottomRight.getHeight(), null);
			if (isGetReady) {
				canvas.drawBitmap(getReady, screenWidth / 2 - getReady.getWidth() / 2, screenHeight / 2 - getReady.getHeight() / 2, null);
			} else {
				canvas.drawBitmap(countDownSprite, srcRect, dstRect, null);
			}
		}
	}

	@Override
	public void onPause() {
		handler.removeCallbacks(countdown);
	}

	@Override
	public void onResume() {
		// Posts a full one-second delay, so after a pause the current step restarts its whole
		// second.
		handler.postDelayed(countdown, ONE_SECOND);
	}

}
