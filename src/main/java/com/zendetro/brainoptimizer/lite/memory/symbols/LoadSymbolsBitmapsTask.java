/*
 * Loads the Symbols game's sounds and bitmaps on a worker thread. The bitmaps go into static
 * fields of Symbols and the sound ids into the activity's soundsMap. onPreExecute puts the
 * activity into its loading state, doInBackground does the decoding, and onPostExecute calls
 * loadFinished only if the activity is still reachable. The scaling settings are copied from
 * BrainOptimizer when the task is constructed, so one run uses one consistent set of values.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.R;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadSymbolsBitmapsTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Held weakly so a running task does not keep the activity alive; doInBackground and
	 * onPostExecute skip their work when the reference has been cleared.
	 */
	private final WeakReference<Symbols> mainReference;
	private final boolean scaleBitmaps;
	private final float scaleFactor;
	private final int screenHeight;
	
	public LoadSymbolsBitmapsTask(Symbols mainActivity) {
		  mainReference = new WeakReference<Symbols>(mainActivity);
		  // Read on the thread that creates the task, so doInBackground works from a fixed
		  // snapshot even if the BrainOptimizer statics change later.
		  scaleBitmaps = BrainOptimizer.scaleBitmaps;
		  scaleFactor = BrainOptimizer.loadScaleFactor;
		  screenHeight = BrainOptimizer.screenHeight;
    }
	
	@Override
    protected void onPreExecute() {
        super.onPreExecute();
        Symbols mainActivity = mainReference.get();
        mainActivity.setLoading();
    }
	
	/**
	 * The suppression covers the deprecated inPurgeable and inInputShareable options set below.
	 */
	@SuppressWarnings("deprecation")
	@Override
	protected Void doInBackground(Void... params) {		
		// AsyncTask runs its worker at background priority; resetting it to default lets loading
		// compete with other threads at normal priority.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		Bitmap bitmap_not_scaled;
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
	    // With no density scaling at decode, the decoded size equals the stored image, so
	    // scaleFactor alone decides the final size.
	    opts.inScaled = false;
	    opts.inInputShareable = true;
	    opts.inPurgeable = true;
	    opts.inDither = true;
	    
	    // Full 32-bit colour with alpha, applied to every bitmap decoded with these options.
	    opts.inPreferredConfig = Bitmap.Config.ARGB_8888;
	    // Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
	    // bitmap already has, it would hand back that bitmap, which is then recycled as the source.
	    opts.inMutable = true;
	    
		Symbols mainActivity = mainReference.get();
        
        // If the activity is gone, nothing is loaded and the method just returns null.
        if (mainActivity!=null) {
        	Resources res = mainActivity.getApplicationContext().getResources();
        	
        	//init sounds
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_NUMBERS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_numbers, 1));
			// Each SoundPool.load returns an id that is stored under its BOGameView key. SoundPool
			// decodes asynchronously, so an id can exist before its sound is ready to play.
			mainActivity.soundsMap.put(BOGameView.SOUND_COUNTDOWN_START, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.countdown_start, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LAST_SECONDS, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.last_seconds, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_RIGHT, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.right, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_WRONG, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.wrong, 1));
			mainActivity.soundsMap.put(BOGameView.SOUND_LEVEL_UP, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.level_up, 1));
			
			//initialize memory bitmaps
			BOMemoryBitmaps.startLoading(scaleBitmaps, scaleFactor, res, opts, screenHeight);
			
			// Scaled path: each image is decoded at full size, copied at the target size, then the
			// full-size source is recycled before the next decode to limit peak memory.
			if (scaleBitmaps) {
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_tutorial, opts);
				// Both axes are multiplied by scaleFactor and truncated; for example 400x300 at
				// 0.75 gives 300x225.
				Symbols.tutorial = Bitmap.createScaledBitmap(bitmap_not_scaled, (int)(bitmap_not_scaled.getWidth()*scaleFactor), (int)(bitmap_not_scaled.getHeight()*scaleFactor), true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_ready, opts);
				// Height comes from BOUtil and width follows from it. ReadyButton later halves
				// this bitmap's height into two frames.
				int rHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), scaleFactor, 2);
				int rWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), rHeight);
				Symbols.ready = Bitmap.createScaledBitmap(bitmap_not_scaled, rWidth, rHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_circle, opts);
				// Computed once from the circle and reused for all six symbols, so every shape
				// gets the same size. NormalSymbolQuestionFactory takes one eighth of this width
				// as the symbol size.
				int sWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 8);
				int sHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), sWidth);
				Symbols.symbol_circle = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_triangle, opts);
				Symbols.symbol_triangle = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_square, opts);
				Symbols.symbol_square = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_losangle, opts);
				Symbols.symbol_losangle = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_pentagon, opts);
				Symbols.symbol_pentagon = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_hexagon, opts);
				Symbols.symbol_hexagon = Bitmap.createScaledBitmap(bitmap_not_scaled, sWidth, sHeight, true);
				bitmap_not_scaled.recycle();
			}
			else {
				// Unscaled path: every image is decoded at its stored size with the same options.
				Symbols.tutorial = BitmapFactory.decodeResource(res, R.raw.m_symbols_tutorial, opts);
				
				Symbols.symbol_circle = BitmapFactory.decodeResource(res, R.raw.m_symbols_circle, opts);
				Symbols.symbol_triangle = BitmapFactory.decodeResource(res, R.raw.m_symbols_triangle, opts);
				Symbols.symbol_square = BitmapFactory.decodeResource(res, R.raw.m_symbols_square, opts);
				Symbols.symbol_losangle = BitmapFactory.decodeResource(res, R.raw.m_symbols_losangle, opts);
				Symbols.symbol_pentagon = BitmapFactory.decodeResource(res, R.raw.m_symbols_pentagon, opts);
				Symbols.symbol_hexagon = BitmapFactory.decodeResource(res, R.raw.m_symbols_hexagon, opts);
				
				Symbols.ready = BitmapFactory.decodeResource(res, R.raw.m_symbols_ready, opts);
			}
        }
		
		// The result type is Void, so null is the only value that can be returned.
		return null;
	}
	
	@Override
	protected void onPostExecute(Void result) {
		// This runs on the UI thread; loadFinished is skipped if the activity has been collected.
		Symbols mainActivity = mainReference.get();
        if (mainActivity != null)
            mainActivity.loadFinished();
	}
	

}
