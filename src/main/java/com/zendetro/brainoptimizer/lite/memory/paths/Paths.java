/*
 * Hosts the paths memory game. onCreate copies screen metrics from BrainOptimizer into static
 * fields that PathQuestion and PathsPlayState read, builds a RelativeLayout with a banner ad, a
 * sound pool and a BOGameView, then starts LoadPathsBitmapsTask. setLoading shows a BOLoading
 * view, and loadFinished replaces it with the game view and initialises the game. A Handler lets
 * the game view add or remove the ad on the UI thread, and onDestroy waits for the loader before
 * it releases bitmaps, sounds and the ad.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.SparseIntArray;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public class Paths extends Activity {

	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

	/*----- CONSTANTS -----*/
	private static final int TOUCH_OFFSET = 5;
	/**
	 * Density-independent shift of the question grid below the screen's middle.
	 */
	private static final int QUESTION_VERTICAL_CENTER_OFFSET = 25;

	/*----- GLOBAL ATTRIBUTES -----*/
	public static float screenDensity;
	/**
	 * These static fields are shared with the game classes and hold valid values only after
	 * onCreate has run.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float scaleFactor;
	public static float touchOffset;
	public static float questionVerticalCenter;

	/*----- MY ATTRIBUTES -----*/
	private RelativeLayout layout;
	private BOGameView gameView;
	private Handler uiHandler;
	public SoundPool soundsPool;
	public SparseIntArray soundsMap;
	public static Bitmap background;
	/* ADs */
	private AdView adView;
	private LoadPathsBitmapsTask loadTask;

	/*----- SCORE FACTORS -----*/
	public static final float VERY_HARD_SCORE_FACTOR = 0.55f;

	/*----- BITMAPS ATTRIBUTES -----*/
	public static Bitmap cellSprite;
	public static Bitmap tutorial;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);

		getWindow().setFormat(PixelFormat.RGBA_8888);

		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		layout = new RelativeLayout(this);
		/* ADs */
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		/* Information about de Screen */
		screenDensity = BrainOptimizer.screenDensity;
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;
		scaleFactor = BrainOptimizer.scaleFactor;
		// For example, scaleFactor 1.0 and density 2.0 give 5 * 1.0 * 2.0 = 10 px.
		touchOffset = TOUCH_OFFSET * scaleFactor * screenDensity;
		// For example, height 800, scale 1 and density 2 give 400 + 25 * 2 = 450; the halving is
		// integer division.
		questionVerticalCenter = screenHeight / 2 + QUESTION_VERTICAL_CENTER_OFFSET * scaleFactor
				* screenDensity;

		/* Initialize Sounds Pool */
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundsMap = new SparseIntArray(6);

		background = BrainOptimizer.background;

		/* Initialize Handler for ADs */
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// Only TURN_ON_ADS shows the banner; every other message code removes it.
				switch (msg.what) {
				case BOGameView.TURN_ON_ADS:
					layout.addView(adView);
					break;

				default:
					layout.removeView(adView);
					break;
				}
			}
		};

		// The game view is created here but only becomes part of the layout in loadFinished.
		gameView = new BOGameView(this, uiHandler, soundsPool, soundsMap,
				BOGameView.PATHS, background,
				screenWidth, screenHeight, screenDensity, scaleFactor);

		// The layout starts empty and is filled by setLoading and loadFinished.
		setContentView(layout);

		/*----- LOADING SPRITES -----*/
		loadTask = new LoadPathsBitmapsTask(this);
		loadTask.execute();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// A load still running sets the fields released below, so it is waited for and its
		// loadFinished dropped.
		BOUtil.waitAndCancel(loadTask);

		/* Recycle Memory of Background Bitmap */
		background = null;

		/* Recycle Shared Memory Bitmaps */
		BOMemoryBitmaps.destroy();

		/* Recycle Memory of Paths Bitmaps */
		tutorial.recycle();
		// The bitmaps are recycled and nulled after the loader has been stopped, so no late load
		// sees them.
		tutorial = null;
		cellSprite.recycle();
		cellSprite = null;

		/* Release Sounds Pool */
		soundsPool.release();
		soundsPool = null;
		soundsMap.clear();
		soundsMap = null;

		/* Remove Ads resources */
		adView.destroy();
		adView = null;

		super.onDestroy();
	}

	@Override
	public void onPause() {
		/* Pause ADs */
		adView.pause();
		// Pausing the game view follows the ad pause and comes before the superclass call;
		// onResume reverses this order.
		gameView.onPause();

		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		gameView.onResume();
		/* Resume ADs */
		adView.resume();
	}

	/**
	 * The back key is consumed and does nothing.
	 */
	@Override
	public void onBackPressed() {
	}

	public void init() {
		// Relies on the game view being child 0, which loadFinished ensures.
		BOGameView gView = (BOGameView) ((layout).getChildAt(0));
		gView.init();
	}

	public void setLoading() {
		// Removes every view, the ad included, before showing the loading view.
		layout.removeAllViews();
		layout.addView(new BOLoading(this), 0);
	}

	public void loadFinished() {
		layout.removeAllViews();
		layout.addView(gameView, 0);
		init();
	}
}
