/*
 * Activity that hosts the sequences game. onCreate copies the screen metrics and background from
 * BrainOptimizer into static fields, builds the sound pool, the ad banner and the BOGameView, and
 * starts LoadSequencesBitmapsTask. setLoading shows a BOLoading view, and loadFinished swaps in
 * the game view and initialises it. The static bitmaps are shared with Number and the play state,
 * and onDestroy recycles them.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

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
import android.view.ViewGroup.LayoutParams;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendetro.brainoptimizer.lite.BrainOptimizer;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BONumbersBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public class Sequences extends Activity{

	/**
	 * This is scaled by scaleFactor and screen density, so with scale 1 and density 2 touchOffset
	 * is 12 px.
	 */
	private static final int TOUCH_OFFSET=6;
	public static final int SPACE=15;
	public static final float VERY_HARD_SCORE_FACTOR=0.72f;

	public static Bitmap tutorial;
	public static Bitmap digitSprite;
	public static Bitmap btDefault;
	public static Bitmap btTouchDown;
	public static Bitmap btRightPressed;
	public static Bitmap btWrongDefault;
	public static Bitmap btWrongPressed;	
	public static Bitmap background;

	public static float scaleFactor;
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	public static float touchOffset;
	
	public SoundPool soundsPool;
	public SparseIntArray soundsMap;
	
	private Handler uiHandler;
	private BOGameView gameView;
	private RelativeLayout layout;
	
	private AdView adView;
	private LoadSequencesBitmapsTask loadTask;

	private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The volume keys then control the music stream that the sound pool plays on.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
		this.getWindow().setFormat(PixelFormat.RGBA_8888);

		DisplayMetrics displayMetrics= new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
		layout= new RelativeLayout(this);

		adView=new AdView(this);
		adView.setAdUnitId(MY_AD_UNIT_ID);
        adView.setAdSize(AdSize.SMART_BANNER);
        RelativeLayout.LayoutParams params= new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adView.setLayoutParams(params);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

		screenDensity=BrainOptimizer.screenDensity;
		screenWidth=BrainOptimizer.screenWidth;
		screenHeight=BrainOptimizer.screenHeight;
		scaleFactor=BrainOptimizer.scaleFactor;
		touchOffset=TOUCH_OFFSET*scaleFactor*screenDensity;

		// The pool plays at most 4 sounds at once; the empty map is passed to the game view with
		// the pool.
		soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC,0);
		soundsMap = new SparseIntArray(6);
		background=BrainOptimizer.background;

		// The Handler is created in onCreate, so handleMessage runs on the UI thread. TURN_ON_ADS
		// adds the banner, and any other message removes it.
		uiHandler= new Handler(){
			@Override
			public void handleMessage(Message msg){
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
		
		// The game view is built here but stays off screen until loadFinished adds it.
		gameView= new BOGameView(this, uiHandler, soundsPool, soundsMap, BOGameView.SEQUENCES, background, screenWidth, screenHeight, screenDensity, scaleFactor);
		
		setContentView(layout);
		
		loadTask = new LoadSequencesBitmapsTask(this);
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
		// The load is waited for before any field is recycled or cleared, and super.onDestroy runs
		// last.
		background=null;
		
		BONumbersBitmaps.destroy();
		
		tutorial.recycle();
		tutorial=null;
		digitSprite.recycle();
		digitSprite=null;
		btDefault.recycle();
		btDefault=null;
		btTouchDown.recycle();
		btTouchDown=null;
		btRightPressed.recycle();
		btRightPressed=null;
		btWrongDefault.recycle();
		btWrongDefault=null;
		btWrongPressed.recycle();
		btWrongPressed=null;
		
		soundsPool.release();
		soundsPool=null;
		soundsMap.clear();
		soundsMap=null;

		adView.destroy();
		adView=null;

		super.onDestroy();
	}

	@Override
	public void onPause(){
		// The ad and the game are paused before super.onPause; onResume restores them in the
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

	@Override
	public void onBackPressed() {

	}
	
	public void init() {
		// Child 0 is the view that loadFinished placed, so this must run only after it.
		BOGameView gameView=(BOGameView)layout.getChildAt(0);
		gameView.init();
	}
	
	public void setLoading() {
		// removeAllViews also removes the ad banner if the handler had added it.
		layout.removeAllViews();
		layout.addView(new BOLoading(this), 0);
	}
	
	public void loadFinished() {
		layout.removeAllViews();
		layout.addView(gameView, 0);
		init();

	}

}
