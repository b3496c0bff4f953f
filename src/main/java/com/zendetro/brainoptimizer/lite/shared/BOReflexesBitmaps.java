/*
 * Holds the reflexes game's bitmaps in static fields that are shared across the whole process.
 * startLoading fills them and destroy releases them. startLoading decodes each raw resource with
 * the caller's options. When asked to resize, it scales each one by scrAspectRatio, either
 * directly or through BOUtil helpers for strip-shaped sprites, and recycles each decoded source
 * once its scaled copy exists. The pause background is built after either branch and is stretched
 * to the screen height. destroy recycles and clears every field, so it must follow a completed
 * startLoading and cannot run twice in a row.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetro.brainoptimizer.lite.R;

public class BOReflexesBitmaps {
	
	/**
	 * Like every field here, this stays null until startLoading assigns it and is set back to null
	 * by destroy, so it must not be read outside that window.
	 */
	public static Bitmap bottomRight;
	public static Bitmap countDownSprite;		// countdown numbers + signs
	public static Bitmap finish;
	public static Bitmap getReady;
	public static Bitmap hudArms;
	public static Bitmap hudBonusSprite;
	public static Bitmap hudPauseSprite;
	public static Bitmap hudClockDigitSprite;   //像素表,时钟的数字
	public static Bitmap hudClockSprite;		// 时钟
	
	public static Bitmap brainLevelBox;
	public static Bitmap finalScoreBox;
	public static Bitmap rightAnswersBox;
	public static Bitmap pauseBackground;
	public static Bitmap pauseTitle;			// pictogram of pause text
	public static Bitmap pause_quit_icon;
	public static Bitmap pause_resume_icon;
	public static Bitmap pause_quit_button;     // button to quit game during pause
	
	public static Bitmap scoresDigitSprite;			// pixel map to get correspondent score digit
	public static Bitmap scoresBrainLevelSprite;
	public static Bitmap scoresQuitIcon;
	public static Bitmap scoresRetryIcon;
	public static Bitmap scoresButton;
	public static Bitmap scoresPtsSprite;		// pixel map to get correspondent pts icon after of each score digit
	
	/**
	 * resized chooses between scaling every sprite by scrAspectRatio and decoding them at their
	 * stored size. The same options object is passed to every decode, so anything set in it
	 * applies to all resources. screenHeight is read only for the pause background at the end.
	 */
	public static void startLoading( boolean resized, float scrAspectRatio, Resources resources, BitmapFactory.Options options, int screenHeight ){
		// Holds each freshly decoded resource only until its scaled copy is made, after which it
		// is recycled and reassigned to the next resource.
		Bitmap sourcebmp;
		if ( resized ){
			// RESIZE SPRITES ACCORDING TO SCALE FACTOR, RECYCLING EACH UNSCALED SOURCE
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_bottom_right, options ); 	// 标准的图片资源
			// Plain sprites scale both sides by the same ratio and truncate toward zero. For
			// example, a 200x101 source at ratio 0.75 gives (int)150.0 = 150 by (int)75.75 = 75.
			// The true argument asks for filtered scaling, which smooths the result.
			bottomRight = Bitmap.createScaledBitmap( sourcebmp,								// 将图片资源按比例缩放，获取不同规格的图片
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			// Recycling the unscaled source at once keeps only one copy of each image in memory;
			// the source must not be used after this call.
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_get_ready, options );
			getReady = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_hud_arms, options );
			hudArms = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_finish, options );
			finish = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.pause_text, options );
			pauseTitle = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_right_answers, options );
			rightAnswersBox = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();

			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_brain_level, options );
			brainLevelBox = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_final_score, options );
			finalScoreBox = Bitmap.createScaledBitmap( sourcebmp,
									(int)(sourcebmp.getWidth()*scrAspectRatio),
									(int)(sourcebmp.getHeight()*scrAspectRatio),
									true
							);
			sourcebmp.recycle();
			
			// VERTICAL SPRITES: SCALED BY FRAME HEIGHT
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_hud_pause, options ); 	// 标准的图片资源
			// The height comes first, from BOUtil using the source height, the ratio and the extra
			// argument 2. The width is then derived from the source width, the source height and
			// that new height, so for these sprites the height drives the result.
			int height = BOUtil.getVSpriteScaledHeight( sourcebmp.getHeight(), scrAspectRatio, 2 );
			int width = BOUtil.getVSpriteScaledWidth( sourcebmp.getWidth(), sourcebmp.getHeight(), height );
			hudPauseSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			// Same height-first sizing as the pause sprite, with the same extra argument, but
			// computed from this resource's own dimensions.
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_hud_bonus_bar, options ); 	// 标准的图片资源
			height = BOUtil.getVSpriteScaledHeight( sourcebmp.getHeight(), scrAspectRatio, 2 );
			width = BOUtil.getVSpriteScaledWidth( sourcebmp.getWidth(), sourcebmp.getHeight(), height );
			hudBonusSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_hud_clock, options ); 	// 标准的图片资源
			height = BOUtil.getVSpriteScaledHeight( sourcebmp.getHeight(), scrAspectRatio, 2 );
			width = BOUtil.getVSpriteScaledWidth( sourcebmp.getWidth(), sourcebmp.getHeight(), height );
			hudClockSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			// HORIZONTAL SPRITES: SCALED BY FRAME WIDTH
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_countdown, options ); 	// 标准的图片资源
			// The reverse of the vertical case: BOUtil computes the width first from the source
			// width, the ratio and the extra argument, and the height then follows from the source
			// size and that width.
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 3 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			countDownSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_digits, options ); 	// 标准的图片资源
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 10 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			scoresDigitSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_hud_clock_digits, options ); 	// 标准的图片资源
			// Uses the same helper call and extra argument as the score digits, so both digit
			// sprites are sized by the same rule, each from its own source.
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 10 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			hudClockDigitSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.scores_brain_level_sprite, options ); 	// 标准的图片资源
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 3 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			scoresBrainLevelSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_pts, options );
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 2 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			scoresPtsSprite = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			// PAUSE ICONS REUSE THE SIZE COMPUTED FOR THE PAUSE QUIT BUTTON
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_pause_quit_button, options ); 	// 标准的图片资源
			// width and height computed here stay in scope and are passed unchanged to the next
			// two decodes, so they set the size of all three pause controls.
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 2 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			pause_quit_button = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_pause_resume_icon, options );
			// Scaled to the quit button's size rather than its own source size, so if this
			// resource has different proportions it is stretched to match.
			pause_resume_icon = Bitmap.createScaledBitmap(sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_pause_quit_icon, options );
			pause_quit_icon = Bitmap.createScaledBitmap(sourcebmp, width, height, true );
			sourcebmp.recycle();

			// SCORES ICONS AND BUTTON REUSE THE SIZE COMPUTED FOR THE QUIT ICON
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_quit_icon, options ); 	// 标准的图片资源
			// Recomputed from the quit icon source. The retry icon and the scores button below are
			// forced to these same dimensions instead of their own.
			width = BOUtil.getHSpriteScaledWidth( sourcebmp.getWidth(), scrAspectRatio, 2 );
			height = BOUtil.getHSpriteScaledHeight( sourcebmp.getWidth(), sourcebmp.getHeight(), width );
			scoresQuitIcon = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_retry_icon, options ); 	// 标准的图片资源
			scoresRetryIcon = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
			
			sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_scores_button, options ); 	// 标准的图片资源
			// The last sprite of the resized branch. pauseBackground is not set in this branch and
			// is left to the common step after the if/else.
			scoresButton = Bitmap.createScaledBitmap( sourcebmp, width, height, true );
			sourcebmp.recycle();
		}
		else{
			// NO SCALING: DECODE EACH RESOURCE AS IT IS
			bottomRight = BitmapFactory.decodeResource( resources, R.raw.r_bottom_right, options );		// r_bottom_right.png
			getReady = BitmapFactory.decodeResource( resources, R.raw.r_get_ready, options );			// r_get_ready.png
			countDownSprite = BitmapFactory.decodeResource( resources, R.raw.r_countdown, options );	// r_countdown.png
			hudArms = BitmapFactory.decodeResource( resources, R.raw.r_hud_arms, options );			// r_hud_arms.png
			hudPauseSprite = BitmapFactory.decodeResource( resources, R.raw.r_hud_pause, options );	// r_hud_pause.png
			hudBonusSprite = BitmapFactory.decodeResource( resources, R.raw.r_hud_bonus_bar, options);	// r_hud_bonus_bar.png
			hudClockSprite = BitmapFactory.decodeResource( resources, R.raw.r_hud_clock, options);	// r_hud_clock.png
			hudClockDigitSprite = BitmapFactory.decodeResource( resources, R.raw.r_hud_clock_digits, options);	// r_hud_clock_digits.png
			finish = BitmapFactory.decodeResource( resources, R.raw.r_finish, options );			// r_finish.png
			pauseBackground = BitmapFactory.decodeResource( resources, R.raw.r_pause_background, options );	// r_pause_background.png
			pauseTitle = BitmapFactory.decodeResource(resources, R.raw.pause_text, options);		// pause_text.png
			pause_quit_button = BitmapFactory.decodeResource( resources, R.raw.r_pause_quit_button, options );		// r_pause_quit_button.png
			pause_resume_icon = BitmapFactory.decodeResource( resources, R.raw.r_pause_resume_icon, options );		// r_pause_resume_icon.png
			pause_quit_icon = BitmapFactory.decodeResource( resources, R.raw.r_pause_quit_icon, options );			// r_pause_quit_icon.png
			rightAnswersBox = BitmapFactory.decodeResource( resources, R.raw.r_scores_right_answers, options );		// r_scores_right_answers.png
			brainLevelBox = BitmapFactory.decodeResource( resources, R.raw.r_scores_brain_level, options );			// r_scores_brain_level.png
			finalScoreBox = BitmapFactory.decodeResource( resources, R.raw.r_scores_final_score, options);			// r_scores_final_score.png
			scoresDigitSprite = BitmapFactory.decodeResource( resources, R.raw.r_scores_digits, options);			// r_scores_digits.png
			scoresBrainLevelSprite = BitmapFactory.decodeResource( resources, R.raw.scores_brain_level_sprite, options);		// scores_brain_level_sprite.png
			scoresPtsSprite = BitmapFactory.decodeResource( resources, R.raw.r_scores_pts, options );			// r_scores_pts.png
			scoresButton = BitmapFactory.decodeResource( resources, R.raw.r_scores_button, options );			// r_scores_button.png
			scoresRetryIcon = BitmapFactory.decodeResource( resources, R.raw.r_retry_icon, options );			// r_retry_icon.png
			scoresQuitIcon = BitmapFactory.decodeResource( resources, R.raw.r_quit_icon, options );				// r_quit_icon.png
		}
		// PAUSE BACKGROUND IS ALWAYS SCALED IN WIDTH AND STRETCHED TO THE SCREEN HEIGHT
		sourcebmp = BitmapFactory.decodeResource( resources, R.raw.r_pause_background, options );			// r_pause_background.png
		pauseBackground = Bitmap.createScaledBitmap(									// 将图片资源按比例缩放，获取不同规格的图片
								sourcebmp, 
								(int)(sourcebmp.getWidth()*scrAspectRatio), 
								screenHeight, 
								true
						);
		// Released like the other sources, so only the screen-height copy is kept.
		sourcebmp.recycle();
	}
	
	/**
	 * Recycles all bitmaps and drops the references. Each field must be non-null here, so this
	 * throws NullPointerException if startLoading has not completed or if destroy already ran.
	 * Nothing may draw these bitmaps afterwards, since drawing a recycled bitmap fails.
	 */
	public static void destroy(){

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
		// Released like the rest, even though its final value is assigned outside startLoading's
		// two branches.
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
		// recycle must come before the null assignment in each pair, because the reference is
		// needed to free the pixels.
		scoresQuitIcon.recycle();
		scoresQuitIcon = null;
	}
	
}
