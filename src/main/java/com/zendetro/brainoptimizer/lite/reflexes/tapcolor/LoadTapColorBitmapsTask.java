/*
 * Loads the tap-colour game's sounds and images on a worker thread while the activity shows its
 * loading state. onPreExecute calls setLoading on the UI thread. doInBackground registers six
 * sounds in the activity's pool and decodes the tutorial and four sprites into TapColor's static
 * fields, scaled or at stored size. onPostExecute calls loadFinished. The question factories read
 * TapColor.squareSprite, so they rely on this load having run. The activity is held only through a
 * WeakReference; once it is collected, loading and the finish callback are skipped.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadTapColorBitmapsTask extends AsyncTask<Void,Void,Void> {
	
	private final WeakReference<TapColor> mainReference;
	private final boolean scaleBitmaps;
	private final float scaleFactor;
	private final int screenHeight;
	
	public LoadTapColorBitmapsTask(TapColor mainActivity) {
		super();
		mainReference = new WeakReference<TapColor>(mainActivity);
		// The scaling settings and screen height are copied from BrainOptimizer when the task is
		// built, so later changes to those statics don't affect a load in progress.
		scaleBitmaps = BrainOptimizer.scaleBitmaps;
		scaleFactor = BrainOptimizer.loadScaleFactor;
		screenHeight = BrainOptimizer.screenHeight;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		TapColor mainActivity = mainReference.get();
		
		mainActivity.setLoading();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// AsyncTask workers run at background priority; raising this thread to default priority
		// lets the load compete normally with other threads.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		
		// inScaled false keeps decoded images at their stored pixel size, so the only scaling
		// comes from scaleFactor below. RGB_565 uses two bytes per pixel and has no alpha channel.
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
		
		TapColor mainActivity = mainReference.get();
		
		// If the activity has already been collected, nothing is loaded, and onPostExecute finds
		// it null too.
		if (mainActivity != null) {
			
			Resources res = mainActivity.getApplicationContext().getResources();
			
			// Each load returns a sound-pool ID, stored under the shared game-view key for that
			// sound, all at priority 1.
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.countdown_numbers, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP,
					mainActivity.soundsPool.load(mainActivity
							.getApplicationContext(), R.raw.level_up, 1));
			
			// The shared reflex-game bitmaps are loaded with the same scaling settings and decode
			// options.
			BOReflexesBitmaps.startLoading(scaleBitmaps, scaleFactor, res,
					opts, screenHeight);
			
			if (scaleBitmaps) {
				
				// Every scaled image follows the same steps. It is decoded at native size, a
				// scaled copy goes into the static field, and the unscaled bitmap is recycled to
				// free its memory before the next decode.
				bitmap_not_scaled = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_tutorial, opts);
				TapColor.tutorial = Bitmap
						.createScaledBitmap(
								bitmap_not_scaled,
								(int) (bitmap_not_scaled.getWidth() * scaleFactor),
								(int) (bitmap_not_scaled.getHeight() * scaleFactor),
								true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_squares_sprite, opts);
				
				// BOUtil works out the strip's scaled width from its width, scaleFactor and frame
				// count, then the height from that width and the original size.
				int spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(),
						scaleFactor, TapColor.SQUARE_SPRITE_FRAMES);
				int spriteScaledHeight = BOUtil.getHSpriteScaledHeight(
						bitmap_not_scaled.getWidth(),
						bitmap_not_scaled.getHeight(),
						spriteScaledWidth);
				TapColor.squareSprite = Bitmap.createScaledBitmap(
						bitmap_not_scaled,
						spriteScaledWidth,
						spriteScaledHeight,
						true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_tri_sprite, opts);
				
				spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(),
						scaleFactor, TapColor.TRI_SPRITE_FRAMES);
				spriteScaledHeight = BOUtil.getHSpriteScaledHeight(
						bitmap_not_scaled.getWidth(),
						bitmap_not_scaled.getHeight(),
						spriteScaledWidth);
				TapColor.triSprite = Bitmap.createScaledBitmap(bitmap_not_scaled,
						spriteScaledWidth,
						spriteScaledHeight,
						true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_touch_sprite, opts);
				
				spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(),
						scaleFactor, 8);
				spriteScaledHeight = BOUtil.getHSpriteScaledHeight(
						bitmap_not_scaled.getWidth(),
						bitmap_not_scaled.getHeight(),
						spriteScaledWidth);
				TapColor.touchSprite = Bitmap.createScaledBitmap(
						bitmap_not_scaled,
						spriteScaledWidth,
						spriteScaledHeight,
						true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_question_sprite, opts);
				
				// The question sprite is sized the other way round: the height comes first from
				// the frame count, and the width is derived from it.
				spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(),
						scaleFactor, TapColor.BACKGROUND_SPRITE_FRAMES);
				spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(),
						bitmap_not_scaled.getHeight(),
						spriteScaledHeight);
				TapColor.questionSprite = Bitmap.createScaledBitmap(
						bitmap_not_scaled,
						spriteScaledWidth,
						spriteScaledHeight,
						true);
				bitmap_not_scaled.recycle();
				
			} else {
				// Without scaling, each image is decoded once and used at its stored size.
				TapColor.tutorial = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_tutorial, opts);
				TapColor.squareSprite = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_squares_sprite, opts);
				TapColor.triSprite = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_tri_sprite, opts);
				TapColor.questionSprite = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_question_sprite, opts);
				TapColor.touchSprite = BitmapFactory.decodeResource(res,
						R.raw.r_tapcolor_touch_sprite, opts);
			}
		}
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// Runs on the UI thread; loadFinished is skipped if the activity is gone.
		TapColor mainActivity = mainReference.get();
		if (mainActivity != null)
			mainActivity.loadFinished();
	}
	
}
