/*
 * Activity that hosts the letters game. onCreate copies the screen measures and background from
 * BrainOptimizer into statics, builds the ad banner, a SoundPool and a BOGameView, then starts
 * LoadLettersBitmapsTask. setLoading swaps in a BOLoading view, and loadFinished puts the game
 * view at index 0 and initialises it. Letter and the factories read the static bitmaps and
 * measures directly, and onDestroy recycles and clears them after the load has been stopped.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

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

public class Letters extends Activity{

	/*BOModel*/
	public SoundPool soundsPool;
	public SparseIntArray soundsMap;
	
	/*BOBitmaps*/
	public static Bitmap background;
	public static Bitmap tutorial;
	public static Bitmap redMailBox;
	public static Bitmap blueMailBox;
	public static Bitmap greenMailBox;
	public static Bitmap redLetter;
	public static Bitmap blueLetter;
	public static Bitmap greenLetter;
	public static Bitmap sourceBox;
	public static Bitmap missLine;
	
	/*Measures*/
	private static final int TOUCH_OFFSET = 6;
	/**
	 * Letter reads screenWidth for its off-screen check and scaleFactor and screenDensity for its
	 * speeds.
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	public static float scaleFactor;
	public static float touchOffset;
	
	/*Score*/
	public static final float VERY_HARD_SCORE_FACTOR = 0.053f;
	
	/*Only on activity*/
	private Handler uiHandler;
	private BOGameView gameView; 
	private RelativeLayout layout;
	private AdView adView;
	private LoadLettersBitmapsTask loadTask;
	
	/*Ad Id*/
	private static final String MY_AD_UNIT_ID = 
			"ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	  
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Volume keys adjust the music stream, which is the stream the sound pool plays on.
		this.setVolumeControlStream(AudioManager.STREAM_MUSIC);
		getWindow().setFormat(PixelFormat.RGBA_8888);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		
		layout = new RelativeLayout(this);
		
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
	    adView.setAdSize(AdSize.SMART_BANNER);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT, 
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);
		AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);
		
		screenDensity = BrainOptimizer.screenDensity;
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;
		scaleFactor = BrainOptimizer.scaleFactor;
		// For example, a scaleFactor of 1.0 and a density of 2.0 give a touch offset of 12 pixels.
		touchOffset = TOUCH_OFFSET * scaleFactor * screenDensity;
		// The pool allows up to four sounds at once. The map starts with a capacity of six, and
		// both are passed to BOGameView.
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundsMap = new SparseIntArray(6);
		background = BrainOptimizer.background;
		// TURN_ON_ADS shows the banner; any other value removes it.
		uiHandler = new Handler(){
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
		// The game view is built here but stays out of the layout until loadFinished adds it, so
		// the content starts empty.
		gameView = new BOGameView(this, uiHandler, soundsPool, soundsMap, 
				BOGameView.LETTERS, background, screenWidth, screenHeight, 
				screenDensity, scaleFactor);
		setContentView(layout);
		loadTask = new LoadLettersBitmapsTask(this);
		loadTask.execute();
    }
	
	@Override
	public void onStart(){
		super.onStart();
	}
	
	@Override
	public void onStop(){
		super.onStop();
	}
	
	@Override
	public void onDestroy(){
		// A load still running sets the fields released below, so it is waited for and its
		// loadFinished dropped.
		BOUtil.waitAndCancel(loadTask);
		background = null;
		BOReflexesBitmaps.destroy();
		// Recycling frees each bitmap's pixels, and nulling the statics stops them from holding
		// the freed bitmaps past this activity.
		tutorial.recycle();
		tutorial = null;
		redMailBox.recycle();
		redMailBox = null;
		blueMailBox.recycle();
		blueMailBox = null;
		greenMailBox.recycle();
		greenMailBox = null;
		redLetter.recycle();
		redLetter = null;
		blueLetter.recycle();
		blueLetter = null;
		greenLetter.recycle();
		greenLetter = null;
		sourceBox.recycle();
		sourceBox = null;
		missLine.recycle();
		missLine = null;
		soundsPool.release();
		soundsPool = null;
		soundsMap.clear();
		soundsMap = null;
		adView.destroy();
		adView = null;
    	super.onDestroy();
	}
	
	@Override
	public void onPause(){
		adView.pause();
		gameView.onPause();
		super.onPause();
	}

	@Override
	public void onResume(){
		super.onResume();
		gameView.onResume();
		adView.resume();
	}
	
	@Override
	public void onBackPressed(){
		// The override swallows the back key, so pressing back does not close the activity.
		return;
	}
	
	/**
	 * The cast requires that the game view be child 0, which holds only after loadFinished has
	 * run.
	 */
	public void init(){
		((BOGameView)layout.getChildAt(0)).init();
	}
	
	public void setLoading(){
		// removeAllViews also drops the ad banner, which returns only when a TURN_ON_ADS message
		// arrives.
		layout.removeAllViews();
		layout.addView(new BOLoading(this), 0);
	}
	
	public void loadFinished(){
		layout.removeAllViews();
		layout.addView(gameView, 0);
		init();
	}
	
}
