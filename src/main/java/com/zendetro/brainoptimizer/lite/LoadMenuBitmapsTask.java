/*
 * Loads the main menu's click sound and every menu bitmap on a worker thread, storing the bitmaps
 * in static fields of BrainOptimizer and the sound in the activity's soundsPool and soundsMap. The
 * call order is fixed by AsyncTask: onPreExecute puts the activity into its loading state on the
 * UI thread, doInBackground does all decoding, and onPostExecute calls loadFinished back on the UI
 * thread. When scaleBitmaps is set, each image is decoded at its file size, copied at a computed
 * size and the source recycled; otherwise the decoded images are stored unchanged. One size is
 * computed per group and reused, so images in a group come out the same size.
 */
package com.zendetro.brainoptimizer.lite;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.AsyncTask;
import android.util.SparseIntArray;

import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.lang.ref.WeakReference;

public class LoadMenuBitmapsTask extends AsyncTask<Void, Void, Void> {
	/**
	 * Weak handle to the activity; get() returns null once it has been collected, and a cleared
	 * reference stays cleared for the rest of the task.
	 */
	private final WeakReference<BrainOptimizer> mainReference;
	/**
	 * Chooses between the scale-then-recycle branch and the branch that keeps bitmaps at their
	 * decoded size.
	 */
	private final boolean scaleBitmaps;
	private final float scaleFactor;
	
	public LoadMenuBitmapsTask (BrainOptimizer mainActivity, boolean scaleBitmaps) {
		// Use WeakReference so BrainOptimizer can be garbage collected
		this.mainReference = new WeakReference<BrainOptimizer>(mainActivity);
		this.scaleBitmaps = scaleBitmaps;
		// The float is copied when the task is built, so a later change to
		// BrainOptimizer.loadScaleFactor does not alter the sizes used by a task already created.
		scaleFactor = BrainOptimizer.loadScaleFactor;
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		
		final BrainOptimizer mainActivity = mainReference.get();
		// Runs on the UI thread before doInBackground starts, so the loading state is set before
		// any bitmap field is replaced.
		mainActivity.setLoading();
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		// AsyncTask worker threads run at background priority; raising this one to default makes
		// the long decode run compete normally with other threads.
		android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_DEFAULT);
		
		// One Options object is shared by every decode below, so each image gets the same
		// settings.
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// Decode at the image file's own pixel size with no density scaling, so scaleFactor is the
		// only scaling applied.
		opts.inScaled = false;
		opts.inInputShareable = true;
		// Lets the pixel memory be reclaimed and re-decoded on demand; inInputShareable above only
		// has effect together with this flag.
		opts.inPurgeable = true;
		// No dithering is applied when the pixels are reduced to 16 bits.
		opts.inDither = false;
		// Asks for two bytes per pixel with no alpha channel, half of ARGB_8888; it is a
		// preference the decoder may not honour for every image.
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
		// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
		opts.inMutable = true;
		
		// Read the reference once and use the local for the whole load; if the activity is already
		// gone, nothing is loaded and the static fields keep what they held.
		BrainOptimizer mainActivity = mainReference.get();
		
