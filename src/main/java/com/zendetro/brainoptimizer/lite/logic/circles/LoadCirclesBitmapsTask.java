/*
 * Loads the circles game's sounds and bitmaps off the UI thread. onPreExecute puts the Circles
 * activity into its loading state. doInBackground registers six sounds and fills the static bitmap
 * fields on Circles. onPostExecute then tells the activity that loading has finished. The bitmaps
 * must be ready before anything reads them, for example the question factories measuring
 * Circles.circleButton or a Connection taking Circles.wireSprite when it is created. The activity
 * is held weakly so the task does not keep it alive, and the background and post steps skip their
 * work if it has been collected.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

/***
 * AsyncTask call for loading the circles sounds and bitmaps
 * 
 */
public class LoadCirclesBitmapsTask extends AsyncTask<Void, Void, Void> {
	private final WeakReference<Circles> mainReference;
	private final boolean scaleBitmaps;
	private final float scaleFactor;
	private final int screenHeight;

	/***
	 * 
	 * @param mainActivity
	 */
	public LoadCirclesBitmapsTask(Circles mainActivity) {
		// Scale settings are copied from BrainOptimizer when the task is built, on the calling
		// thread, so later changes to those fields do not affect this load.
		mainReference = new WeakReference<Circles>(mainActivity);
		scaleBitmaps = BrainOptimizer.scaleBitmaps;
		scaleFactor = BrainOptimizer.loadScaleFactor;
		screenHeight = BrainOptimizer.screenHeight;

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Circles mainActivity = mainReference.get();
		mainActivity.setLoading();

	}

	@Override
	protected Void doInBackground(Void... params) {
		// AsyncTask runs its work at background priority; 0 resets this thread to the default
		// priority.
		android.os.Process.setThreadPriority(0);
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled false the decoded bitmap keeps the resource's pixel size and is not
		// adjusted for screen density; any resizing is done below by scaleFactor alone.
		opts.inScaled = false;
		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inDither = false;
		// RGB_565 uses two bytes per pixel and keeps no alpha channel.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
		// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
		opts.inMutable = true;

		Bitmap bitmap_not_scaled;
		Circles mainActivity = mainReference.get();
		if (mainActivity != null) {
			Resources res = mainActivity.getApplicationContext().getResources();
			// Each sound id returned by SoundPool.load is stored under its BOGameView key.
			// SoundPool loads asynchronously, so a sound may not be playable the instant its id is
			// stored.
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));

			// Passes the same scale settings, resources and decode options to BOLogicBitmaps
			// before the circles bitmaps are decoded.
			BOLogicBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);

			// Scale bitmaps
			if (scaleBitmaps) {
				// Tutorial
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_tutorial, opts);
				// The full-size decode is scaled by scaleFactor on both axes, with the casts
				// truncating fractions: 200x100 at 0.75 gives 150x75. The source is then recycled
				// to free its memory.
				Circles.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				// Button
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_button, opts);
				Circles.circleButton = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				// Touch
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_touch, opts);
				Circles.circleTouch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * scaleFactor), (int) (bitmap_not_scaled.getHeight() * scaleFactor), true);
				bitmap_not_scaled.recycle();
				// Symbols
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_a_sprite, opts);
				// The symbol sprites are horizontal strips; 10 matches the symbols 0 to 9 that the
				// question factories draw from.
				int spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 10);
				int spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				Circles.symbolSpriteA = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				// Symbols B
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_b_sprite, opts);
				// Sheet B reuses the size computed from sheet A, so both sheets come out the same
				// size.
				Circles.symbolSpriteB = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				// Wire
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_wire_sprite, opts);
				// The wire sprite is measured as three vertical rows, the same count Connection
				// divides its height by for its default, right and wrong wires.
				spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 3);
				spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledHeight);
				Circles.wireSprite = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
				bitmap_not_scaled.recycle();

			} else {
				// Tutorial
				Circles.tutorial = BitmapFactory.decodeResource(res, R.raw.l_circles_tutorial, opts);
				// Button
				Circles.circleButton = BitmapFactory.decodeResource(res, R.raw.l_circles_button, opts);
				// Symbols
				Circles.symbolSpriteA = BitmapFactory.decodeResource(res, R.raw.l_circles_a_sprite, opts);
				// Symbols B
				Circles.symbolSpriteB = BitmapFactory.decodeResource(res, R.raw.l_circles_b_sprite, opts);
				// Touch
				Circles.circleTouch = BitmapFactory.decodeResource(res, R.raw.l_circles_touch, opts);
				// Wire
				Circles.wireSprite = BitmapFactory.decodeResource(res, R.raw.l_circles_wire_sprite, opts);

			}
		}
		// The result is Void; all work is delivered through the activity's maps and the Circles
		// static fields.
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		Circles mainActivity = mainReference.get();
		// Runs on the UI thread and is skipped if the activity has been collected.
		if (mainActivity != null)
			mainActivity.loadFinished();
	}
}
