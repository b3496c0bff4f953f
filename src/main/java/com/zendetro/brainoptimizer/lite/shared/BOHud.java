/*
 * Draws the in-game HUD: the arms bitmap, the bonus bar, the clock and the pause button. While
 * paused it dims the screen and shows a pause panel with a title and resume and quit buttons.
 * isPaused decides which controls receive touches and whether the panel is drawn; pauseGame stops
 * the clock and resumeGame starts it again. Every position is an offset from the screen centre,
 * multiplied by scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BOHud implements BORender{
	
	/**
	 * Offsets from the screen centre in unscaled units. For example, RESUME_CENTER_Y at scale 1
	 * and density 1.5 becomes -93 pixels, which places the resume button above the centre.
	 */
	public static final int RESUME_CENTER_Y = -62;
	public static final int QUIT_CENTER_Y = 112;
	public static final int ARMS_CENTER_Y = -287;
	public static final int TITLE_CENTER_Y = -210;
	public static final int ARMS_CENTER_X = -1;
	
	/**
	 * Alpha of the black overlay drawn while paused: 150 of 255, so the game stays visible behind
	 * the panel.
	 */
	private static final int ALPHA = 150;

	private boolean isPaused;
	private HudPauseButton hudPause;
	private HudBonus hudBonus;
	private HudClock hudClock;
	private int hudArmsLeft;
	private int hudArmsTop;
	private int screenWidth;
	private int screenHeight;
	private Bitmap hudArms;
	private Paint painter;
	private Bitmap pauseBackground;
	private Bitmap pauseTitle;
	private BOButton boPauseResumeButton;
	private BOButton boPauseQuitButton;
	private int titleTop;
	
	
	public BOHud(BOGameView gameView,
			Bitmap hudArmsBitmap, Bitmap hudPauseSprite,
			Bitmap pauseBackground, Bitmap pauseTitle,
			Bitmap pause_quit_button, Bitmap pause_resume_bitmap, Bitmap pause_quit_bitmap,
			Bitmap hudBonusSprite, Bitmap hudClockSprite, Bitmap hudDigitSprite,
			int screenWidth, int screenHeight, float screenDensity, float scaleFactor) {
		hudArms = hudArmsBitmap;
		this.pauseBackground = pauseBackground;
		this.pauseTitle = pauseTitle;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		
		painter = new Paint();
		painter.setARGB(ALPHA, 0, 0, 0);
		
		boPauseResumeButton = new BOPauseResumeButton(gameView,
				pause_quit_button, pause_resume_bitmap, screenWidth, screenHeight, 0, (int)(RESUME_CENTER_Y * scaleFactor * screenDensity));
		boPauseQuitButton = new BOReturnToMainMenuButton(gameView,
				pause_quit_button, pause_quit_bitmap, screenWidth, screenHeight, 0, (int)(QUIT_CENTER_Y * scaleFactor * screenDensity));
		
		// Centres the title on its offset. For example, with height 800, scale 1, density 1.5 and
		// a 60-pixel title: 400 - 315 - 30 = 55.
		titleTop = (int)((screenHeight / 2) + (TITLE_CENTER_Y * scaleFactor * screenDensity) - (pauseTitle.getHeight() / 2));
		
		hudPause = new HudPauseButton(gameView, hudPauseSprite, screenWidth, screenHeight, screenDensity, scaleFactor);
		hudBonus = new HudBonus(hudBonusSprite, screenWidth, screenHeight, screenDensity, scaleFactor);
		hudClock = new HudClock(gameView, hudClockSprite, hudDigitSprite, screenWidth, screenHeight, screenDensity, scaleFactor);

		// Centres the arms bitmap on a point 1 scaled unit left of the screen centre and
		// ARMS_CENTER_Y scaled units above it.
		hudArmsLeft = (int)((screenWidth / 2) + (ARMS_CENTER_X * scaleFactor * screenDensity) - (hudArms.getWidth() / 2));
		hudArmsTop = (int)((screenHeight / 2) + (ARMS_CENTER_Y * scaleFactor * screenDensity) - (hudArms.getHeight() / 2));

		isPaused = false;
	}

	/**
	 * While paused, only the two panel buttons receive touches, so the HUD pause button cannot be
	 * pressed again.
	 */
	public void touchDown(float x, float y) {
		if(isPaused) {
			boPauseResumeButton.touchDown(x, y);
			boPauseQuitButton.touchDown(x, y);
		} else {
			hudPause.touchDown(x, y);
		}
	}

	public void touchUp(float x, float y) {
		if(isPaused) {
			boPauseResumeButton.touchUp(x, y);
			boPauseQuitButton.touchUp(x, y);
		} else {
			hudPause.touchUp(x, y);
		}
	}

	/**
	 * isPaused does not gate updates; the clock is held still through stopClock in pauseGame.
	 */
	@Override
	public void update() {
		hudBonus.update();
		hudClock.update();
	}

	public void configBar(int totalRightQuestions) {
		hudBonus.setBar(totalRightQuestions);
	}

	public void increaseBar() {
		hudBonus.increaseBar();
	}

	public void resetBonus() {
		hudBonus.reset();
	}

	/**
	 * The overlay and panel are drawn last so that, while paused, they cover the whole HUD.
	 */
	@Override
	public void draw(Canvas canvas) {
		//Dibuja los brazos del HUD
		canvas.drawBitmap(hudArms, hudArmsLeft, hudArmsTop, null);

		hudBonus.draw(canvas);
		hudClock.draw(canvas);
		hudPause.draw(canvas);
		
		if(isPaused) {
			canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
			// The panel background is centred horizontally and fixed to the top edge.
			canvas.drawBitmap(pauseBackground, (screenWidth / 2) - (pauseBackground.getWidth() / 2), 0, null);
			canvas.drawBitmap(pauseTitle, (screenWidth / 2) - (pauseTitle.getWidth() / 2), titleTop, null);
			boPauseResumeButton.draw(canvas);
			boPauseQuitButton.draw(canvas);
		}
	}

	public void startClock() {
		hudClock.startClock();
	}
	
	public boolean isClockZero() {
		return hudClock.isZero();
	}
	
	public float levelUp() {
		return hudClock.levelUp();
	}
	
	public float getBonusPercentage() {
		return hudClock.getBonusPercentage();
	}
	
	/**
	 * pauseGame and resumeGame change isPaused and the clock together, so touch routing and timing
	 * change at the same moment.
	 */
	public void pauseGame() {
		isPaused = true;
		hudClock.stopClock();
	}
	
	public void resumeGame() {
		isPaused = false;
		hudClock.startClock();
	}
}
