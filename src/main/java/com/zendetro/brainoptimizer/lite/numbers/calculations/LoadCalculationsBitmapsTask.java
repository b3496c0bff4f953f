/*
 * Loads the sounds and sprites for the Calculations screen on a background thread and stores the
 * bitmaps in Calculations' static fields, where the keypad buttons read them. The scaling settings
 * are copied from BrainOptimizer when the task is constructed. onPreExecute calls setLoading.
 * doInBackground then registers six sounds, starts BONumbersBitmaps loading and decodes six
 * bitmaps, rescaling each and recycling the unscaled copy when scaling is enabled. onPostExecute
 * calls loadFinished, but only if the activity still exists.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BONumbersBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadCalculationsBitmapsTask extends AsyncTask<Void,Void,Void> {
	
	/**
	 * Held weakly so the running task does not keep the activity alive; doInBackground and
	 * onPostExecute check it for null.
	 */
	private final WeakReference<Calculations> mainReference;
	private final boolean scaleBitmaps;
	private final float scaleFactor;
	private final int screenHeight;
	
	public LoadCalculationsBitmapsTask(Calculations mainActivity) {
		
	    mainReference = new WeakReference<Calculations>(mainActivity);
	    scaleBitmaps = BrainOptimizer.scaleBitmaps;
	    scaleFactor = BrainOptimizer.loadScaleFactor;
	    screenHeight = BrainOptimizer.screenHeight;
	}
	
	@Override
	protected void onPreExecute() {
		
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground starts.
		Calculations mainActivity = mainReference.get();
		mainActivity.setLoading();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		
		// Run the loading thread at default priority
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		
		// inScaled false decodes at the resource's own pixel size with no density scaling; RGB_565
		// stores two bytes per pixel with no alpha channel.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inDither = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
		// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
		opts.inMutable = true;
		
		Bitmap bitmap_not_scaled;
		int newWidth;
		int newHeight;
		
		// Get Main activity
		Calculations mainActivity = mainReference.get();
		
		// If the activity has been collected, nothing is loaded; onPostExecute then skips
		// loadFinished as well.
		if (mainActivity != null) {
			
			// Get resources
			Resources res = mainActivity.getApplicationContext().getResources();
			
			// Load sounds
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
			// SoundPool.load returns a sound ID at once while the pool decodes; the IDs are stored
			// under BOGameView keys for later playback.
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));
			
			// Load countdown bitmaps
			BONumbersBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);
			
			// Load main game bitmaps
			if (scaleBitmaps) {
				
				// Tutorial
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_tutorial,opts);
				// Uniform scale with truncation, e.g. an 800x600 bitmap at scaleFactor 0.75
				// becomes 600x450.
				Calculations.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				// Enter button
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_enter_bt,opts);
				// Height is computed first with a frame count of 2, matching the two stacked
				// frames that KeyboardButton halves the height for; width then follows from the
				// new height.
				newHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
				newWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), newHeight);
				Calculations.enterSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, newWidth, newHeight, true);			
				bitmap_not_scaled.recycle();
				
				// Calculation frame
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_answers_box,opts);
				// The answers box is scaled the same way as a two-frame vertical sheet.
				newHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
				newWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), newHeight);
				Calculations.calculationBoxSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, newWidth, newHeight, true);
				bitmap_not_scaled.recycle();
				
				// Result button
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_result_bt,opts);
				// Horizontal sheets are scaled width first with a frame count of 2, matching the
				// side-by-side frames that KeyboardButton halves the width for; height follows
				// from the new width.
				newWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				newHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), newWidth);
				Calculations.resultSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, newWidth, newHeight, true);			
				bitmap_not_scaled.recycle();
				
				// Keyboard buttons
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_keyboard_bt,opts);
				newWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				newHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), newWidth);
				Calculations.buttonSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, newWidth, newHeight, true);			
				bitmap_not_scaled.recycle();
				
				// Digits
				bitmap_not_scaled = BitmapFactory.decodeResource(res,R.raw.n_calculations_game_digits,opts);
				// The digit sheet is scaled with 14 frames, the same count ResultButton passes to
				// BONumberText.
				newWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 14);
				newHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), newWidth);
				Calculations.digitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, newWidth, newHeight, true);			
				bitmap_not_scaled.recycle();
				
			} else {
				
				// Without scaling, each sprite is used at its decoded size.
				Calculations.tutorial = BitmapFactory.decodeResource(res,R.raw.n_calculations_tutorial,opts);
				Calculations.calculationBoxSprite = BitmapFactory.decodeResource(res,R.raw.n_calculations_answers_box,opts);
				Calculations.resultSprite = BitmapFactory.decodeResource(res,R.raw.n_calculations_result_bt,opts);
				Calculations.buttonSprite = BitmapFactory.decodeResource(res,R.raw.n_calculations_keyboard_bt,opts);
				Calculations.enterSprite = BitmapFactory.decodeResource(res,R.raw.n_calculations_enter_bt,opts);
				Calculations.digitSprite = BitmapFactory.decodeResource(res,R.raw.n_calculations_game_digits,opts);
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		
		// Runs on the UI thread after loading completes.
		Calculations mainActivity = mainReference.get();
		if (mainActivity != null)
			mainActivity.loadFinished();
	}
}
