/*
 * Draws the menu screens on a SurfaceView and routes input to them. All six menus are built once,
 * and one of them is current at a time. Touches go to the current menu on the UI thread. The
 * render thread started in surfaceCreated gets this view as its BORender, and its update and draw
 * calls step the current menu. A menu switch is only requested by setMenuChange and takes effect
 * inside update. Game launches and sounds are passed on to the BrainOptimizer activity and to the
 * SoundPool it supplies.
 */
package com.zendetro.brainoptimizer.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendetro.brainoptimizer.lite.shared.BORender;
import com.zendetro.brainoptimizer.lite.shared.BORenderThread;

public class BOMenuView extends SurfaceView implements BORender, SurfaceHolder.Callback{
	//Menu indexes
	public static final int MAIN_MENU = 0;
	public static final int DAILY_TRAINING_MENU = 1;
	public static final int NUMBERS_MENU = 2;
	public static final int LOGIC_MENU = 3;
	public static final int MEMORY_MENU = 4;
	public static final int REFLEXES_MENU = 5;
		
	//Painter and background
	private Paint painter;
	private Bitmap background;
	
	//Menus
	public BOMenu mainMenu;
	public BOMenu dailyTrainingMenu;
	public BOMenu numbersMenu;
	public BOMenu logicMenu;
	public BOMenu memoryMenu;
	public BOMenu reflexesMenu;	

	//Current menu 
	private volatile BOMenu currentMenu;
	private volatile int menuType;
	
	//Menu change
	private volatile boolean changeMenu;
			
	//Render thread
	private BORenderThread renderThread;
	
	//Sounds
	private SoundPool soundsPool;
    private SparseIntArray soundsMap;
	
	/**
	 * Each menu is created once with this view and reused on every switch. The context must be the
	 * BrainOptimizer activity, because it is cast here for the beta-info dialog and in every
	 * launch method.
	 */
	public BOMenuView(Context context, boolean fromIntro, SoundPool soundsPool, SparseIntArray soundsMap) {
		super(context);
		this.soundsPool = soundsPool;
		this.soundsMap = soundsMap;
		mainMenu = new BOMainMenu(this);
		dailyTrainingMenu = new BODailyTrainingMenu(this);
		numbersMenu = new BONumbersMenu(this);
		logicMenu = new BOLogicMenu(this);
		memoryMenu = new BOMemoryMenu(this);
		reflexesMenu = new BOReflexesMenu(this);
		currentMenu = mainMenu;
		menuType = BOMenuView.MAIN_MENU;
		changeMenu = false;
		getHolder().addCallback(this);
		
		if(fromIntro){
			((BrainOptimizer)context).showDialog(BrainOptimizer.BETA_INFO);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height){
	    
	}
	
	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The paint and background are fetched again each time a surface is created, because
		// surfaceDestroyed drops the background reference.
		painter = new Paint();
		painter.setDither(true);
		background = BrainOptimizer.background;
		
		// A new thread is made for each surface, since a Java Thread can be started only once and
		// the old one has been joined.
		renderThread = new BORenderThread(holder, this);
		renderThread.setRunning(true);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		boolean retry = true;
		// Stopping and joining before the callback returns keeps the thread from drawing after the
		// surface is handed back. An interrupt only repeats the join.
		renderThread.setRunning(false);
		while(retry){
			try{
				renderThread.join();
				retry = false;
			}catch(InterruptedException e){
				//We try again and again
			}
		}
		background = null;
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event){
		// Only press and release reach the menu, and moves are ignored. Returning true claims the
		// gesture, so the matching ACTION_UP is delivered here.
		if(event.getAction() == MotionEvent.ACTION_DOWN){
			currentMenu.touchDown(event.getX(), event.getY());
		}
		if(event.getAction() == MotionEvent.ACTION_UP){
			currentMenu.touchUp(event.getX(), event.getY());
		}
		return true;
	}
	
	@Override
	public void update(){
		// A pending switch is applied first, so the newly chosen menu receives this update.
		if(changeMenu){
			changeMenu();
		}		
		currentMenu.update();
	}
	
