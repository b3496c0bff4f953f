/*
 * Loads the Sequences game's sounds and bitmaps off the UI thread and notifies the activity when
 * done. The constructor copies the scaling flag, scale factor and screen height from
 * BrainOptimizer statics. onPreExecute calls setLoading on the activity. doInBackground registers
 * six sounds in the activity's pool and map, starts the shared number bitmaps, and decodes seven
 * bitmaps into Sequences static fields, scaled or not. onPostExecute calls loadFinished. If the
 * activity has been collected, the background loading is skipped and loadFinished is not called.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Process;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BONumbersBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadSequencesBitmapsTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Held weakly so the running task does not keep the activity alive after it is destroyed.
	 */
	private final WeakReference<Sequences> mainReference;
	
	private final boolean scaleBitmaps;
	
	private final float scaleFactor;
	
	private final int screenHeight;

	/**
	 * The settings are read once here, so changes to the BrainOptimizer statics after construction
	 * do not affect this load.
	 */
	public LoadSequencesBitmapsTask(Sequences mainActivity) {
		mainReference = new WeakReference<Sequences>(mainActivity);
		scaleBitmaps = BrainOptimizer.scaleBitmaps;
		scaleFactor = BrainOptimizer.loadScaleFactor;
		screenHeight = BrainOptimizer.screenHeight;
	}
		
	@Override
	protected void onPreExecute() {
		super.onPreExecute();		

		Sequences mainActivity = mainReference.get();
		
		mainActivity.setLoading();
	}

	/*
	 * load the sounds and the images, scaled if required
	 */
	@Override
	protected Void doInBackground(Void... params) {

		// run the loading at the default thread priority
		Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
		
		// These options are shared by every decode below and by BONumbersBitmaps. inScaled=false
		// decodes at the file's own pixel size, ignoring screen density, so scaleFactor alone
		// decides the final size. RGB_565 uses two bytes per pixel and keeps no alpha channel.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inScaled = false;
		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inDither = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
		// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
		opts.inMutable = true;
		
		// If the activity is gone, nothing is loaded and the method just returns null.
		Sequences mainActivity = mainReference.get();

		if (mainActivity != null) {
			
			Resources res = mainActivity.getApplicationContext().getResources();
			
			// Each SoundPool.load returns a sound id, priority 1, and that id is stored under the
			// game's sound key. Playback elsewhere looks sounds up by these keys.
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP,
					mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));			
			
			// The number bitmaps shared with other games are loaded with the same options, scale
			// and screen height.
			BONumbersBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);
			
			if (scaleBitmaps) {
				
				Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_tutorial, opts);
				// Width and height are multiplied by scaleFactor and truncated, e.g. 101 px at
				// 0.75 gives 75.75, so 75. Recycling the source afterwards frees the unscaled
				// pixels at once instead of waiting for garbage collection.
				Sequences.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_digit_sprite, opts);
				// The sprite is passed to BOUtil with 10 as the frame count. Its height is derived
				// from the original size and the new width, not multiplied directly by
				// scaleFactor.
				int spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
				int spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				Sequences.digitSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_default, opts);
				Sequences.btDefault = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_touchdown, opts);
				Sequences.btTouchDown = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_right_pressed, opts);
				Sequences.btRightPressed = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_wrong_default, opts);
				Sequences.btWrongDefault = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_wrong_pressed, opts);
				Sequences.btWrongPressed = Bitmap.createScaledBitmap(bitmap_not_scaled,
						(int) (bitmap_not_scaled.getWidth() * scaleFactor), 
						(int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				
			} else {
				
				// Without scaling, each bitmap is kept at its decoded native pixel size.
				Sequences.tutorial = BitmapFactory.decodeResource(res, R.raw.n_sequences_tutorial, opts);
				Sequences.digitSprite = BitmapFactory.decodeResource(res, R.raw.n_sequences_digit_sprite, opts);
				Sequences.btDefault = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_default, opts);
				Sequences.btTouchDown = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_touchdown, opts);
				Sequences.btRightPressed = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_right_pressed, opts);
				Sequences.btWrongDefault = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_wrong_default, opts);
				Sequences.btWrongPressed = BitmapFactory.decodeResource(res, R.raw.n_sequences_bt_wrong_pressed, opts);
			}

		}
		
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		
		// Runs on the UI thread after loading and reports completion only if the activity still
		// exists.
		Sequences mainActivity = mainReference.get();
		
		if (mainActivity != null)
			mainActivity.loadFinished();
	}
	
}
