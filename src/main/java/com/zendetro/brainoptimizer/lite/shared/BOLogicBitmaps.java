/*
 * Loads the bitmaps for the HUD, countdown, pause and scores screens into public static fields,
 * optionally scaling each one by a factor, and frees them all again. startLoading decodes each raw
 * resource with the given options. When scaling, each decoded bitmap is copied to its new size and
 * the full-size one is recycled at once, so only one unscaled image is held at a time. Sprite
 * sheets are sized through BOUtil helpers that take the frame count, and some icons reuse the size
 * computed for the sprite before them. destroy expects startLoading to have filled every field,
 * and recycles and nulls each of them.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zendetro.brainoptimizer.lite.R;

/**
 * It holds no instance state: every field is static and shared by the code that draws these
 * screens. The fields stay null until startLoading runs, and are null again after destroy.
 */
public class BOLogicBitmaps {

	public static Bitmap bottomRight;
	public static Bitmap getReady;
	public  static Bitmap finish;
	public static Bitmap pauseBackground;
	public static Bitmap countDownSprite;
	public static Bitmap hudArms;
	public static Bitmap hudPauseSprite;
	public static Bitmap hudBonusSprite;
	public static Bitmap hudClockSprite;
	public static Bitmap hudClockDigitSprite;
	public static Bitmap rightAnswersBox;
	public static Bitmap brainLevelBox;
	public static Bitmap finalScoreBox;
	public static Bitmap  scoresDigitSprite;
	public static Bitmap  scoresBrainLevelSprite;
	public static Bitmap scoresPtsSprite;
	public static Bitmap scoresButton;
	public static Bitmap scoresRetryIcon;
	public static Bitmap scoresQuitIcon;
	public static Bitmap pauseTitle;
	public static Bitmap pause_quit_button;
	public static Bitmap pause_resume_icon;
	public static Bitmap pause_quit_icon;
	
	
	
