/*
 * Hosts the symbols game as an activity. onCreate copies the screen metrics and the shared
 * background from BrainOptimizer into static fields that other classes here read, then builds an
 * ad banner, a sound pool and a BOGameView. It then starts LoadSymbolsBitmapsTask while the layout
 * is still empty. setLoading and loadFinished replace the layout's children; loadFinished puts the
 * game view at index 0 and starts it through init. A Handler lets the game view add or remove the
 * banner. Lifecycle calls are passed on to the banner and the game view, and onDestroy waits for
 * the loader before it recycles the static bitmaps and releases the sound pool.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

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
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public class Symbols extends Activity
{    
    /**
     * These are static so that Symbol, SymbolsPlayState and others can read them without a
     * reference to the activity. They hold whatever the most recently created instance copied from
     * BrainOptimizer.
     */
    public static float screenDensity;
    
    public static int screenWidth, screenHeight;
    public static float scaleFactor;
    
    /**
     * onDestroy calls recycle on each of these without a null check, so each one must be assigned
     * before the activity is destroyed.
     */
    public static Bitmap background, tutorial,                                                    //background
                         symbol_circle, symbol_triangle, symbol_square,                   //icons
                         symbol_losangle, symbol_pentagon, symbol_hexagon, ready;         //answers
    
    // final variables to declare positions
    public final static int ANSWERS_CENTER_Y = 28;
    public final static int QUESTION_CENTER_Y = -202;
    public final static int READY_CENTER_Y = 262;
    public final static int SPACE = 10;
    
    public final static float VERY_HARD_SCORE_FACTOR = 0.62f;                    //score factor for the very hard level
    
    /**
     * The margin before scaling; touchOffset holds it in pixels.
     */
    private final static int TOUCH_OFFSET = 5;
    /**
     * The extra margin, in pixels, that Symbol.touchDown accepts around each symbol: scaleFactor
     * 1.5 and density 2 give 5 × 1.5 × 2 = 15 px.
     */
    public static float touchOffset;
    
    private AdView adView;
    private LoadSymbolsBitmapsTask loadTask;
    private static final String MY_AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
    
    private BOGameView gameView;
    
    private RelativeLayout layout;
    
    public SoundPool soundsPool;
    public SparseIntArray soundsMap;
    
    private Handler uiHandler;
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Makes the hardware volume keys adjust the music stream, which is the stream the
        // SoundPool plays on.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        
        getWindow().setFormat(PixelFormat.RGBA_8888);
        
        /* PREPARE DISPLAY FACTORS */
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        
        /* PREPARE ADS */
        layout = new RelativeLayout(this);
        
        // The banner is built and its ad requested here, but it is not attached; uiHandler adds it
        // later.
        adView = new AdView(this);
        adView.setAdUnitId(MY_AD_UNIT_ID);
        adView.setAdSize(AdSize.SMART_BANNER); //SMART_BANNER adapt to screen
        
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        adView.setLayoutParams(lp);
        
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        screenDensity = BrainOptimizer.screenDensity;
        screenWidth = BrainOptimizer.screenWidth;
        screenHeight = BrainOptimizer.screenHeight;
        scaleFactor = BrainOptimizer.scaleFactor;
        touchOffset = TOUCH_OFFSET * scaleFactor * screenDensity;
        
        // At most 4 sounds play at once. The pool and the map, sized for 6 entries, are both
        // handed to the game view.
        soundsPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        soundsMap = new SparseIntArray(6);
        
        background = BrainOptimizer.background;
        
        // The Handler is created on the UI thread, so the messages it receives run there, where
        // changes to the layout are allowed.
        uiHandler = new Handler()
        {
            @Override
            public void handleMessage(Message msg)
            {
                switch(msg.what)
                {
                    case BOGameView.TURN_ON_ADS:
                        layout.addView(adView);
                        break;

                    // Any message other than TURN_ON_ADS removes the banner.
                    default: //CASE: REMOVE_ADS_VIEW
                        layout.removeView(adView);
                        break;
                }
            }
        };
        
        // Created before loading starts, but attached only in loadFinished.
        gameView = new BOGameView(this, uiHandler, soundsPool, soundsMap, BOGameView.SYMBOLS, background, screenWidth, screenHeight, screenDensity, scaleFactor);
        
        // The layout starts empty; the banner appears only when TURN_ON_ADS is handled.
        setContentView(layout);
        
        loadTask = new LoadSymbolsBitmapsTask(this);
        loadTask.execute();
    }
    
    @Override
    public void onStart()
    {
        super.onStart();
    }
    
    @Override
    public void onStop()
    {
        super.onStop();
    }
    
    @Override
    public void onDestroy()
    {
        // A load still running sets the fields released below, so it is waited for and its
        // loadFinished dropped.
        BOUtil.waitAndCancel(loadTask);
        // The shared background is only dereferenced here, not recycled.
        background = null;
        BOMemoryBitmaps.destroy();
        tutorial.recycle();                  tutorial = null;
        symbol_circle.recycle();             symbol_circle = null;
        symbol_triangle.recycle();           symbol_triangle = null;
        symbol_square.recycle();             symbol_square = null;
        symbol_losangle.recycle();           symbol_losangle = null;
        symbol_pentagon.recycle();           symbol_pentagon = null;
        symbol_hexagon.recycle();            symbol_hexagon = null;
        ready.recycle();                     ready = null;
        
        // Releases the pool's audio resources; the map of sound ids is emptied with it.
        soundsPool.release();                soundsPool = null;
        soundsMap.clear();                   soundsMap = null;
        
        adView.destroy();                    adView = null;
        
        super.onDestroy();
    }
    
    @Override
    public void onPause()
    {
        // The banner and the game are paused before super and resumed after super in onResume, the
        // reverse order.
        adView.pause();
        gameView.onPause();
        super.onPause();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        gameView.onResume();
        adView.resume();
    }
    
    /**
     * Left empty so that the back key does not close the game.
     */
    @Override
    public void onBackPressed()
    {
        //do nothing
    }
    
    /**
     * Valid only after loadFinished, which puts the game view at index 0; during loading, child 0
     * is a BOLoading view.
     */
    public void init()
    {
        ((BOGameView)layout.getChildAt(0)).init();
    }
    
    public void setLoading()
    {
        // Removes the banner along with any other child, leaving only the loading view.
        layout.removeAllViews();
        layout.addView(new BOLoading(this), 0);
    }
    
    public void loadFinished()
    {
        // Replaces the loading view, and any banner, with the game view and then starts the game.
        layout.removeAllViews();
        layout.addView(gameView, 0);
        
        init();
    }
}
