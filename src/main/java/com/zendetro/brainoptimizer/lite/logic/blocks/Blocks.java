/*
 * Activity for the blocks game. onCreate copies screen metrics and the background from
 * BrainOptimizer into statics that Block reads, then builds a banner ad, a sound pool and a
 * BOGameView. It shows an empty RelativeLayout and starts LoadBlocksBitmapsTask. setLoading puts a
 * BOLoading view in the layout, while loadFinished swaps in the game view and initializes it
 * through init(). uiHandler, which the game view receives, adds or removes the banner. onDestroy
 * waits for the load, then recycles the square bitmaps and releases the sound and ad resources.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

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
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public class Blocks extends Activity {
	public static final int QUESTION_CENTER_Y = -202;
	public static final int ANSWERS_CENTER_Y = 28;
	public static final int READY_CENTER_Y = 262;
	
	public static final int SPACE = 10;
	/**
	 * Extra touch margin in dp, which onCreate scales to pixels; for example 9 * scale 1 * density
	 * 1.5 = 13.5 px.
	 */
	private static final int TOUCH_OFFSET = 9;
	private static final String MY_AD_UNIT_ID = "YOUR_AD_UNIT_ID";
	
	public static float touchOffset;
	public static final float VERY_HARD_SCORE_FACTOR = 0.78f;
	
	
	private Handler uiHandler;
	private BOGameView gameView;
	private AdView adView;
	private LoadBlocksBitmapsTask loadTask;
	
	private RelativeLayout layout;
	
	public SoundPool soundsPool;
	public SparseIntArray soundsMap;
	
	public static Bitmap background;
	public static Bitmap tutorial;
	
	public static Bitmap square_blue;
	public static Bitmap square_blue_touch;
	public static Bitmap square_orange;
	public static Bitmap square_orange_touch;
	public static Bitmap square_yellow;
	public static Bitmap square_yellow_touch;
	public static Bitmap square_purple;
	public static Bitmap square_purple_touch;
	public static Bitmap square_green;
	public static Bitmap square_green_touch;
	public static Bitmap square_red;
	public static Bitmap square_red_touch;
	public static Bitmap square_empty;
	
	/**
	 * Metrics are copied from BrainOptimizer in onCreate, and Block constructors read them, so
	 * blocks must be built after that.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	public static float scaleFactor;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The volume keys then adjust the music stream that the sound pool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		this.getWindow().setFormat(PixelFormat.RGBA_8888);
		
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		layout = new RelativeLayout(Blocks.this);
		adView = new AdView(Blocks.this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
		adView.setAdSize(AdSize.SMART_BANNER);
		
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		screenDensity = BrainOptimizer.screenDensity;
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;
		scaleFactor = BrainOptimizer.scaleFactor;
		
		touchOffset = TOUCH_OFFSET*scaleFactor*screenDensity;
		
		// At most 4 sounds play at once, and the map starts with room for only 6 ids.
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundsMap = new SparseIntArray(6);
		
		background = BrainOptimizer.background;
		
		// TURN_ON_ADS shows the ad banner, anything else hides it
		uiHandler = new Handler() {
			@Override
		  	public void handleMessage(Message msg) {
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
		// The game view is built now but is added to the layout only by loadFinished.
		gameView = new BOGameView(Blocks.this,
				uiHandler, soundsPool, soundsMap, BOGameView.BLOCKS, background, screenWidth, screenHeight,
				screenDensity, scaleFactor);
		
		// The layout starts empty. The banner appears only when TURN_ON_ADS reaches uiHandler.
		setContentView(layout);
		
		loadTask = new LoadBlocksBitmapsTask(this);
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
		// background is the same object that BrainOptimizer.background holds, so it is only
		// dropped here and not recycled.
		background = null;
		BOLogicBitmaps.destroy();

		// recycle() frees the pixel data, so nothing may draw these bitmaps afterwards.
		tutorial.recycle();
		tutorial = null;
		
		square_blue.recycle();
		square_blue = null;
		square_blue_touch.recycle();
		square_blue_touch = null;
		
		square_orange.recycle();
		square_orange = null;
		square_orange_touch.recycle();
		square_orange_touch = null;
		
		square_yellow.recycle();
		square_yellow = null;
		square_yellow_touch.recycle();
		square_yellow_touch = null;
		
		square_purple.recycle();
		square_purple = null;
		square_purple_touch.recycle();
		square_purple_touch = null;
		
		square_green.recycle();
		square_green = null;
		square_green_touch.recycle();
		square_green_touch = null;
		
		square_red.recycle();
		square_red = null;
		square_red_touch.recycle();
		square_red_touch = null;
		
		square_empty.recycle();
		square_empty = null;
		
		// The game view was given this same pool and map in its constructor, so it must not play
		// sounds after this point.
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
		// The ad and the game are paused before super.onPause and resumed after super.onResume, so
		// the two methods mirror each other.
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
	 * The method is left empty, so the back key does nothing on this screen.
	 */
	@Override
	public void onBackPressed() {
		
	}
	
	
	public void init() {
		// Assumes the game view sits at index 0, where loadFinished places it; if the loading view
		// is there instead, the cast throws ClassCastException.
		BOGameView gv = (BOGameView)layout.getChildAt(0);
		gv.init();
	}
	
	public void setLoading() {
		// Removing all views also takes the banner off until TURN_ON_ADS arrives again.
		layout.removeAllViews();
		layout.addView(new BOLoading(this), 0);
	}
	
	public void loadFinished() {
		// This also drops the banner; it returns only through TURN_ON_ADS.
		layout.removeAllViews();
		layout.addView(gameView, 0);
		init();
	}
}