		if (mainActivity != null) {
			// Resources come from the application context; the activity is used only to reach them
			// and to hold the sound objects.
			Resources res = mainActivity.getApplicationContext().getResources();
			// Maps the BrainOptimizer sound constant to the sample id returned by SoundPool.load;
			// capacity 1 matches the single sound loaded.
			mainActivity.soundsMap = new SparseIntArray(1);
			// At most one stream plays at a time, so a new click sound replaces one still playing.
			mainActivity.soundsPool = new SoundPool(1, AudioManager.STREAM_MUSIC,0);
			// SoundPool.load returns the sample id at once but loads in the background, so the
			// sample may not be playable the instant this line returns.
			mainActivity.soundsMap.put(BrainOptimizer.SOUND_BUTTON_CLICKED, mainActivity.soundsPool.load(mainActivity.getApplicationContext(), R.raw.button_clicked, 1));

			// Each image follows the same steps: decode, create a scaled copy, recycle the source.
			// The source is recycled only after the copy exists, and before the next decode, so at
			// most one unscaled image is held at a time.
			if (scaleBitmaps) {								
				Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_menu_button, opts);
				// Make 2 buttons WIDE on the screen
				int spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				// This width and height come from mn_menu_button alone and are reused for the
				// other four menu buttons, which end up the same size whatever their own file
				// dimensions.
				int spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				// The filter flag makes the scaled copy use bilinear filtering rather than
				// nearest-pixel sampling.
				BrainOptimizer.mn_menu_button = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
				// Frees the unscaled pixels now; the variable is reassigned on the next decode,
				// and only the scaled copy is kept.
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_menu_button, opts);
				BrainOptimizer.n_menu_button = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_menu_button, opts);
				BrainOptimizer.l_menu_button = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_menu_button, opts);
				BrainOptimizer.m_menu_button = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_menu_button, opts);
				BrainOptimizer.r_menu_button = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_daily_training_icon, opts);
				// Make 2 buttons WIDE on the screen
				spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				// Size taken from mn_daily_training_icon and reused for it, mn_quick_play_icon and
				// the four dt icons, six images in all.
				spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				BrainOptimizer.mn_daily_training_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_quick_play_icon, opts);
				BrainOptimizer.mn_quick_play_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_numbers_icon, opts);
				BrainOptimizer.dt_numbers_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_logic_icon, opts);
				BrainOptimizer.dt_logic_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();	
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_memory_icon, opts);
				BrainOptimizer.dt_memory_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_reflexes_icon, opts);
				BrainOptimizer.dt_reflexes_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();

				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_coming_soon_icon, opts);
				// Make 2 buttons WIDE on the screen
				spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				// Size taken from mn_coming_soon_icon and reused for all five coming-soon icons.
				spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				BrainOptimizer.mn_coming_soon_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_coming_soon_icon, opts);
				BrainOptimizer.n_coming_soon_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_coming_soon_icon, opts);
				BrainOptimizer.l_coming_soon_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_coming_soon_icon, opts);
				BrainOptimizer.m_coming_soon_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_coming_soon_icon, opts);
				BrainOptimizer.r_coming_soon_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_calculations_icon, opts);
				// Make 2 buttons WIDE on the screen
				spriteScaledWidth = BOUtil.getHSpriteScaledWidth(bitmap_not_scaled.getWidth(), scaleFactor, 2);
				// Size taken from n_calculations_icon and reused for the eight game icons through
				// r_tapcolor_icon.
				spriteScaledHeight = BOUtil.getHSpriteScaledHeight(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledWidth);
				BrainOptimizer.n_calculations_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_sequences_icon, opts);
				BrainOptimizer.n_sequences_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_blocks_icon, opts);
				BrainOptimizer.l_blocks_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_circles_icon, opts);
				BrainOptimizer.l_circles_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_symbols_icon, opts);
				BrainOptimizer.m_symbols_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_paths_icon, opts);
				BrainOptimizer.m_paths_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_letters_icon, opts);
				BrainOptimizer.r_letters_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_tapcolor_icon, opts);
				BrainOptimizer.r_tapcolor_icon = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						spriteScaledWidth, 
						spriteScaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_top_left, opts);
				// Corner pieces are scaled by scaleFactor on both axes instead of by the
				// two-per-row rule; the cast truncates, so a 75 by 40 image with factor 1.5
				// becomes 112 by 60. A side that truncates to 0 is rejected by createScaledBitmap,
				// so each side times scaleFactor must be at least 1.
				int scaledWidth = (int)(bitmap_not_scaled.getWidth()*scaleFactor);
				int scaledHeight = (int)(bitmap_not_scaled.getHeight()*scaleFactor);
				BrainOptimizer.mn_top_left = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_top_left, opts);
				// Reuses the mn_top_left size, so all five top-left pieces share it.
				BrainOptimizer.n_top_left = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_top_left, opts);
				BrainOptimizer.l_top_left = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_top_left, opts);
				BrainOptimizer.m_top_left = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_top_left, opts);
				BrainOptimizer.r_top_left = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_bottom_right, opts);
				// The sizes are recomputed from mn_bottom_right and reused for the five
				// bottom-right pieces.
				scaledWidth = (int)(bitmap_not_scaled.getWidth()*scaleFactor);
				scaledHeight = (int)(bitmap_not_scaled.getHeight()*scaleFactor);
				BrainOptimizer.mn_bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_bottom_right, opts);
				BrainOptimizer.n_bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_bottom_right, opts);
				BrainOptimizer.l_bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_bottom_right, opts);
				BrainOptimizer.m_bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();              
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_bottom_right, opts);
				BrainOptimizer.r_bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_title, opts);
				// Size taken from mn_title and reused for dt_title.
				scaledWidth = (int)(bitmap_not_scaled.getWidth()*scaleFactor);
				scaledHeight = (int)(bitmap_not_scaled.getHeight()*scaleFactor);
				BrainOptimizer.mn_title = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_title, opts);
				BrainOptimizer.dt_title = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();

				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.mn_category_title, opts);
				// Size taken from mn_category_title and reused for the dt, n, l, m and r category
				// titles, six images in all.
				scaledWidth = (int)(bitmap_not_scaled.getWidth()*scaleFactor);
				scaledHeight = (int)(bitmap_not_scaled.getHeight()*scaleFactor);
				BrainOptimizer.mn_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.dt_category_title, opts);
				BrainOptimizer.dt_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.n_category_title, opts);
				BrainOptimizer.n_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.l_category_title, opts);
				BrainOptimizer.l_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.m_category_title, opts);
				BrainOptimizer.m_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
				
				bitmap_not_scaled = BitmapFactory.decodeResource(res, R.raw.r_category_title, opts);
				BrainOptimizer.r_category = Bitmap.createScaledBitmap(bitmap_not_scaled, 
						scaledWidth, 
						scaledHeight, true);
				bitmap_not_scaled.recycle();
			} else {
				// Unscaled branch: the same 42 fields are filled from the same resources as the
				// scaled branch, in a different order, and nothing is recycled because each
				// decoded bitmap is the one kept. With inMutable set, these bitmaps are mutable.
				BrainOptimizer.mn_menu_button = BitmapFactory.decodeResource(res, R.raw.mn_menu_button, opts);
				BrainOptimizer.n_menu_button = BitmapFactory.decodeResource(res, R.raw.n_menu_button, opts);
				BrainOptimizer.l_menu_button = BitmapFactory.decodeResource(res, R.raw.l_menu_button, opts);
				BrainOptimizer.m_menu_button = BitmapFactory.decodeResource(res, R.raw.m_menu_button, opts);
				BrainOptimizer.r_menu_button = BitmapFactory.decodeResource(res, R.raw.r_menu_button, opts);	
				BrainOptimizer.mn_daily_training_icon = BitmapFactory.decodeResource(res, R.raw.mn_daily_training_icon, opts);
				BrainOptimizer.mn_quick_play_icon = BitmapFactory.decodeResource(res, R.raw.mn_quick_play_icon, opts);
				BrainOptimizer.dt_numbers_icon = BitmapFactory.decodeResource(res, R.raw.dt_numbers_icon, opts);
				BrainOptimizer.dt_logic_icon = BitmapFactory.decodeResource(res, R.raw.dt_logic_icon, opts);
				BrainOptimizer.dt_memory_icon = BitmapFactory.decodeResource(res, R.raw.dt_memory_icon, opts);
				BrainOptimizer.dt_reflexes_icon = BitmapFactory.decodeResource(res, R.raw.dt_reflexes_icon, opts);
				BrainOptimizer.mn_coming_soon_icon = BitmapFactory.decodeResource(res, R.raw.mn_coming_soon_icon, opts);
				BrainOptimizer.n_coming_soon_icon = BitmapFactory.decodeResource(res, R.raw.n_coming_soon_icon, opts);
				BrainOptimizer.l_coming_soon_icon = BitmapFactory.decodeResource(res, R.raw.l_coming_soon_icon, opts);
				BrainOptimizer.m_coming_soon_icon = BitmapFactory.decodeResource(res, R.raw.m_coming_soon_icon, opts);
				BrainOptimizer.r_coming_soon_icon = BitmapFactory.decodeResource(res, R.raw.r_coming_soon_icon, opts);
				BrainOptimizer.n_calculations_icon = BitmapFactory.decodeResource(res, R.raw.n_calculations_icon, opts);
				BrainOptimizer.n_sequences_icon = BitmapFactory.decodeResource(res, R.raw.n_sequences_icon, opts);
				BrainOptimizer.l_blocks_icon = BitmapFactory.decodeResource(res, R.raw.l_blocks_icon, opts);
				BrainOptimizer.l_circles_icon = BitmapFactory.decodeResource(res, R.raw.l_circles_icon, opts);
				BrainOptimizer.m_symbols_icon = BitmapFactory.decodeResource(res, R.raw.m_symbols_icon, opts);
				BrainOptimizer.m_paths_icon = BitmapFactory.decodeResource(res, R.raw.m_paths_icon, opts);
				BrainOptimizer.r_letters_icon = BitmapFactory.decodeResource(res, R.raw.r_letters_icon, opts);
				BrainOptimizer.r_tapcolor_icon = BitmapFactory.decodeResource(res, R.raw.r_tapcolor_icon, opts);
				BrainOptimizer.mn_top_left = BitmapFactory.decodeResource(res, R.raw.mn_top_left, opts);
				BrainOptimizer.mn_bottom_right = BitmapFactory.decodeResource(res, R.raw.mn_bottom_right, opts);
				BrainOptimizer.mn_title = BitmapFactory.decodeResource(res, R.raw.mn_title, opts);
				BrainOptimizer.mn_category = BitmapFactory.decodeResource(res, R.raw.mn_category_title, opts);
				BrainOptimizer.dt_title = BitmapFactory.decodeResource(res, R.raw.dt_title, opts);
				BrainOptimizer.dt_category = BitmapFactory.decodeResource(res, R.raw.dt_category_title, opts);
				BrainOptimizer.n_top_left = BitmapFactory.decodeResource(res, R.raw.n_top_left, opts);
				BrainOptimizer.n_bottom_right = BitmapFactory.decodeResource(res, R.raw.n_bottom_right, opts);
				BrainOptimizer.n_category = BitmapFactory.decodeResource(res, R.raw.n_category_title, opts);				
				BrainOptimizer.l_top_left = BitmapFactory.decodeResource(res, R.raw.l_top_left, opts);
				BrainOptimizer.l_bottom_right = BitmapFactory.decodeResource(res, R.raw.l_bottom_right, opts);
				BrainOptimizer.l_category = BitmapFactory.decodeResource(res, R.raw.l_category_title, opts);		
				BrainOptimizer.m_top_left = BitmapFactory.decodeResource(res, R.raw.m_top_left, opts);
				BrainOptimizer.m_bottom_right = BitmapFactory.decodeResource(res, R.raw.m_bottom_right, opts);
				BrainOptimizer.m_category = BitmapFactory.decodeResource(res, R.raw.m_category_title, opts);		
				BrainOptimizer.r_top_left = BitmapFactory.decodeResource(res, R.raw.r_top_left, opts);
				BrainOptimizer.r_bottom_right = BitmapFactory.decodeResource(res, R.raw.r_bottom_right, opts);
				BrainOptimizer.r_category = BitmapFactory.decodeResource(res, R.raw.r_category_title, opts);
			}	
		}
		// The Void result carries nothing; completion is reported only through onPostExecute.
		return null;
	}
	
	@Override
	protected void onPostExecute (Void result) {
		// Runs on the UI thread after doInBackground returns. Because a cleared weak reference
		// never becomes non-null again, loadFinished is reached only when the activity was still
		// present for the load. If the task is cancelled, AsyncTask calls onCancelled instead and
		// loadFinished is not called.
		final BrainOptimizer mainActivity = mainReference.get();
		
		if (mainActivity != null)
			mainActivity.loadFinished();
	}
}
