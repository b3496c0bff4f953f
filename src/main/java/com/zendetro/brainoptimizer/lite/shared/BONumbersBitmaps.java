/*
 * Decodes the game's raw image resources into shared static Bitmap fields and later frees them.
 * startLoading fills every field and must run before any code reads them; destroy recycles and
 * nulls each one. When scaleBitmaps is true, each resource is decoded, resized by scaleFactor with
 * filtering, and its decoded source recycled before the next decode, so only one temporary exists
 * at a time. Spritesheets get their size from BOUtil helpers that are passed a frame count. The
 * pause background is resized to the screen height on both paths, and some icons reuse the
 * dimensions computed for the bitmap loaded just before them.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetro.brainoptimizer.lite.R;

/**
 * Holds no instance state: every field is static, so the loaded bitmaps are shared by all callers
 * in the process and stay null until startLoading runs.
 */
public class BONumbersBitmaps {
	
	/*
	 * 
	 * GRAPHICS
	 * 
	 */
	 
	/** The bottom right-hand corner graphic */
	public static Bitmap bottomRight;
	/** The 'Get ready' message */
	public static Bitmap getReady;
	/** The spritesheet for the countdown */
	public static Bitmap countDownSprite;
	/** The HUD arms */
	public static Bitmap hudArms;
	/** The HUD pause button spritesheet */
	public static Bitmap hudPauseSprite;
	/** The HUD bonus bar spritesheet */
	public static Bitmap hudBonusSprite;
	/** The clock spritesheet */
	public static Bitmap hudClockSprite;
	/** The clock digits spritesheet */
	public static Bitmap hudClockDigitSprite;
	/** The finish message */
	public static Bitmap finish;
	/** The background during the pause state */
	public static Bitmap pauseBackground;
	/** The pause title */
	public static Bitmap pauseTitle;
	/** The pause button background */
	public static Bitmap pause_quit_button;
	/** The Resume button icon */
	public static Bitmap pause_resume_icon;
	/** The Quit button icon */
	public static Bitmap pause_quit_icon;
	/** The 'Correct answers' box for the scores */
	public static Bitmap rightAnswersBox;
	/** The 'Brain level' box for the scores */
	public static Bitmap brainLevelBox;
	/** The 'Final score' box for the scores */
	public static Bitmap finalScoreBox;
	/** The digits (scores) spritesheet */
	public static Bitmap scoresDigitSprite;
	/** The brain level spritesheet (scores) */
	public static Bitmap scoresBrainLevelSprite;
	/** The PTS spritesheet (scores) */
	public static Bitmap scoresPtsSprite;
	/** The button background of the scores */
	public static Bitmap scoresButton;
	/** The retry icon held by the 'scores button' */
	public static Bitmap scoresRetryIcon;
	/** The quit icon held by the 'scores button' */
	public static Bitmap scoresQuitIcon;

