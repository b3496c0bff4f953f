/*
 * Loads the sounds and bitmaps for the Blocks game off the UI thread, so that the game can start
 * only once they are ready. Before the work starts, the activity is switched into its loading
 * state. The background step registers six sounds in the activity's sound pool, asks
 * BOLogicBitmaps to start its own loading, and then decodes the tutorial image and thirteen square
 * images into static fields of Blocks, scaling each one when scaling is enabled. Afterwards, on
 * the UI thread, loadFinished is called on the activity if it still exists.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Process;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;

import java.lang.ref.WeakReference;

public class LoadBlocksBitmapsTask extends AsyncTask<Void, Void, Void> {
	
	/**
	 * Holds the activity weakly so that a running task does not keep a finished activity in
	 * memory; get() returns null once the activity has been collected.
	 */
	private final WeakReference<Blocks> mainReference;
	/**
	 * The scaling flag, scale factor and screen height are copied from BrainOptimizer when the
	 * task is built, so later changes to those statics do not affect a task that is already
	 * running.
	 */
	private final boolean scaleBitmaps;
	private final float scaleFactor;

	private final int screenHeight;
	
	public LoadBlocksBitmapsTask(Blocks mainActivity) {
		mainReference = new WeakReference<Blocks>(mainActivity);
		scaleBitmaps = BrainOptimizer.scaleBitmaps;
		scaleFactor = BrainOptimizer.loadScaleFactor;
		screenHeight = BrainOptimizer.screenHeight;
	}
	
	@Override 
	protected void onPreExecute() {
		super.onPreExecute();
		
		// Runs on the UI thread before doInBackground, so the activity is already in its loading
		// state before any resource is decoded.
		Blocks mainActivity = mainReference.get();
		mainActivity.setLoading();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
        // Resets this worker thread to default priority, which is higher than the background
        // priority that AsyncTask threads otherwise run at.
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);

    	// One options object is reused for every decode in this method and is also passed to
    	// BOLogicBitmaps, so all of these images share the same settings.
    	BitmapFactory.Options opts = new BitmapFactory.Options();
    	// With inScaled off, each image is decoded at its stored pixel size with no density
    	// scaling, so scaleFactor is the only scaling applied.
    	opts.inScaled = false;
    	opts.inInputShareable = true;
    	opts.inPurgeable = true;
    	opts.inDither = false;
    	// RGB_565 stores two bytes per pixel and has no alpha channel, which halves the memory of
    	// ARGB_8888 but drops transparency.
    	opts.inPreferredConfig = Bitmap.Config.RGB_565;
    	// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
    	// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
    	opts.inMutable = true;

    	// If the activity is already gone, nothing is loaded, and onPostExecute skips loadFinished
    	// for the same reason.
    	Blocks mainActivity = mainReference.get();
    	if ( mainActivity != null) {
    		
			Resources res = mainActivity.getApplicationContext().getResources();
    		
			Bitmap bitmap_not_scaled;
			
	    	// Each call stores the ID returned by SoundPool.load under its BOGameView key, so
	    	// later code can play the sound by that key; the final argument 1 is the load
	    	// priority.
	    	mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));
			
			// Passes the same scaling flag, factor, resources, decode options and screen height to
			// BOLogicBitmaps before the images specific to this game are decoded here.
			BOLogicBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);
			
			if (scaleBitmaps) {
				

				// Each image is decoded at full size, copied at the scaled size with filtering,
				// and the full-size copy is recycled at once so its pixel memory is freed before
				// the next decode. For example, a 200×101 image with a scale factor of 0.75
				// becomes 150×75, because the int casts truncate 75.75 down to 75.
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_tutorial, opts);
				Blocks.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();		
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_blue_square, opts);
				Blocks.square_blue = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();	
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_blue_square_touch, opts);
				Blocks.square_blue_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_orange_square, opts);
				Blocks.square_orange = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();				
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_orange_square_touch, opts);
				Blocks.square_orange_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();	
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_yellow_square, opts);
				Blocks.square_yellow = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();			
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_yellow_square_touch, opts);
				Blocks.square_yellow_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();	
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_purple_square, opts);
				Blocks.square_purple = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();				
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_purple_square_touch, opts);
				Blocks.square_purple_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_green_square, opts);
				Blocks.square_green = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();				
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_green_square_touch, opts);
				Blocks.square_green_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();			
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_red_square, opts);
				Blocks.square_red = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();				
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_red_square_touch, opts);
				Blocks.square_red_touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();		

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_empty_square, opts);
				Blocks.square_empty = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();				
				
			} else {
				
				// When scaling is off, the decoded bitmaps are stored as they are, at their native
				// pixel size.
				Blocks.tutorial = BitmapFactory.decodeResource(res, R.raw.l_blocks_tutorial, opts);
		    	Blocks.square_blue = BitmapFactory.decodeResource(res, R.raw.l_blocks_blue_square, opts);
		    	Blocks.square_blue_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_blue_square_touch, opts);
		    	
		    	Blocks.square_orange = BitmapFactory.decodeResource(res, R.raw.l_blocks_orange_square, opts);
		    	Blocks.square_orange_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_orange_square_touch, opts);

		    	Blocks.square_yellow = BitmapFactory.decodeResource(res, R.raw.l_blocks_yellow_square, opts);
		    	Blocks.square_yellow_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_yellow_square_touch, opts);

		    	Blocks.square_purple = BitmapFactory.decodeResource(res, R.raw.l_blocks_purple_square, opts);
		    	Blocks.square_purple_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_purple_square_touch, opts);

		    	Blocks.square_green = BitmapFactory.decodeResource(res, R.raw.l_blocks_green_square, opts);
		    	Blocks.square_green_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_green_square_touch, opts);

		    	Blocks.square_red = BitmapFactory.decodeResource(res, R.raw.l_blocks_red_square, opts);
		    	Blocks.square_red_touch = BitmapFactory.decodeResource(res, R.raw.l_blocks_red_square_touch, opts);
		    	
		    	Blocks.square_empty = BitmapFactory.decodeResource(res, R.raw.l_blocks_empty_square, opts);
			}
    	}
    	// The task declares a Void result type, so null is its only possible return value.
    	return null;
	}
	
	@Override
	  protected void onPostExecute(Void result) {
	    // Runs on the UI thread after doInBackground finishes; the activity is looked up again
	    // because it may have been destroyed during loading.
	    Blocks mainActivity = mainReference.get();
	    if (mainActivity != null)
	    	mainActivity.loadFinished();
	  }
}