	@Override
	public void draw(Canvas canvas){
		// The background is scaled to the screen size in onCreate, so drawing it at 0,0 covers the
		// previous frame before the menu draws.
		canvas.drawBitmap(background, 0, 0, painter);
		currentMenu.draw(canvas);		
	}

	public void setMenuChange(int menu){
		// menuType is written before the volatile flag. A thread that reads the flag as true
		// therefore also sees the new type.
		this.menuType = menu;
		changeMenu = true;
	}
	
	public void onBackPressed(){
    	// Sub-category menus step back to the daily-training menu, and that menu steps back to the
    	// main menu. The main menu has no case because the activity shows its quit dialog instead.
    	switch(this.menuType){
    	case DAILY_TRAINING_MENU:
        	menuType = BOMenuView.MAIN_MENU;
        	setMenuChange(BOMenuView.MAIN_MENU);
    		break;
    	case NUMBERS_MENU:
        	menuType = BOMenuView.DAILY_TRAINING_MENU;
        	setMenuChange(BOMenuView.DAILY_TRAINING_MENU);
    		break;
    	case LOGIC_MENU:
        	menuType = BOMenuView.DAILY_TRAINING_MENU;
        	setMenuChange(BOMenuView.DAILY_TRAINING_MENU);
    		break;
    	case MEMORY_MENU:
        	menuType = BOMenuView.DAILY_TRAINING_MENU;
        	setMenuChange(BOMenuView.DAILY_TRAINING_MENU);
    		break;
    	case REFLEXES_MENU:
        	menuType = BOMenuView.DAILY_TRAINING_MENU;
        	setMenuChange(BOMenuView.DAILY_TRAINING_MENU);
    		break;
    	}
	}
	
	public void changeMenu(){
		// An unknown index keeps the current menu but still clears the pending flag. It is cleared
		// first, so a change asked for meanwhile is applied on the next update.
		changeMenu = false;
		switch(menuType){
		case MAIN_MENU:
			currentMenu = mainMenu;
			break;
		case DAILY_TRAINING_MENU:
			currentMenu = dailyTrainingMenu;
			break;
		case NUMBERS_MENU:
			currentMenu = numbersMenu;
			break;
		case LOGIC_MENU:
			currentMenu = logicMenu;
			break;
		case MEMORY_MENU:
			currentMenu = memoryMenu;
			break;
		case REFLEXES_MENU:
			currentMenu = reflexesMenu;
			break;
		}
	}
	
	/**
	 * This is the requested index, which can name a menu that only becomes current at the next
	 * update.
	 */
	public int getMenuType(){
		return this.menuType;
	}
	
    /**
     * Each launch method forwards to the activity method of the same name. The cast throws
     * ClassCastException if the view sits on another context.
     */
    public void launchCalculations(){
    	((BrainOptimizer)getContext()).launchCalculations();
    }
    
    public void launchBlocks(){
    	((BrainOptimizer)getContext()).launchBlocks();
    }
    
    public void launchCircles(){
    	((BrainOptimizer)getContext()).launchCircles();
    }
    
    public void launchSymbols(){
    	((BrainOptimizer)getContext()).launchSymbols();
    }
    
    public void launchPaths(){
    	((BrainOptimizer)getContext()).launchPaths();
    }
    
    public void launchLetters(){
    	((BrainOptimizer)getContext()).launchLetters();
    }
    
    public void launchSequences(){
    	((BrainOptimizer)getContext()).launchSequences();
    }
    
    public void launchTapColor(){
    	((BrainOptimizer)getContext()).launchTapColor();
    }
    
	/**
	 * The app-level key is mapped to the pool's sound ID through soundsMap, then played at full
	 * volume on both channels, priority 0 and normal rate. Loop -1 repeats until stopSound is
	 * called, and 0 plays once. The returned stream ID is what stopSound needs.
	 */
	public int playSound(int soundID, boolean loop) {
		int streamID;
		if(loop)
			streamID = this.soundsPool.play(this.soundsMap.get(soundID), 1, 1, 0, -1, 1);
		else
			streamID = this.soundsPool.play(this.soundsMap.get(soundID), 1, 1, 0, 0, 1);
		
		return streamID;
    }
    
    public void stopSound(int streamID){
    	this.soundsPool.stop(streamID);
    }
}