	/**
	 * Both branches assign all 23 fields. With scale true, plain images are multiplied by
	 * scaleFactor and truncated to int, so a 201x80 image at 1.5 becomes 301x120. options is
	 * passed to every decode, and screenHeight is used only for the pause background.
	 */
	public static void startLoading( boolean scale, float scaleFactor, Resources res, BitmapFactory.Options options, int screenHeight){
		
		Bitmap bitmap_not_scaled;
		
		// Each bitmap here is built in three steps: decode, create the scaled copy, then recycle
		// the original. Scaling must come before the recycle, because a recycled bitmap can no
		// longer be copied.
		if( scale ){
			//bottom right
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_bottom_right, options);
			bottomRight = Bitmap.createScaledBitmap(bitmap_not_scaled,(int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			// Recycling right after scaling frees the decoded full-size pixels before the next
			// resource is decoded. bitmap_not_scaled is reused for every image.
			bitmap_not_scaled.recycle();

			
			//get ready
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_get_ready, options);
			getReady = Bitmap.createScaledBitmap(bitmap_not_scaled,(int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//hud arms
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_hud_arms, options);
			hudArms = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//finish
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_finish, options);
			finish = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//pause title text
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.pause_text, options);
			pauseTitle =  Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//Right answers box
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_scores_right_answers, options);
			rightAnswersBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//Brain level box
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_scores_brain_level, options);
			brainLevelBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			//final score box
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_scores_final_score, options);
			finalScoreBox = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor),(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
			bitmap_not_scaled.recycle();
			
			
			// HUD pause sprite, 2 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_hud_pause, options);
			// This is a vertical sheet of 2 frames. The scaled height comes from the original
			// height, scaleFactor and the frame count. The width then comes from the original
			// width and height together with that new height.
			int spriteH =  BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			int spriteW =  BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteH);
			hudPauseSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			
			// HUD bonus bar, vertical sprite , 2 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_hud_bonus_bar, options);
			spriteH =  BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			spriteW =  BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteH);
			hudBonusSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			
			
			// HUD clock, vertical sprite , 2 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_hud_clock, options);
			spriteH =  BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
			spriteW =  BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteH);
			hudClockSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			
			
			

			
			
			// Countdown sprite, , 3 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_countdown, options);
			// This is a horizontal sheet with its frames side by side. Here the width is computed
			// first, from the original width, scaleFactor and 3 frames. The height follows from
			// the original size and that width.
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			countDownSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			
			//scores digits, , 10 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_scores_digits, options);
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			scoresDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			//hud clock digit sprite, , 10 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_hud_clock_digits, options);
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			hudClockDigitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			//scores brain level sprite, , 3 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.scores_brain_level_sprite, options);
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 3);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			scoresBrainLevelSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			//scores points sprite, , 2 frames		
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_scores_pts, options);
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			scoresPtsSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			

			
			//pause quit button, horizontal sprite 2 frames	
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_pause_quit_button, options);
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);
			pause_quit_button = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			//resume icon
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_pause_resume_icon, options);
			// This icon, and the quit icon below, take the spriteW and spriteH left by the pause
			// quit button, so both get the button's size rather than one of their own. Moving or
			// changing the button's computation changes them too.
			pause_resume_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			
			//quit icon
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_pause_quit_icon, options);
			pause_quit_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();			
			
			
			//scores quit icon
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_quit_icon, options);
			// A fresh size is computed from this icon as a 2-frame horizontal sheet. The retry
			// icon and scores button below reuse it, so this must stay before them.
			spriteW =   BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
			spriteH =  BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight() , spriteW);			
			scoresQuitIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
			//scores retry icon
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_retry_icon, options);
			// This takes the scores quit icon's size rather than one derived from this resource.
			scoresRetryIcon = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();			
			
			//scores button sprite
			bitmap_not_scaled = BitmapFactory.decodeResource( res, R.raw.l_scores_button, options);
			// The scores button also keeps the quit icon's size, so the quit icon, retry icon and
			// button share one size.
			scoresButton = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteW, spriteH, true);
			bitmap_not_scaled.recycle();
			
		}else{
			// Without scaling, each image, sprite sheets included, is used exactly as decoded, so
			// frame sizes come straight from the resources.
			bottomRight = BitmapFactory.decodeResource(res, R.raw.l_bottom_right, options);	
			getReady = BitmapFactory.decodeResource(res, R.raw.l_get_ready, options);
			countDownSprite = BitmapFactory.decodeResource(res, R.raw.l_countdown, options);			
			hudArms = BitmapFactory.decodeResource(res, R.raw.l_hud_arms, options);
			hudPauseSprite = BitmapFactory.decodeResource(res, R.raw.l_hud_pause, options);
			hudBonusSprite = BitmapFactory.decodeResource(res, R.raw.l_hud_bonus_bar, options);
			hudClockSprite = BitmapFactory.decodeResource(res, R.raw.l_hud_clock, options);
			hudClockDigitSprite = BitmapFactory.decodeResource( res, R.raw.l_hud_clock_digits, options);
			finish = BitmapFactory.decodeResource(res, R.raw.l_finish, options);
			pauseBackground = BitmapFactory.decodeResource(res, R.raw.l_pause_background, options);
			pauseTitle = BitmapFactory.decodeResource(res, R.raw.pause_text, options);
			pause_quit_button = BitmapFactory.decodeResource( res, R.raw.l_pause_quit_button, options);
			pause_resume_icon = BitmapFactory.decodeResource(res, R.raw.l_pause_resume_icon,  options);
			pause_quit_icon = BitmapFactory.decodeResource( res, R.raw.l_pause_quit_icon, options);
			rightAnswersBox = BitmapFactory.decodeResource(res, R.raw.l_scores_right_answers, options);
			brainLevelBox = BitmapFactory.decodeResource(res, R.raw.l_scores_brain_level, options);
			finalScoreBox = BitmapFactory.decodeResource(res, R.raw.l_scores_final_score, options);
			scoresDigitSprite = BitmapFactory.decodeResource( res, R.raw.l_scores_digits, options);
			scoresBrainLevelSprite = BitmapFactory.decodeResource( res, R.raw.scores_brain_level_sprite, options);
			scoresPtsSprite = BitmapFactory.decodeResource( res, R.raw.l_scores_pts, options);
			scoresButton = BitmapFactory.decodeResource( res, R.raw.l_scores_button, options);
			scoresRetryIcon = BitmapFactory.decodeResource( res, R.raw.l_retry_icon,options);
			scoresQuitIcon = BitmapFactory.decodeResource( res, R.raw.l_quit_icon,options);
		
		}
		
		
		//pause background full screen
		bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_pause_background, options);
		// This runs after either branch, so pauseBackground always ends as this version. Its width
		// is scaled by scaleFactor and its height is stretched to screenHeight: a 320x480 image at
		// 1.5 on an 800-pixel-tall screen becomes 480x800. The height is stretched even when scale
		// is false or scaleFactor is 1.
		pauseBackground = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), screenHeight, true); 
		bitmap_not_scaled.recycle();

	}
	
	/**
	 * Recycles and nulls all 23 bitmaps, so nothing may draw them afterwards. Each field is
	 * dereferenced without a null check. This must therefore follow a completed startLoading and
	 * must not run twice in a row: a second call throws NullPointerException at bottomRight.
	 */
	public static void destroy (){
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
