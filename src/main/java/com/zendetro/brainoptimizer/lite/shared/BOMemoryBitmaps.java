/*
 * Loads the game's HUD, pause-screen and score-screen images from raw resources into public static
 * Bitmap fields, where drawing code can read them directly. startLoading must run before any field
 * is used. It either keeps each decoded image at its decoded size or rescales it by scaleFactor,
 * using BOUtil helpers for the sprite sheets. In both modes it stretches the pause background to
 * the screen height. destroy recycles every bitmap and sets each field back to null, so drawing
 * again needs a fresh startLoading call.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetro.brainoptimizer.lite.R;

public class BOMemoryBitmaps {

    /**
     * Every field is null until startLoading assigns it and null again after destroy; being
     * static, one loaded set is shared by the whole process.
     */
    public static Bitmap bottomRight;
    public static Bitmap getReady;
    public static Bitmap hudArms;
    public static Bitmap finish;
    public static Bitmap pauseBackground;
    public static Bitmap pauseTitle;
    public static Bitmap pause_quit_button;
    public static Bitmap pause_resume_icon;
    public static Bitmap pause_quit_icon;
    public static Bitmap rightAnswersBox; // doublecheck text text set correct there is a m centered
    public static Bitmap brainLevelBox; // doublecheck text set correct
    public static Bitmap finalScoreBox; // doublecheck text set correct
	public static Bitmap hudPauseSprite;
	public static Bitmap hudBonusSprite;
	public static Bitmap countDownSprite;
	public static Bitmap hudClockSprite;
	public static Bitmap hudClockDigitSprite;
	public static Bitmap scoresDigitSprite;
	public static Bitmap scoresBrainLevelSprite;
	public static Bitmap scoresPtsSprite;
	public static Bitmap scoresButton;
	public static Bitmap scoresRetryIcon;
	public static Bitmap scoresQuitIcon;


	/**
	 * scaleBitmaps picks the branch, and opts is passed unchanged to every decode, so its settings
	 * apply to all images. If a decode fails, decodeResource returns null and the next getWidth
	 * call throws NullPointerException. Fields assigned before that point keep their new bitmaps;
	 * fields after it keep whatever they held before.
	 */
	public static void startLoading(boolean scaleBitmaps, float scaleFactor, Resources res, BitmapFactory.Options opts, int screenHeight) {

		// One temporary holds each freshly decoded image until its scaled copy is made, including
		// the pause background decoded after the if/else.
		Bitmap bitmap_not_scaled;

        if (scaleBitmaps) {
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_bottom_right, opts);
            // Plain images are scaled by multiplying both sides and casting to int, which
            // truncates. A 200x80 image at 1.5 becomes 300x120, and a width of 101 at 0.75 gives
            // 75.75, stored as 75. A factor small enough to truncate a side to 0 makes
            // createScaledBitmap throw IllegalArgumentException.
            bottomRight = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

            bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_get_ready, opts);
            getReady = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_hud_arms, opts);
            hudArms = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_finish, opts);

            finish = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.pause_text, opts);

            pauseTitle = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_right_answers, opts);

            rightAnswersBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_brain_level, opts);

            brainLevelBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_final_score, opts);

            finalScoreBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_hud_pause, opts);
            // Sprite sheets are not sized by a plain multiply. The height comes from
            // BOUtil.getVSpriteScaledHeight, given the original height, scaleFactor and 2. The
            // width is then derived from the original width and height together with that scaled
            // height, so it follows whatever height the helper chose. The same pattern with 2
            // repeats for the bonus bar and clock sheets below.
            int spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
            int spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledHeight);

            hudPauseSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_hud_bonus_bar, opts);
            spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
            spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledHeight);

            hudBonusSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_hud_clock, opts);
            spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
            spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledHeight);

			hudClockSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

            bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_countdown, opts);
            // This is the horizontal counterpart to the block above, with the order reversed. The
            // width is computed first from the original width, scaleFactor and 3. The height is
            // then derived from the original size and that width.
            spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
            spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

            countDownSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
            bitmap_not_scaled.recycle();


            bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_digits, opts);
            // The digit sheet uses 10 here. If it is handed to BONumberText with ten digits, that
            // class divides the returned width by ten to get each cell, and integer division drops
            // any remainder.
            spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
            spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

            scoresDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
            bitmap_not_scaled.recycle();


            bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_hud_clock_digits, opts);
            spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
            spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

            hudClockDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
            bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.scores_brain_level_sprite, opts);
			// The brain level sheet is scaled with 3 and the pts sheet below with 2, each through
			// the width-first helpers.
			spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
			spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

			scoresBrainLevelSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_pts, opts);
            spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
            spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

			scoresPtsSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			// The width and height computed here stay in the two local variables through the next
			// two blocks. Moving or recomputing them before those blocks would change the pause
			// icon sizes.
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_pause_quit_button, opts);
			spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

			pause_quit_button = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			// the pause icons reuse the quit button's sprite size
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_pause_resume_icon, opts);

			pause_resume_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_pause_quit_icon, opts);

			pause_quit_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			// Recomputing here ends the reuse of the quit button's size. The retry icon and scores
			// button below depend on this block staying directly before them.
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_quit_icon, opts);
			spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);

			scoresQuitIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			// retry icon and scores button reuse the quit icon's sprite size
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_retry_icon, opts);

			scoresRetryIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();

			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_scores_button, opts);

			scoresButton = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();



        } else {

			// Without scaling, no sizes are computed and BOUtil is not called: each field holds
			// the bitmap exactly as decodeResource produced it under opts.
			bottomRight = BitmapFactory.decodeResource(res, R.raw.m_bottom_right, opts);
			getReady = BitmapFactory.decodeResource(res, R.raw.m_get_ready, opts);
			countDownSprite = BitmapFactory.decodeResource(res, R.raw.m_countdown, opts);
			hudArms = BitmapFactory.decodeResource(res, R.raw.m_hud_arms, opts);
			hudPauseSprite = BitmapFactory.decodeResource(res, R.raw.m_hud_pause, opts);
			hudBonusSprite = BitmapFactory.decodeResource(res, R.raw.m_hud_bonus_bar, opts);
			hudClockSprite = BitmapFactory.decodeResource(res, R.raw.m_hud_clock, opts);
			hudClockDigitSprite = BitmapFactory.decodeResource(res, R.raw.m_hud_clock_digits, opts);
			finish = BitmapFactory.decodeResource(res, R.raw.m_finish, opts);
			pauseBackground = BitmapFactory.decodeResource(res, R.raw.m_pause_background, opts);
			pauseTitle = BitmapFactory.decodeResource(res, R.raw.pause_text, opts);
			pause_quit_button = BitmapFactory.decodeResource(res, R.raw.m_pause_quit_button, opts);
			pause_resume_icon = BitmapFactory.decodeResource(res, R.raw.m_pause_resume_icon, opts);
			pause_quit_icon = BitmapFactory.decodeResource(res, R.raw.m_pause_quit_icon, opts);
			rightAnswersBox = BitmapFactory.decodeResource(res, R.raw.m_scores_right_answers, opts); // doublecheck text text set correct there is a m centered
			brainLevelBox = BitmapFactory.decodeResource(res, R.raw.m_scores_brain_level, opts); // doublecheck text set correct
			finalScoreBox = BitmapFactory.decodeResource(res, R.raw.m_scores_final_score, opts); // doublecheck text set correct
			scoresDigitSprite = BitmapFactory.decodeResource(res, R.raw.m_scores_digits, opts);
			scoresBrainLevelSprite = BitmapFactory.decodeResource(res, R.raw.scores_brain_level_sprite, opts);
			scoresPtsSprite = BitmapFactory.decodeResource(res, R.raw.m_scores_pts, opts);
			scoresButton = BitmapFactory.decodeResource(res, R.raw.m_scores_button, opts);
			scoresRetryIcon = BitmapFactory.decodeResource(res, R.raw.m_retry_icon, opts);
			scoresQuitIcon = BitmapFactory.decodeResource(res, R.raw.m_quit_icon, opts);

		}

		// The pause background is handled outside the branch, so it is rescaled in both modes. Its
		// width uses scaleFactor even when scaleBitmaps is false; with 1.0f the width stays as
		// decoded. For example, a 480-wide image with screenHeight 1280 becomes 480x1280.
		bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_pause_background, opts);
		// the pause background always stretches to the full screen height:
		pauseBackground = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), screenHeight, true);
		bitmap_not_scaled.recycle();

	}

	/**
	 * Calls recycle on every field without a null check. Calling destroy before startLoading, or
	 * twice without reloading in between, throws NullPointerException at bottomRight.recycle().
	 * After it returns, every field is null, so any draw that still reads one fails until
	 * startLoading runs again.
	 */
	public static void destroy() {

		bottomRight.recycle(); 
		bottomRight = null;

		getReady.recycle(); 
		getReady = null;

		countDownSprite.recycle();
		countDownSprite = null;

		hudArms.recycle();
		hudArms = null;

		hudPauseSprite.recycle();
		hudPauseSprite = null;

		hudBonusSprite.recycle();
		hudBonusSprite = null;

		hudClockSprite.recycle();
		hudClockSprite = null;

		hudClockDigitSprite.recycle();
		hudClockDigitSprite = null;

		finish.recycle();
		finish = null;

		pauseBackground.recycle();
		pauseBackground = null;

		pauseTitle.recycle();
		pauseTitle = null;

		pause_quit_button.recycle();
		pause_quit_button = null;

		pause_resume_icon.recycle();
		pause_resume_icon = null;

		pause_quit_icon.recycle();
		pause_quit_icon = null;

		rightAnswersBox.recycle();
		rightAnswersBox = null;

		brainLevelBox.recycle();
		brainLevelBox = null;

		finalScoreBox.recycle();
		finalScoreBox = null;

		scoresDigitSprite.recycle();
		scoresDigitSprite = null;

		scoresBrainLevelSprite.recycle();
		scoresBrainLevelSprite = null;

		scoresPtsSprite.recycle();
		scoresPtsSprite = null;

		scoresButton.recycle();
		scoresButton = null;

		scoresRetryIcon.recycle();
		scoresRetryIcon = null;

		scoresQuitIcon.recycle();
		scoresQuitIcon = null;

	}

}
