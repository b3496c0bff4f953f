/*
 * Hosts the menus and owns the resources they share. onCreate stores the display metrics in static
 * fields, decides whether to scale bitmaps, prepares the bottom ad banner, and decodes the
 * background and loading images. onStart starts LoadMenuBitmapsTask whenever isUpdateResources is
 * set. After a load, loadFinished shows the intro the first time and a fresh BOMenuView after
 * that. Launching a game sets the flag, so the next onStop frees the menu bitmaps and sounds, and
 * returning reloads them. onDestroy releases whatever is still held.
 */
package com.zendetro.brainoptimizer.lite;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.util.SparseIntArray;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.circles.Circles;
import com.zendetro.brainoptimizer.lite.memory.paths.Paths;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbols;
import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculations;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;
import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColor;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public class BrainOptimizer extends Activity {
	
	//Sounds
	public SoundPool soundsPool;
    /**
     * Maps app sound keys such as SOUND_BUTTON_CLICKED to pool sound IDs. setMainMenu passes both
     * the map and the pool to each new BOMenuView.
     */
    public SparseIntArray soundsMap;
    public static final int SOUND_BUTTON_CLICKED = 0;
	
	//AdMob variable
	private AdView adView;
	private static final String MY_AD_UNIT_ID = "ca-app-pub-0000000000000000/0000000000";
	
	//Layout
	private RelativeLayout layout;
	
	//Menu view
	private static BOMenuView menuView;
	
	//Shared resources
	public static Bitmap mn_title;
	/**
	 * These bitmaps are static so the menu classes can read them directly. freeResources recycles
	 * and nulls each one, so they are only usable between being set and the next free.
	 */
	public static Bitmap mn_top_left;
	public static Bitmap mn_bottom_right;
	
	public static Bitmap mn_category;
	public static Bitmap dt_category;
	public static Bitmap n_category;
	public static Bitmap l_category;
	public static Bitmap m_category;
	public static Bitmap r_category;
	
	public static Bitmap dt_title;
	public static Bitmap n_top_left;
	public static Bitmap n_bottom_right;
	public static Bitmap l_top_left;
	public static Bitmap l_bottom_right;
	public static Bitmap m_top_left;
	public static Bitmap m_bottom_right;
	public static Bitmap r_top_left;
	public static Bitmap r_bottom_right;
	
	public static Bitmap mn_menu_button;
	public static Bitmap l_menu_button;
	public static Bitmap n_menu_button;
	public static Bitmap m_menu_button;
	public static Bitmap r_menu_button;	
	
	public static Bitmap mn_coming_soon_icon;
	public static Bitmap n_coming_soon_icon;
	public static Bitmap l_coming_soon_icon;
	public static Bitmap m_coming_soon_icon;
	public static Bitmap r_coming_soon_icon;
	
	public static Bitmap mn_daily_training_icon;
	public static Bitmap mn_quick_play_icon;
	
	public static Bitmap dt_numbers_icon;
	public static Bitmap dt_logic_icon;
	public static Bitmap dt_memory_icon;
	public static Bitmap dt_reflexes_icon;
	
	public static Bitmap n_calculations_icon;
	public static Bitmap n_sequences_icon;
	
	public static Bitmap l_blocks_icon;
	public static Bitmap l_circles_icon;
	
	public static Bitmap m_symbols_icon;
	public static Bitmap m_paths_icon;
	
	public static Bitmap r_letters_icon;
	public static Bitmap r_tapcolor_icon;
	
	/**
	 * Created once in onCreate at exact screen size and recycled only in onDestroy, so it survives
	 * the frees done in onStop.
	 */
	public static Bitmap background;
	public static Bitmap loading;
	
	//Screen properties
	public static int screenDPI;
	public static float screenDensity;
	public static int screenWidth;
	public static int screenHeight;
	/**
	 * Every layout offset is multiplied by this value together with screenDensity. It and
	 * loadScaleFactor are 1.0 when BOUtil reports that no scaling is needed.
	 */
	public static float scaleFactor;
	public static float loadScaleFactor;
	public static boolean scaleBitmaps; 
	
	//Flag to check if activity is just created and we are in menu
	private boolean isIntro;
	/**
	 * True from onCreate until onStart starts a load, and true again after a game launch, which
	 * makes onStop free the menu resources.
	 */
	private boolean isUpdateResources;
	private LoadMenuBitmapsTask loadTask;
	
	@Override
    	public void onCreate(Bundle savedInstanceState) {
        	super.onCreate(savedInstanceState);
        	
        	//Volume control
		setVolumeControlStream(AudioManager.STREAM_MUSIC);
        	
        	//Getting screen properties		        
		screenDPI = getResources().getDisplayMetrics().densityDpi;
		screenDensity = getResources().getDisplayMetrics().density;		
        	screenWidth = getResources().getDisplayMetrics().widthPixels;
        	screenHeight = getResources().getDisplayMetrics().heightPixels;
       		isIntro = true;
       		isUpdateResources = true;
        	// Scaling is decided once per activity creation from the pixel size and DPI.
        	if(BOUtil.needToScale(screenWidth, screenHeight, screenDPI)){
        		BrainOptimizer.scaleBitmaps = true;
        		BrainOptimizer.scaleFactor = BOUtil.scaleFactor(screenHeight, screenWidth, screenDPI);
        		BrainOptimizer.loadScaleFactor = BOUtil.loadScaleFactor(BrainOptimizer.scaleFactor, screenDPI);
        	}else{
        		BrainOptimizer.scaleBitmaps = false;
        		BrainOptimizer.scaleFactor = 1.0f;
        		BrainOptimizer.loadScaleFactor = 1.0f;
        	}
		
		//Preparing layout
		layout = new RelativeLayout(this);		
		
		adView = new AdView(this);
	    adView.setAdUnitId(BrainOptimizer.MY_AD_UNIT_ID);
	    adView.setAdSize(AdSize.SMART_BANNER);
	    
	    // Wrap-content params aligned to the parent's bottom keep the banner on the bottom edge.
	    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

	    adView.setLayoutParams(lp);
	    
	    //Request for Ad
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		BitmapFactory.Options opts = new BitmapFactory.Options();
		// With inScaled false, decoded sizes do not depend on density, so the explicit scaling
		// below is the only resize. RGB_565 uses 2 bytes per pixel and has no alpha.
		opts.inScaled = false;
		opts.inInputShareable = true;
		opts.inPurgeable = true;
		opts.inDither = false;
		opts.inPreferredConfig = Bitmap.Config.RGB_565;
		// Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
		// bitmap already has, it would hand back that bitmap, which is then recycled as the source.
		opts.inMutable = true;
		
		Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(getResources(), R.raw.background, opts);
		// Stretched with filtering to exactly screenWidth by screenHeight. The unscaled decode is
		// recycled at once to free its memory.
		background = Bitmap.createScaledBitmap(bitmap_not_scaled, screenWidth, screenHeight, true);
		bitmap_not_scaled.recycle();
		
		//Loading background and loading images
		if(scaleBitmaps){
			bitmap_not_scaled = BitmapFactory.decodeResource(getResources(), R.raw.loading, opts);
			// Both sprite dimensions come from BOUtil, based on the decoded size and
			// loadScaleFactor. The raw decode is recycled once the scaled copy exists.
			int spriteScaledHeight = BOUtil.getVSpriteScaledHeight(bitmap_not_scaled.getHeight(), loadScaleFactor, 3);  
			int spriteScaledWidth = BOUtil.getVSpriteScaledWidth(bitmap_not_scaled.getWidth(), bitmap_not_scaled.getHeight(), spriteScaledHeight);
			loading = Bitmap.createScaledBitmap(bitmap_not_scaled, spriteScaledWidth, spriteScaledHeight, true);
			bitmap_not_scaled.recycle();
		}else{
			loading = BitmapFactory.decodeResource(getResources(), R.raw.loading, opts);
		}
		
		//We set the content view	
		setContentView(layout);
    }
	
    	@Override
   	public void onStart(){
		super.onStart();		
		// The load only runs when resources are missing. A stop and start without a game launch
		// keeps the current menu and its bitmaps.
		if(isUpdateResources){
			loadTask = new LoadMenuBitmapsTask(this, scaleBitmaps);
			loadTask.execute();
			// The flag is cleared after execute, so the next onStop leaves the resources being
			// loaded alone.
			isUpdateResources = false;
		}
	}
	
    	@Override
   	public void onResume() {
		super.onResume();
		adView.resume();
	}
	
    	@Override
   	public void onPause() {
		// The banner is paused before super.onPause and resumed after super.onResume.
		adView.pause();
		super.onPause();
	}
    
		@Override
    public void onStop(){
    	// Set by a launch method just before the game starts, so menu memory is given back while
    	// the game runs and onStart reloads it on return.
    	if(isUpdateResources){
    		freeResources();
    	}
    	super.onStop();
    }    
    
    private void freeResources(){
    	
    	// Detaches the menu view and banner that draw with these bitmaps before the bitmaps are
    	// recycled.
    	layout.removeAllViews();
    	
    	//Free sounds
    	soundsPool.release();
    	// Both fields must be set again before setMainMenu passes them to a new menu view.
    	soundsPool = null;
    	soundsMap.clear();
    	soundsMap = null;
    	    	
    	// Each bitmap is recycled to free its pixels and then nulled, so a recycled one is not
    	// reused. Every field here must be non-null, or the recycle call throws
    	// NullPointerException.
    	mn_menu_button.recycle();
    	mn_menu_button = null;
    	n_menu_button.recycle();
    	n_menu_button = null;
    	l_menu_button.recycle();
    	l_menu_button = null;
    	m_menu_button.recycle();
    	m_menu_button = null;
    	r_menu_button.recycle();
    	r_menu_button = null;    	   	    	
    	mn_daily_training_icon.recycle();
    	mn_daily_training_icon = null;
    	mn_quick_play_icon.recycle();
    	mn_quick_play_icon = null;    	    	
    	dt_numbers_icon.recycle();
    	dt_numbers_icon = null;
    	dt_logic_icon.recycle();
    	dt_logic_icon = null;
    	dt_memory_icon.recycle();
    	dt_memory_icon = null;
    	dt_reflexes_icon.recycle();
    	dt_reflexes_icon = null;    	    	
    	n_calculations_icon.recycle();
    	n_calculations_icon = null;
    	n_sequences_icon.recycle();
    	n_sequences_icon = null;    	   	    	   	    	
    	l_blocks_icon.recycle();
    	l_blocks_icon = null;
    	l_circles_icon.recycle();
    	l_circles_icon = null; 
    	m_symbols_icon.recycle();
    	m_symbols_icon = null;
    	m_paths_icon.recycle();
    	m_paths_icon = null;
    	r_letters_icon.recycle();
    	r_letters_icon = null;
    	r_tapcolor_icon.recycle();
    	r_tapcolor_icon = null;    	
    	mn_coming_soon_icon.recycle();
    	mn_coming_soon_icon = null;
    	n_coming_soon_icon.recycle();
		n_coming_soon_icon = null;    	
		l_coming_soon_icon.recycle();
		l_coming_soon_icon = null;			
		m_coming_soon_icon.recycle();
		m_coming_soon_icon = null;    	
		r_coming_soon_icon.recycle();
		r_coming_soon_icon = null;    	    	    	
    	mn_top_left.recycle();
    	mn_top_left = null;
    	mn_bottom_right.recycle();
    	mn_bottom_right = null;    	    	
    	mn_title.recycle();
    	mn_title = null;
    	mn_category.recycle();
    	mn_category = null;
    	dt_title.recycle();
    	dt_title = null;
    	dt_category.recycle();
    	dt_category = null;
    	n_category.recycle();
    	n_category = null;
    	n_top_left.recycle();
    	n_top_left = null;
    	n_bottom_right.recycle();
    	n_bottom_right = null;    	   	
    	l_category.recycle();
    	l_category = null;
    	l_top_left.recycle();
    	l_top_left = null;
    	l_bottom_right.recycle();
    	l_bottom_right = null;    	    	    	
    	m_category.recycle();
    	m_category = null;
    	m_top_left.recycle();
    	m_top_left = null;
    	m_bottom_right.recycle();
    	m_bottom_right = null;    	    	    	
    	r_category.recycle();
    	r_category = null;
    	r_top_left.recycle();
    	r_top_left = null;
    	r_bottom_right.recycle();
    	r_bottom_right = null;    	
    }
    
    @Override
    public void onDestroy(){
    	// A load still running sets the menu resources, so it is waited for and its loadFinished
    	// dropped. After a game was launched, onStop has freed them already.
    	BOUtil.waitAndCancel(loadTask);
    	if(!isUpdateResources)
    		freeResources();
    	// Background and loading are made in onCreate rather than by the load, so they are
    	// released only here.
    	background.recycle();
    	background = null;
    	loading.recycle();
    	loading = null;
    	
    	adView.destroy();
    	adView = null;
    	// The static view would keep this activity alive; a newer activity's view is left alone.
    	if(menuView != null && menuView.getContext() == this)
    		menuView = null;
    	
    	super.onDestroy();
    }
    
    /**
     * Each launch sets isUpdateResources before starting the game. The onStop that follows then
     * frees the menu resources, and onStart reloads them on return.
     */
    public void launchCalculations(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Calculations.class);
    	startActivity(intent);
    }
    
    public void launchBlocks(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Blocks.class);
    	startActivity(intent);
    }
    
    public void launchCircles(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Circles.class);
    	startActivity(intent);
    }
    
    public void launchSymbols(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Symbols.class);
    	startActivity(intent);
    }
    
    public void launchPaths(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Paths.class);
    	startActivity(intent);
    }
    
    public void launchLetters(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Letters.class);
    	startActivity(intent);
    }
    
    public void launchSequences(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, Sequences.class);
    	startActivity(intent);
    }
    
    public void launchTapColor(){
    	isUpdateResources = true;
    	Intent intent = new Intent(this, TapColor.class);
    	startActivity(intent);
    }
    
    /**
     * Replaces whatever is shown, including the banner, with a BOLoading view.
     */
    public void setLoading(){
    	this.layout.removeAllViews();
    	this.layout.addView(new BOLoading(this),0);
    }
    
    /**
     * A new BOMenuView is built on every call, so the menu always starts at the main menu. Passing
     * isIntro makes only the first one show the beta-info dialog.
     */
    public void setMainMenu(){
    	this.layout.removeAllViews();    	
    	BrainOptimizer.menuView = new BOMenuView(this, isIntro, this.soundsPool, this.soundsMap);
    	this.layout.addView(BrainOptimizer.menuView,0);
	    // Added after the menu view so it is drawn on top, at the bottom edge set by its layout
	    // params.
	    this.layout.addView(adView);
    	this.isIntro = false;
    }
    
    /**
     * Dialog ids passed to showDialog and handled in onCreateDialog.
     */
    public static final int QUIT_GAME = 0;
	public static final int BETA_INFO = 1;
	
    @Override
    public void onBackPressed(){
    	// Back does nothing when no menu view exists yet.
    	if(BrainOptimizer.menuView != null){
	    	// On the main menu, back asks to quit. On any other menu, the view steps back one
	    	// level.
	    	if(BrainOptimizer.menuView.getMenuType() == BOMenuView.MAIN_MENU){
	    		showDialog(QUIT_GAME);
	    	}else{
	    		menuView.onBackPressed();
	    	}
    	}
    }
    
    /**
     * showDialog calls this only the first time an id is shown and then reuses the dialog. The
     * skip preference is therefore read when the dialog is first requested.
     */
    @Override 
    protected Dialog onCreateDialog(int id) { 
    	Dialog dialog;
        switch (id) {
        case QUIT_GAME:
        	final AlertDialog.Builder builderQuitGame = new AlertDialog.Builder(this);
        	builderQuitGame.setIcon(R.drawable.ic_launcher);
        	builderQuitGame.setTitle("Quit Game");
        	builderQuitGame.setMessage("Are you sure you want to quit Brain Optimizer?");
        	// Yes finishes the activity, and No just closes the dialog.
        	builderQuitGame.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
        		public void onClick(DialogInterface dialog, int id) {
        			BrainOptimizer.this.finish();
        		}
        	});
        	builderQuitGame.setNegativeButton("No", null);
        	dialog = builderQuitGame.create();
        	break;
        case BETA_INFO:
        	final AlertDialog.Builder builderBetaInfo = new AlertDialog.Builder(this); 
        	builderBetaInfo.setIcon(R.drawable.ic_launcher);
        	builderBetaInfo.setTitle(R.string.intro_dialog_title);
        	builderBetaInfo.setPositiveButton("Ok", null);
        	
            // The message and checkbox are stacked in a ScrollView so long text stays reachable on
            // small screens.
            LinearLayout linearLayout= new LinearLayout(this);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
             ScrollView scrollView = new ScrollView(getApplicationContext());

             TextView messageView = new TextView(getApplicationContext());
             // Each side gets 5 times scaleFactor times density, for example 5 × 1.0 × 2.0 = 10
             // px.
             messageView.setPadding((int)(5.0f * BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity), (int)(5.0f * BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity), (int)(5.0f * BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity), (int)(5.0f * BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity));
             messageView.setTextSize(16);
             messageView.setText(R.string.beta_info_0_6);
             
             final CheckBox betaInfoCheckbox = new CheckBox(this);
             betaInfoCheckbox.setText("Do not show this again.");

             linearLayout.addView(messageView);
             linearLayout.addView(betaInfoCheckbox);
             scrollView.addView(linearLayout);
             builderBetaInfo.setView(scrollView);
             // This listener replaces the plain Ok set above. It saves the checkbox state under
             // skipMessage as the string checked or NOT checked.
             builderBetaInfo.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
         		public void onClick(DialogInterface dialog, int which) {
         			String checkBoxResult = "NOT checked";
         			if (betaInfoCheckbox.isChecked())
         				checkBoxResult = "checked";
         	        // Mode 0 opens a private preferences file, and commit writes it synchronously.
         	        SharedPreferences settings = BrainOptimizer.this.getSharedPreferences("BetaInfoCheckboxPref", 0);
         	        SharedPreferences.Editor editor = settings.edit();
         	        editor.putString("skipMessage", checkBoxResult);

         	        editor.commit();
         		}
         	});
             SharedPreferences settings = this.getSharedPreferences("BetaInfoCheckboxPref", 0);
             // Because the default is NOT checked, the dialog appears until the box has been
             // ticked and confirmed once. Returning null leaves this id without a dialog.
             if(settings.getString("skipMessage", "NOT checked").equals("checked"))
             	dialog = null;
             else
            	 dialog = builderBetaInfo.create();
            
        	break;
        default: 
        	dialog = null; 
        	break;
        }     
        
        if(dialog != null){
        	Window window = dialog.getWindow();
        	// FLAG_FULLSCREEN on the dialog window keeps the status bar hidden while the dialog is
        	// shown.
        	window.setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
        }
        
        return dialog; 
    }
    
    public void loadFinished(){
    	// After a finished load, isIntro picks the intro the first time. Later loads, such as
    	// after returning from a game, go straight to a new menu view.
    	if(isIntro){
    		this.layout.removeAllViews();
    		this.layout.addView(new BOIntro(this, BrainOptimizer.scaleBitmaps),0);
    	}
    	else
    		setMainMenu();
    }
}
