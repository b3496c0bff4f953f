package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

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

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

/**
 * Activity hosting one Tap Color game. Screen metrics and sprites live in static fields because
 * the play state and question classes read them straight from TapColor, so they must be set before
 * those objects are built.
 */
public class TapColor extends Activity {
	
	// Constants
	public static final int QUESTION_VERTICAL_CENTER_OFFSET = 60;
	public static final int SQUARES_SPACE = 8;
	public static final float VERY_HARD_SCORE_FACTOR = 0.74f;
	
	// Variables used to scale image with screen mainly
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	public static float scaleFactor;
	public static float touchOffset;
	
	// Background
	public static Bitmap background;
	public static final int BACKGROUND_SPRITE_FRAMES = 2;
	
	// Tutorial
	public static Bitmap tutorial;
		
	// Bitmap used by square question
	public static Bitmap squareSprite;
	public final static int SQUARE_SPRITE_FRAMES = 8;

	// Bitmap used by tri question
	public static Bitmap triSprite;
	public final static int TRI_SPRITE_FRAMES = 2;	
				
	// Question background sprite
	public static Bitmap questionSprite;
	public static float questionVerticalCenter;
	
	// Shows touch
	public static Bitmap touchSprite;
	
	private Handler uiHandler;
	
	private final static int TOUCH_OFFSET = 8;
	
	private RelativeLayout layout;
	
	// AdMob
	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private AdView adView;
	private LoadTapColorBitmapsTask loadTask;
	
	// Sound stuff	
	public SoundPool soundsPool;
	public SparseIntArray soundsMap;
	
	private BOGameView gameView;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setFormat(PixelFormat.RGBA_8888);
				
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		layout = new RelativeLayout(this);
		
		// AdMob
		// Create the adView
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		// Add the AdView to the view hierarchy. The view will have no size
		// until the ad is loaded.
		RelativeLayout.LayoutParams params_adView = 
				new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params_adView.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(params_adView);
		// Initiate a generic request to load it with an ad
		AdRequest adRequest = new AdRequest.Builder()
		.build();
		adView.loadAd(adRequest);
		
		// Screen values shared by the main activity
		screenDensity = BrainOptimizer.screenDensity;
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;	
		scaleFactor = BrainOptimizer.scaleFactor;	
		// Touch tolerance in pixels. For example, 8 × scaleFactor 1.0 × density 2.0 gives 16 px.
		touchOffset = TapColor.TOUCH_OFFSET * scaleFactor * screenDensity;
		
		// Up to 4 sounds can play at once; the map starts with room for 6 sound ids.
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundsMap = new SparseIntArray(6);
		
		background = BrainOptimizer.background;
		
		// TURN_ON_ADS attaches the ad view to the layout, and any other value detaches it.
		uiHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case BOGameView.TURN_ON_ADS:	// Show the ad
					layout.addView(adView);
					break;
				default:	// Hide the ad
					layout.removeView(adView);
					break;
				}
			}
		};
		
		// The game view is created before the bitmaps exist and is only attached in loadFinished.
		gameView = new BOGameView(this, uiHandler, soundsPool, soundsMap, 
				BOGameView.TAP_COLOR,
				background, screenWidth, screenHeight, screenDensity, scaleFactor);
		
		setContentView(layout);
		
		loadTask = new LoadTapColorBitmapsTask(this);
		loadTask.execute();	// Load bitmaps
	}
	
	@Override
	public void onStart() {
		super.onStart();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}
	
	/**
	 * background is only dropped, not recycled, because it belongs to BrainOptimizer. The other
	 * sprites are owned here and recycled.
	 */
	@Override
	public void onDestroy() {			
		// A load still running sets the fields released below, so it is waited for and its
		// loadFinished dropped.
		BOUtil.waitAndCancel(loadTask);
		// Free resources
		background = null;
		BOReflexesBitmaps.destroy();
		tutorial.recycle();
		tutorial = null;
		squareSprite.recycle();
		squareSprite = null;
		triSprite.recycle();
		triSprite = null;
		questionSprite.recycle();
		questionSprite = null;
		touchSprite.recycle();
		touchSprite = null;
		soundsPool.release();
		soundsPool = null;
		soundsMap.clear();
		soundsMap = null;
		
		adView.destroy();
		adView = null;
		
		super.onDestroy();
	}
	
	@Override
	public void onPause() {	
		// The ad and the game view are paused before super.onPause; onResume undoes this in
		// reverse order.
		adView.pause();
		gameView.onPause();	
		
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();				
		
		gameView.onResume();
		adView.resume();
	}
	
	/**
	 * Back presses are ignored while this activity is shown.
	 */
	@Override
	public void onBackPressed() {
		// do nothing
	}
	
	/**
	 * Relies on loadFinished having put the game view at child index 0.
	 */
	public void init() {
		((BOGameView) layout.getChildAt(0)).init();
	}
	
	public void setLoading() {
		// This removes the ad view along with everything else, so only the loading screen stays.
		layout.removeAllViews();
		// Show default screen while the game is loading
		layout.addView(new BOLoading(TapColor.this), 0);
	}

	public void loadFinished() {
		// The ad view is not re-added here; only a handler message with what 0 adds it back.
		layout.removeAllViews();
		layout.addView(gameView, 0);
		init();
	}
}