	/**
	 * Loads all the graphics, with given scale
	 */
	public static void startLoading(boolean scaleBitmaps, float scaleFactor, Resources res, BitmapFactory.Options opts, int screenHeight) {
		
		// Temporary holder for each freshly decoded resource; it is reassigned for every image and
		// recycled once the resized copy exists.
		Bitmap bitmap_not_scaled;
		// Target size of the current spritesheet; the values carry over to later icons that do not
		// compute their own.
		int bitmapWidth, bitmapHeight;
		
		// When false, bitmaps keep whatever size decoding with opts produces, and scaleFactor is
		// used only for the pause background width at the end.
		if(scaleBitmaps)
		{
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_bottom_right, opts);
			// Plain images scale both sides by scaleFactor and are truncated by the int cast: a
			// 201x100 source at 1.5 becomes 301x150, since 301.5 drops to 301; the true argument
			// asks for filtered scaling.
			bottomRight = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			// Frees the decoded source's pixel memory before the next decode so full-size
			// originals do not pile up; the source must not be read after this call.
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_get_ready, opts);
			getReady = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_hud_arms, opts);
			hudArms = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_finish, opts);
			finish = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.pause_text, opts);
			pauseTitle = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_right_answers, opts);
			rightAnswersBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
	
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_brain_level, opts);
			brainLevelBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_final_score, opts);
			finalScoreBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth() * scaleFactor), (int)(bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
						
			//The HUD pause button spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_hud_pause, opts);
			// Vertical spritesheet: BOUtil computes the new height from the original height,
			// scaleFactor and the frame count 2, then the width from the original width and height
			// and that new height, so both sides follow from the height result.
			bitmapHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			bitmapWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapHeight);
			hudPauseSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The HUD bonus bar spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_hud_bonus_bar, opts);
			// The bonus bar and clock sheets use the same two-frame vertical sizing as the pause
			// sprite.
			bitmapHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			bitmapWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapHeight);
			hudBonusSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The HUD clock spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_hud_clock, opts);
			bitmapHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			bitmapWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapHeight);
			hudClockSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
						
			//The countdown spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_countdown, opts);
			// Horizontal spritesheet: the order flips, with the width computed first from the
			// original width, scaleFactor and the frame count 3, and the height then derived from
			// the original size and that width.
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			countDownSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The digits (scores) spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_digits, opts);
			// Frame count 10 for the digits sheet; the clock digits sheet below passes the same
			// count.
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			scoresDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The clock digits spritesheet
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_hud_clock_digits, opts);
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			hudClockDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The brain level sprite (scores)
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.scores_brain_level_sprite, opts);
			// The brain level sheet passes 3 frames; the PTS sheet and the pause button background
			// below pass 2.
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			scoresBrainLevelSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The PTS sprite (Scores)
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_pts, opts);
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			scoresPtsSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The pause button background
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_pause_quit_button, opts);
			// This width and height are also used unchanged for the resume and quit icons that
			// follow, so those icons are not measured on their own.
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			pause_quit_button = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The resume button icon
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_pause_resume_icon, opts);
			// Scaled to the pause button background's dimensions rather than its own, whatever the
			// icon's decoded size.
			pause_resume_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The quit button icon
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_pause_quit_icon, opts);
			pause_quit_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The quit icon (for the scores)
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_quit_icon, opts);
			// Sizes computed here for the scores quit icon carry over to the retry icon and the
			// scores button background below.
			bitmapWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			bitmapHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), bitmapWidth);
			scoresQuitIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The retry icon
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_retry_icon, opts);
			scoresRetryIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
			
			//The button background
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_scores_button, opts);
			// Reuses the quit icon's dimensions too, so the button background ends up the same
			// size as its icons.
			scoresButton = Bitmap.createScaledBitmap(bitmap_not_scaled, bitmapWidth, bitmapHeight, true);
			bitmap_not_scaled.recycle();
		}
		else
		{
			// Unscaled path: each resource is decoded once and stored directly, with no temporary
			// to recycle.
			bottomRight = BitmapFactory.decodeResource(res, R.raw.n_bottom_right, opts);
			getReady = BitmapFactory.decodeResource(res, R.raw.n_get_ready, opts);
			
			//The countdown spritesheet
			countDownSprite = BitmapFactory.decodeResource(res, R.raw.n_countdown, opts);
			
			hudArms = BitmapFactory.decodeResource(res, R.raw.n_hud_arms, opts);
			hudPauseSprite = BitmapFactory.decodeResource(res, R.raw.n_hud_pause, opts);
			hudBonusSprite = BitmapFactory.decodeResource(res, R.raw.n_hud_bonus_bar, opts);
			hudClockSprite = BitmapFactory.decodeResource(res, R.raw.n_hud_clock, opts);
			hudClockDigitSprite = BitmapFactory.decodeResource(res, R.raw.n_hud_clock_digits, opts);
			finish = BitmapFactory.decodeResource(res, R.raw.n_finish, opts);
			pauseBackground = BitmapFactory.decodeResource(res, R.raw.n_pause_background, opts);
			pauseTitle = BitmapFactory.decodeResource(res, R.raw.pause_text, opts);
			pause_quit_button = BitmapFactory.decodeResource(res, R.raw.n_pause_quit_button, opts);
			pause_resume_icon = BitmapFactory.decodeResource(res, R.raw.n_pause_resume_icon, opts);
			pause_quit_icon = BitmapFactory.decodeResource(res, R.raw.n_pause_quit_icon, opts);
			rightAnswersBox = BitmapFactory.decodeResource(res, R.raw.n_scores_right_answers, opts);
			brainLevelBox = BitmapFactory.decodeResource(res, R.raw.n_scores_brain_level, opts);
			finalScoreBox = BitmapFactory.decodeResource(res, R.raw.n_scores_final_score, opts);
			scoresDigitSprite = BitmapFactory.decodeResource(res, R.raw.n_scores_digits, opts);
			scoresBrainLevelSprite = BitmapFactory.decodeResource(res, R.raw.scores_brain_level_sprite, opts);
			scoresPtsSprite = BitmapFactory.decodeResource(res, R.raw.n_scores_pts, opts);
			scoresButton = BitmapFactory.decodeResource(res, R.raw.n_scores_button, opts);
			scoresRetryIcon = BitmapFactory.decodeResource(res, R.raw.n_retry_icon, opts);
			scoresQuitIcon = BitmapFactory.decodeResource(res, R.raw.n_quit_icon, opts);

		}	
		
		//The pause background (screen height)
		bitmap_not_scaled = BitmapFactory
				.decodeResource(res, R.raw.n_pause_background, opts);
		// Runs on both paths: the width scales by scaleFactor but the height is forced to
		// screenHeight, so a 40x480 source with scaleFactor 1.5 on an 800-pixel-high screen
		// becomes 60x800; on the unscaled path this replaces the bitmap decoded earlier.
		pauseBackground = Bitmap.createScaledBitmap(bitmap_not_scaled,
				(int) (bitmap_not_scaled.getWidth() * scaleFactor),
				screenHeight, true);
		// The decoded source is released only after createScaledBitmap has read it.
		bitmap_not_scaled.recycle();
	}
	
	/**
	 * Recycles all 23 bitmaps that startLoading assigns, in field order; it assumes every field is
	 * non-null, so calling it before startLoading or a second time throws NullPointerException at
	 * the first field.
	 */
	public static void destroy() {
		// Clean images from memory
		bottomRight.recycle();
		// Clearing each field after recycling makes later reads fail as null instead of reaching a
		// recycled bitmap, and marks the assets as unloaded until startLoading runs again.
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
		// pauseBackground is recycled like the others even though startLoading sizes it
		// separately.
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
