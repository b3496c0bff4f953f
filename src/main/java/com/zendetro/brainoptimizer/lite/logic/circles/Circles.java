package com.zendetro.brainoptimizer.lite.logic.circles;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

/**
 * Activity hosting the Circles game. Screen metrics and bitmaps are published through static
 * fields that Circle and CirclesPlayState read directly.
 */
public class Circles extends Activity {
	
	/*
	 * Ads static constants
	 */
	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"; 

	/*
	 * Screen static variables
	 */
	public static int screenWidth;
	public static int screenHeight;
	public static float screenDensity;
	
	public static float scaleFactor;
	/**
	 * Touch slack in pixels: TOUCH_OFFSET * scaleFactor * density, e.g. 22 * 1.0 * 2.0 = 44 px.
	 */
	public static float touchOffset;
	
	/*
	 * Static Constants
	 */
	private static final int TOUCH_OFFSET = 22;
	
	/*
	 * Game logic static constants
	 */
	//Game level difficulty constants
	public static final float VERY_HARD_SCORE_FACTOR = 0.7F;
	
	//Static background bitmaps
	public static Bitmap background;
	public static Bitmap tutorial;
	
	//Static sprite bitmaps
	public static Bitmap wireSprite;
    public static Bitmap symbolSpriteA;
    public static Bitmap symbolSpriteB;

    //Static pre-loaded bitmaps
    public static Bitmap circleButton;
    public static Bitmap circleTouch;
    
    //Static values for game logic objects
    public static final int CIRCLE_VERTICAL_SPACE = 18;
    public static final int CIRCLE_HORIZONTAL_POSITION = 132;
    public static final int QUESTION_VERTICAL_CENTER = 30;
    
    //Sound handling
    public SoundPool soundsPool;
    public SparseIntArray soundsMap;
    
	private RelativeLayout layout;
	private Handler uiHandler;
	
	private BOGameView gameView;
	
	//Ad view
	private AdView adView;
	private LoadCirclesBitmapsTask loadTask;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
				
		//Audio channel for game
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		
		getWindow().setFormat(PixelFormat.RGBA_8888);
		
		//Relative layout
		layout = new RelativeLayout(this);
		
		//Ad view
		adView = new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams (ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		adView.setLayoutParams(lp);
		
	    //Request ad view
	    AdRequest adRequest = new AdRequest.Builder().build();
		adView.loadAd(adRequest);

		//Set screen constants
		screenDensity = BrainOptimizer.screenDensity;
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;
		
		scaleFactor = BrainOptimizer.scaleFactor;
		touchOffset = TOUCH_OFFSET * scaleFactor * screenDensity;
		
		//Initialize sound structures
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		soundsMap = new SparseIntArray(6);
		
		//Preloaded background bitmap
		background = BrainOptimizer.background;

		// TURN_ON_ADS adds the banner and any other value removes it. Created on the UI thread,
		// so views are changed on that thread.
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
		
		//Game view
		gameView = new BOGameView(this, uiHandler, soundsPool, soundsMap, BOGameView.CIRCLES, background, screenWidth,
				screenHeight, screenDensity, scaleFactor);
		
		//Set content view
		setContentView(layout);
		
		//Loading bitmaps task
		loadTask = new LoadCirclesBitmapsTask(this);
		// Bitmaps load in a task; setLoading and loadFinished swap the content of the layout
		// around it.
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
    	// The statics outlive this activity, so they are cleared here to let the bitmaps be
    	// released.
    	background = null;
    	
    	//Release static sprites
    	BOLogicBitmaps.destroy();
    	
    	tutorial.recycle();
    	tutorial = null;
    	
    	//Release sound pool
    	soundsPool.release();
    	soundsPool = null;
    	
    	soundsMap.clear();
    	soundsMap = null;

    	//Release AdViews
    	adView.destroy();
    	adView = null;
    	
    	super.onDestroy();
    }
    
    @Override
	public void onPause() {
    	// Ad and game are paused before the activity itself is paused.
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
     * Back is consumed and does nothing.
     */
    @Override
    public void onBackPressed() {
    }
    
    public void init() {
    	((BOGameView) layout.getChildAt(0)).init();
    }
    
    public void setLoading() {
    	// This also removes the banner; it comes back only through handler message TURN_ON_ADS.
    	layout.removeAllViews();
    	layout.addView(new BOLoading(this), 0);
    }
    
    public void loadFinished() {
    	// Replaces the loading view; the banner is not re-added here.
    	layout.removeAllViews();
    	layout.addView(gameView, 0);
    	
    	init();
    }
    
}
