/*
 * Shows a level countdown clock. A Handler posts a one-second tick that only decrements seconds
 * and sets a flag, and update, run once per frame, turns that flag into new digits, the looping
 * last-seconds sound with a flashing sprite, and a stop at zero that isZero reports. levelUp
 * pauses ticking, adds bonus time clamped to a range, starts a zoom pulse and resumes ticking;
 * stopClock halts the ticks and the sound. Nothing counts until startClock is called, and the tick
 * runs on the looper of the thread that built the Handler.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.util.FloatMath;

public class HudClock implements BORender {

	private BOGameView gameView;

	private boolean isSound;
	private boolean isZoom;
	private boolean isUpdateSeconds;
	private boolean isZero;
	private boolean isBonus;

	/**
	 * Share of the level's starting time used as the reference in levelUp; remaining time above it
	 * earns more than one bonus second per remaining second.
	 */
	private static final float REFERENCE_FACTOR = 0.55f;

	/**
	 * Bounds, in seconds, that levelUp clamps each time bonus to.
	 */
	private static final int BONUS_MIN_LIMIT = 6;
	private static final int BONUS_MAX_LIMIT = 12;
	private float bonusPercentage;
	private int zoomBonus;

	private Bitmap clockSprite;
	private Rect clockSrcRect;
	private Rect clockDstRect;

	private int left;
	private int top;
	private int clockWidth;
	private int clockHeight;
	private BONumberText secondsText;

	private int delayFrames;
	private int bonusFrames;
	private int bonusAnimation;
	private int seconds;
	private int levelBeginTime;
	private Handler clockHandler;
	private Runnable updateClockRun;

	/**
	 * Stream handle returned by playSound, kept so the looping tick can be stopped later.
	 */
	private int streamSoundID;

	// Public constants
	public static final int CENTER_X = 145;
	public static final int CENTER_Y = -285;
	public static final int NUMBER_OF_ROWS = 2;
	public static final int NUMBER_OF_DIGITS = 10;
	public static final int ANIMATION_FRAMES = 5;
	public static final int ANIMATION_TIMES = 3;
	public static final int ZOOM = 3;
	public static final int BONUS_ANIMATION_FRAMES = 3;
	public static final int LAST_SECONDS = 5;

	// ----------------------------------------------------------------------------
	public HudClock(BOGameView aGameView, Bitmap aClockSprite, Bitmap aDigitsSprite, int w, int h, float density, float sizeFactor) {
		gameView = aGameView;

		clockSprite = aClockSprite;

		clockWidth = clockSprite.getWidth();
		clockHeight = clockSprite.getHeight() / NUMBER_OF_ROWS;

		clockSrcRect = new Rect(0, 0, clockWidth, clockHeight);
		left = (int) ((w / 2) + (CENTER_X * sizeFactor * density) - clockWidth / 2);
		top = (int) ((h / 2) + (CENTER_Y * sizeFactor * density) - clockHeight / 2);
		clockDstRect = new Rect(left, top, left + clockWidth, top + clockHeight);

		secondsText = new BONumberText(aDigitsSprite, NUMBER_OF_DIGITS, left + clockWidth / 2, top + clockHeight / 2);

		seconds = BOGameView.START_TIME;
		levelBeginTime = BOGameView.START_TIME;
		bonusPercentage = 0.0f;

		isZero = false;
		isSound = false;
		isZoom = false;
		isUpdateSeconds = false;

		delayFrames = 0;
		bonusFrames = 0;
		bonusAnimation = 0;
		// Pixels added to each side of the clock per zoom step, scaled like the clock's position.
		zoomBonus = (int) (ZOOM * sizeFactor * density);
		secondsText.setNumberText(Integer.toString(seconds));

		clockHandler = new Handler();
		// Runs on the Handler's thread, so it only changes the count and flags it; the drawing
		// state is changed later in update.
		updateClockRun = new Runnable() {
			public void run() {
				seconds -= 1;
				isUpdateSeconds = true;
			}
		};

	}

	// ----------------------------------------------------------------------------
	public void update() {
		if (isUpdateSeconds) {
			updateClock();
			isUpdateSeconds = false;
		}
		// While the tick sound plays, the sprite swaps between its two rows every sixth frame,
		// giving the flashing clock.
		if (isSound && ++delayFrames > ANIMATION_FRAMES) {
			delayFrames = 0;
			if (clockSrcRect.top != 0) {
				clockSrcRect.top = 0;
				clockSrcRect.bottom = clockHeight;
			} else {
				clockSrcRect.top = clockHeight;
				clockSrcRect.bottom = clockHeight * 2;
			}
		}
		// Every fourth frame the clock alternates between enlarged and normal size.
		if (isBonus && ++bonusFrames > BONUS_ANIMATION_FRAMES) {
			bonusFrames = 0;

			if (isZoom) {
				clockDstRect.left = left;
				clockDstRect.top = top;
				clockDstRect.right = left + clockWidth;
				clockDstRect.bottom = top + clockHeight;
				isZoom = false;
			} else {
				clockDstRect.left -= zoomBonus;
				clockDstRect.top -= zoomBonus;
				clockDstRect.right += zoomBonus;
				clockDstRect.bottom += zoomBonus;
				isZoom = true;
			}
			// Postfix again: the checks at 0 to 3 fail, so the pulse ends on the fifth swap and
			// the rectangle is restored to its normal bounds.
			if (bonusAnimation++ > ANIMATION_TIMES) {
				bonusAnimation = 0;
				isZoom = false;
				isBonus = false;
				clockDstRect.left = left;
				clockDstRect.top = top;
				clockDstRect.right = left + clockWidth;
				clockDstRect.bottom = top + clockHeight;
			}
		}
	}

	// ----------------------------------------------------------------------------
	public void startClock() {
		clockHandler.postDelayed(updateClockRun, 1000);

	}

	public void stopClock() {
		gameView.stopSound(streamSoundID);
		isSound = false;
		clockHandler.removeCallbacks(updateClockRun);
	}

	// ----------------------------------------------------------------------------
	public boolean isZero() {
		return isZero;
	}

	// ----------------------------------------------------------------------------
	public float levelUp() {
		// Ticking stops while the bonus is computed so seconds cannot change in between.
		clockHandler.removeCallbacks(updateClockRun);

		float referenceTime;
		float correctAnswersFactor;
		int diffTime;
		int timeDelta;

		referenceTime = levelBeginTime * REFERENCE_FACTOR;
		correctAnswersFactor = seconds * 1.0f / referenceTime;

		// Calcula el tiempo para añadir

		timeDelta = seconds;
		// Example: levelBeginTime 60 gives a reference of 33; 40 seconds left gives a factor of
		// about 1.21 and ceil(48.48) = 49, clamped to 12, so seconds becomes 52. With 5 seconds
		// left, ceil(0.76) = 1 is raised to 6.
		diffTime = (int)FloatMath.ceil(timeDelta * correctAnswersFactor);

		if (diffTime > BONUS_MAX_LIMIT)
			diffTime = BONUS_MAX_LIMIT;
		else if (diffTime < BONUS_MIN_LIMIT)
			diffTime = BONUS_MIN_LIMIT;
	

		seconds += diffTime;
		// Fraction of the previous level's time still left, such as 40 / 60 = 0.67, returned to
		// the caller.
		bonusPercentage = timeDelta * 1.0f / levelBeginTime;
		// The time remaining before the bonus becomes the reference for the next levelUp.
		levelBeginTime = timeDelta;

		secondsText.setNumberText(Integer.toString(seconds));
		// If the bonus lifts the clock out of the last seconds, the tick sound stops and the
		// sprite returns to its first row.
		if (isSound && seconds > LAST_SECONDS) {
			gameView.stopSound(streamSoundID);
			clockSrcRect.top = 0;
			clockSrcRect.bottom = clockHeight;
			isSound = false;
			isZero = false;
		}
		isBonus = true;
		clockHandler.postDelayed(updateClockRun, 1000);
		return bonusPercentage;
	}

	// ----------------------------------------------------------------------------
	public void draw(Canvas canvas) {
		canvas.drawBitmap(clockSprite, clockSrcRect, clockDstRect, null);
		secondsText.draw(canvas);
	}

	// ----------------------------------------------------------------------------
	private void updateClock() {
		secondsText.setNumberText(Integer.toString(seconds));

		// At zero no further tick is posted, so the count stays at zero until levelUp posts one
		// again.
		if (seconds == 0) {
			gameView.stopSound(streamSoundID);
			clockHandler.removeCallbacks(updateClockRun);
			clockSrcRect.top = 0;
			clockSrcRect.bottom = clockHeight;
			isSound = false;
			isZero = true;
		} else {
			// The isSound check starts the looping sound only once as the count enters the last
			// five seconds.
			if (!isSound &&  seconds <= LAST_SECONDS) {
				isSound = true;
				clockSrcRect.top = clockHeight;
				clockSrcRect.bottom = clockHeight * 2;
				// Looping clock tick sound
				streamSoundID = gameView.playSound(BOGameView.SOUND_LAST_SECONDS, true);
			}
			// A tick that startClock() or levelUp() posted after this one fired is dropped, so that
			// only one tick is ever pending.
			clockHandler.removeCallbacks(updateClockRun);
			clockHandler.postDelayed(updateClockRun, 1000);
		}

	}

	// ----------------------------------------------------------------------------
	public float getBonusPercentage() {
		return bonusPercentage;
	}
}
