/*
 * Runs the calculations game screen. onCreate copies screen metrics from BrainOptimizer into the
 * static fields that Calculation reads, then prepares the ad banner, the sound pool and a handler
 * that adds or removes the banner. It then creates the BOGameView and starts
 * LoadCalculationsBitmapsTask. loadFinished swaps the game view into the layout and calls init.
 * onDestroy waits for the task before recycling the static sprites and releasing sounds and ads.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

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

public class Calculations extends Activity {

	private static final int TOUCH_OFFSET = 6;
	
	private final static String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	
    public static Bitmap background;
    
	public static Bitmap tutorial;
	
	public static Bitmap calculationBoxSprite;
	
	public static Bitmap resultSprite;
	
	public static Bitmap buttonSprite;
	
	public static Bitmap enterSprite;
	
	public static Bitmap digitSprite;
	
	public static final float VERY_HARD_SCORE_FACTOR = 0.49F;
	
	public SoundPool soundsPool;
	
	public SparseIntArray soundsMap;
	
	public static float touchOffset;
	
	public static int screenWidth;
	
	public static int screenHeight;
	
	public static float screenDensity;
	
	public static float scaleFactor;
	
	private BOGameView gameView;
	
	private RelativeLayout layout;
	
	private AdView adView;
	private LoadCalculationsBitmapsTask loadTask;
	
	private Handler uiHandler;
	
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);

        // The hardware volume keys then adjust the music stream, which the sound pool below also
        // plays on.
        this.setVolumeControlStream(AudioManager.STREAM_MUSIC); 
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        DisplayMetrics metrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        this.layout = new RelativeLayout(this);
        
        adView = new AdView(this);
	    adView.setAdUnitId(MY_AD_UNIT_ID);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    // The banner is pinned to the top of the layout; it is not added here but by the handler
	    // on TURN_ON_ADS.
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
	    adView.setLayoutParams(lp);
      
	    AdRequest adRequest = new AdRequest.Builder().build();	
	    
	    adView.loadAd(adRequest);
        
        
        screenDensity = BrainOptimizer.screenDensity;
        screenWidth = BrainOptimizer.screenWidth;
        screenHeight = BrainOptimizer.screenHeight;
        scaleFactor = BrainOptimizer.scaleFactor;
        // The touch tolerance is TOUCH_OFFSET scaled the same way as the layout values.
        touchOffset = TOUCH_OFFSET * scaleFactor * screenDensity;
        
        // At most four sounds play at once; soundsMap starts with room for six entries.
        this.soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        this.soundsMap = new SparseIntArray(6);
        
        background = BrainOptimizer.background;
        
    	// TURN_ON_ADS shows the ad banner; any other value removes it.
    	uiHandler = new Handler() {
	        @Override
	        public void handleMessage(Message msg) {
	        	switch (msg.what) {
				case BOGameView.TURN_ON_ADS:
					layout.addView(Calculations.this.adView);
					break;

				default:
					layout.removeView(Calculations.this.adView);
					break;
				}
	        }  
    	};

        // The game view receives the handler so it can post the messages that show or hide the
        // banner.
        gameView = new BOGameView(this, uiHandler, this.soundsPool, this.soundsMap, BOGameView.CALCULATIONS, background, screenWidth, screenHeight, screenDensity, scaleFactor);
        
        // The layout stays empty until setLoading or loadFinished fills it.
        setContentView(layout);
       
        loadTask = new LoadCalculationsBitmapsTask(this);
		loadTask.execute();
    }
    
    public void onStart() 
    {
        super.onStart();
    }

    public void onStop() 
    {
        super.onStop();
    }

    public void onDestroy() 
    {
    	// A load still running sets the fields released below, so it is waited for and its
    	// loadFinished dropped.
    	BOUtil.waitAndCancel(loadTask);
    	// Static fields outlive the activity, so each sprite is recycled and then nulled; this
    	// relies on the load having set every one of them.
    	background = null;
 		BONumbersBitmaps.destroy();
 		tutorial.recycle();
		tutorial = null;
		calculationBoxSprite.recycle();
		calculationBoxSprite = null;
		resultSprite.recycle();
		resultSprite = null;
		buttonSprite.recycle();
		buttonSprite = null;
		enterSprite.recycle();
		enterSprite = null;
		digitSprite.recycle();
		digitSprite = null;
 		
 		this.soundsPool.release();
 		this.soundsPool = null;
 		this.soundsMap.clear();
 		this.soundsMap = null;
 		
 		this.adView.destroy();
 		this.adView = null;
        super.onDestroy();
    }

    @Override 
    public void onPause() 
    { 
        // Ads and the game pause before super.onPause, while onResume resumes them in reverse
        // order after super.onResume.
        this.adView.pause();
        gameView.onPause();
        super.onPause(); 
    } 

    @Override
    public void onResume() 
    {
        super.onResume(); 
        gameView.onResume();
        this.adView.resume();
    }
    
    /**
     * An empty override that never calls super, so the back key does nothing on this screen.
     */
    public void onBackPressed() 
    {
    }
    
    /**
     * Expects the view at index 0 to be the BOGameView; loadFinished adds it there just before
     * calling this.
     */
    public void init() {
		
		((BOGameView) this.layout.getChildAt(0)).init();
	}
    
    /**
     * Replaces everything, the ad banner included, with a loading view.
     */
    public void setLoading() {
    	this.layout.removeAllViews();
		this.layout.addView(new BOLoading(this), 0);
	}
    
    /**
     * Clearing the layout also removes the banner until the handler adds it again.
     */
    public void loadFinished() {
		this.layout.removeAllViews();
		this.layout.addView(gameView, 0);
		init();
	}
}
