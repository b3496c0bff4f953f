/*
 * Hosts one minigame on a SurfaceView and runs it as a chain of states: tutorial, countdown, play
 * and scores. The game is chosen by gameID. init builds all four states from the bitmap set of
 * that game's category and installs the tutorial as the current state. Touches, update and draw
 * are all forwarded to whichever state is current. The states move the game forward by calling the
 * changeTo* methods, which swap the current state. The render thread is started when the surface
 * is created or on onResume, and stopped when the surface is destroyed or on onPause.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.media.SoundPool;
import android.os.Handler;
import android.util.SparseIntArray;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.BlocksPlayState;
import com.zendetro.brainoptimizer.lite.logic.circles.Circles;
import com.zendetro.brainoptimizer.lite.logic.circles.CirclesPlayState;
import com.zendetro.brainoptimizer.lite.memory.paths.Paths;
import com.zendetro.brainoptimizer.lite.memory.paths.PathsPlayState;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbols;
import com.zendetro.brainoptimizer.lite.memory.symbols.SymbolsPlayState;
import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculations;
import com.zendetro.brainoptimizer.lite.numbers.calculations.CalculationsPlayState;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;
import com.zendetro.brainoptimizer.lite.numbers.sequences.SequencesPlayState;
import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.reflexes.letters.LettersPlayState;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColor;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColorPlayState;

public class BOGameView extends SurfaceView implements SurfaceHolder.Callback, BORender {
	/**
	 * Values of gameID that init's switch chooses between, one per minigame.
	 */
	public static final int CALCULATIONS = 1;
	public static final int BLOCKS = 2;
	public static final int SYMBOLS = 3;
	public static final int LETTERS = 4;
	public static final int SEQUENCES = 5;
	public static final int CIRCLES = 6;
	public static final int PATHS = 7;
	public static final int TAP_COLOR = 8;

	protected int gameID;
	
	/**
	 * Keys looked up in soundsMap by playSound to find the SoundPool sample to play.
	 */
	public static final int SOUND_COUNTDOWN_NUMBERS = 0;
	public static final int SOUND_COUNTDOWN_START = 1;
	public static final int SOUND_LAST_SECONDS = 2;
	public static final int SOUND_RIGHT = 3;
	public static final int SOUND_WRONG = 4;
	public static final int SOUND_LEVEL_UP = 5;
	
	public static final int EASY = 0;		
	public static final int NORMAL = 1;
	public static final int HARD = 2;
	public static final int VERY_HARD = 3;
	
	/**
	 * The two parts add up to the total: PERFECT_PERFOMANCE_POINTS plus VERY_HARD_POINTS is 922 +
	 * 78 = 1000, which is TOTAL_POINTS.
	 */
	public static final int TOTAL_POINTS = 1000;
	public static final int GOLD_POINTS = 400;
	public static final int SILVER_POINTS = 300;
	public static final int BRONZE_POINTS = 200;
	public static final int BONUS_POINTS = 10;
	public static final int PERFECT_PERFOMANCE_POINTS = 922;
	public static final int VERY_HARD_POINTS = 78;	
	
	/**
	 * Message codes sent through uiHandler.sendEmptyMessage; what they do is decided by whoever
	 * handles the messages.
	 */
	public static final int TURN_OFF_ADS = 1;
	public static final int TURN_ON_ADS = 0;
	
	public static final int START_TIME = 25;
	
	private BORenderThread gameThread;
	/**
	 * gameState is the state that receives touches, update and draw; the other three keep the
	 * prebuilt states that the change methods swap in.
	 */
	private BOGameState gameState;
	private BOGameState gameCountdownState;
	private BOGameState gamePlayState;
	private BOScoresState gameScoreState;
	private Bitmap background;
	private int screenWidth;
	private int screenHeight;
	private float screenDensity;
	private float scaleFactor;
	private Paint painter;
	private Handler uiHandler;
	private SoundPool soundsPool;
	private SparseIntArray soundsMap;
	/**
	 * Stays false until init has built every state; update and draw check it because the render
	 * thread can start from surfaceCreated before init is called.
	 */
	private boolean isInit;
	
	
	/**
	 * Only stores the shared resources and registers for surface callbacks; no state exists until
	 * init is called.
	 */
	public BOGameView(Context context, Handler uiHandler, SoundPool soundsPool, SparseIntArray soundsMap, int gameID,
			Bitmap background,
			int screenWidth, int screenHeight, float screenDensity, float scaleFactor) {
		super(context);		
		
		this.uiHandler = uiHandler;
		this.screenWidth = screenWidth;
		this.screenHeight = screenHeight;
		this.screenDensity = screenDensity;
		this.scaleFactor = scaleFactor;
		this.background = background;
		this.gameID = gameID;
		this.soundsPool = soundsPool;
		this.soundsMap = soundsMap;		
		
		isInit = false;
		
		painter = new Paint();
		painter.setDither(true);
		painter.setFilterBitmap(false);
		painter.setAntiAlias(false);
		
		//Para recibir los eventos de la superficie
		getHolder().addCallback(this);		
	}
	
	/**
	 * Each case builds the tutorial, countdown and scores states from its category's bitmap set
	 * and pairs them with the game's own play state. Calculations and Sequences use the numbers
	 * set, Blocks and Circles the logic set, Symbols and Paths the memory set, and Letters and
	 * TapColor the reflexes set. The single float passed to BOScoresState is different for every
	 * game. Unlike the change methods, init does not call init() on the tutorial state it
	 * installs.
	 */
	public void init() {		
		switch(gameID) {
		case CALCULATIONS:
			gameState = new BOTutorialState(this, Calculations.tutorial, BONumbersBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BONumbersBitmaps.getReady,
					BONumbersBitmaps.countDownSprite, BONumbersBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new CalculationsPlayState(this);
			gameScoreState = new BOScoresState(this,
					BONumbersBitmaps.rightAnswersBox, BONumbersBitmaps.brainLevelBox, BONumbersBitmaps.finalScoreBox,
					BONumbersBitmaps.scoresButton , BONumbersBitmaps.scoresRetryIcon, BONumbersBitmaps.scoresQuitIcon,
					BONumbersBitmaps.scoresDigitSprite, BONumbersBitmaps.scoresBrainLevelSprite, BONumbersBitmaps.scoresPtsSprite,
					BONumbersBitmaps.bottomRight, 0.49f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case BLOCKS:
			gameState = new BOTutorialState(this, Blocks.tutorial, BOLogicBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOLogicBitmaps.getReady,
					BOLogicBitmaps.countDownSprite, BOLogicBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new BlocksPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOLogicBitmaps.rightAnswersBox, BOLogicBitmaps.brainLevelBox, BOLogicBitmaps.finalScoreBox,
					BOLogicBitmaps.scoresButton, BOLogicBitmaps.scoresRetryIcon, BOLogicBitmaps.scoresQuitIcon,
					BOLogicBitmaps.scoresDigitSprite, BOLogicBitmaps.scoresBrainLevelSprite, BOLogicBitmaps.scoresPtsSprite,
					BOLogicBitmaps.bottomRight, 0.78f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case SYMBOLS:
			gameState = new BOTutorialState(this, Symbols.tutorial, BOMemoryBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOMemoryBitmaps.getReady,
					BOMemoryBitmaps.countDownSprite, BOMemoryBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new SymbolsPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOMemoryBitmaps.rightAnswersBox, BOMemoryBitmaps.brainLevelBox, BOMemoryBitmaps.finalScoreBox,
					BOMemoryBitmaps.scoresButton, BOMemoryBitmaps.scoresRetryIcon, BOMemoryBitmaps.scoresQuitIcon,
					BOMemoryBitmaps.scoresDigitSprite, BOMemoryBitmaps.scoresBrainLevelSprite, BOMemoryBitmaps.scoresPtsSprite,
					BOMemoryBitmaps.bottomRight, 0.62f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case LETTERS:
			gameState = new BOTutorialState(this, Letters.tutorial, BOReflexesBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOReflexesBitmaps.getReady,
					BOReflexesBitmaps.countDownSprite, BOReflexesBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new LettersPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOReflexesBitmaps.rightAnswersBox, BOReflexesBitmaps.brainLevelBox, BOReflexesBitmaps.finalScoreBox,
					BOReflexesBitmaps.scoresButton, BOReflexesBitmaps.scoresRetryIcon, BOReflexesBitmaps.scoresQuitIcon,
					BOReflexesBitmaps.scoresDigitSprite, BOReflexesBitmaps.scoresBrainLevelSprite, BOReflexesBitmaps.scoresPtsSprite,
					BOReflexesBitmaps.bottomRight, 0.053f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case SEQUENCES:
			gameState = new BOTutorialState(this, Sequences.tutorial, BONumbersBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BONumbersBitmaps.getReady,
					BONumbersBitmaps.countDownSprite, BONumbersBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new SequencesPlayState(this);
			gameScoreState = new BOScoresState(this,
					BONumbersBitmaps.rightAnswersBox, BONumbersBitmaps.brainLevelBox, BONumbersBitmaps.finalScoreBox,
					BONumbersBitmaps.scoresButton, BONumbersBitmaps.scoresRetryIcon, BONumbersBitmaps.scoresQuitIcon,
					BONumbersBitmaps.scoresDigitSprite, BONumbersBitmaps.scoresBrainLevelSprite, BONumbersBitmaps.scoresPtsSprite,
					BONumbersBitmaps.bottomRight, 0.72f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case CIRCLES:
			gameState = new BOTutorialState(this, Circles.tutorial, BOLogicBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOLogicBitmaps.getReady,
					BOLogicBitmaps.countDownSprite, BOLogicBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new CirclesPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOLogicBitmaps.rightAnswersBox, BOLogicBitmaps.brainLevelBox, BOLogicBitmaps.finalScoreBox,
					BOLogicBitmaps.scoresButton, BOLogicBitmaps.scoresRetryIcon, BOLogicBitmaps.scoresQuitIcon,
					BOLogicBitmaps.scoresDigitSprite, BOLogicBitmaps.scoresBrainLevelSprite, BOLogicBitmaps.scoresPtsSprite,
					BOLogicBitmaps.bottomRight, 0.7f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case PATHS:
			gameState = new BOTutorialState(this, Paths.tutorial, BOMemoryBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOMemoryBitmaps.getReady,
					BOMemoryBitmaps.countDownSprite, BOMemoryBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new PathsPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOMemoryBitmaps.rightAnswersBox, BOMemoryBitmaps.brainLevelBox, BOMemoryBitmaps.finalScoreBox,
					BOMemoryBitmaps.scoresButton, BOMemoryBitmaps.scoresRetryIcon, BOMemoryBitmaps.scoresQuitIcon,
					BOMemoryBitmaps.scoresDigitSprite, BOMemoryBitmaps.scoresBrainLevelSprite, BOMemoryBitmaps.scoresPtsSprite,
					BOMemoryBitmaps.bottomRight, 0.55f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		case TAP_COLOR:
			gameState = new BOTutorialState(this, TapColor.tutorial, BOReflexesBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gameCountdownState = new BOCountdownState(this, BOReflexesBitmaps.getReady,
					BOReflexesBitmaps.countDownSprite, BOReflexesBitmaps.bottomRight,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			gamePlayState = new TapColorPlayState(this);
			gameScoreState = new BOScoresState(this,
					BOReflexesBitmaps.rightAnswersBox, BOReflexesBitmaps.brainLevelBox, BOReflexesBitmaps.finalScoreBox,
					BOReflexesBitmaps.scoresButton, BOReflexesBitmaps.scoresRetryIcon, BOReflexesBitmaps.scoresQuitIcon,
					BOReflexesBitmaps.scoresDigitSprite, BOReflexesBitmaps.scoresBrainLevelSprite, BOReflexesBitmaps.scoresPtsSprite,
					BOReflexesBitmaps.bottomRight, 0.74f,
					screenWidth, screenHeight, screenDensity, scaleFactor);
			break;
		}
		// Set only after the switch, so update and draw never see a half-built set of states.
		isInit = true;
	}
	
	/**
	 * Left empty because the size used for layout comes from the constructor arguments, not from
	 * the surface.
	 */
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// A new thread is needed for each new surface, since the thread draws through this view's
		// holder.
		startThread();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// stopThread blocks until the thread has ended, so no frame is drawn on the surface after
		// this callback returns.
		stopThread();
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only down, up and move reach the state; cancel and multi-pointer actions match none of
		// these branches and are dropped. Returning true for every event keeps the later move and
		// up events coming to this view.
		if(event.getAction() == MotionEvent.ACTION_DOWN) {
			gameState.touchDown(event.getX(), event.getY());
		} else if(event.getAction() == MotionEvent.ACTION_UP){
			gameState.touchUp(event.getX(), event.getY());
		} else if(event.getAction() == MotionEvent.ACTION_MOVE) {
			gameState.move(event.getX(), event.getY());
		}
		
		return true;
	}


	@Override
	public void update() {
		//Para evitar problemas cuando corre antes de tiempo
		if(isInit) {
			gameState.update();
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		// The background is drawn first on every frame, even before init, which overwrites the
		// previous frame before the state draws on top.
		canvas.drawBitmap(background, 0, 0, null);
		
		if(isInit)
			gameState.draw(canvas);
	}
	
	/**
	 * TURN_OFF_ADS goes to the UI handler each time the countdown begins. The outgoing state is
	 * invalidated before the swap, and the new one is initialised only after it becomes current.
	 */
	public void changeToCountDownState() {
		uiHandler.sendEmptyMessage(TURN_OFF_ADS);
		gameState.invalidateInit();
		gameState = gameCountdownState;
		gameState.init();
	}
	
	/**
	 * Follows the same invalidate, swap and init order as the countdown change, but sends no ads
	 * message. Because init runs on each entry, the play state starts over when it is reached
	 * again.
	 */
	public void changeToPlayState() {
		gameState.invalidateInit();
		gameState = gamePlayState;
		gameState.init();
	}
	
	/**
	 * Takes the easy, normal and hard totals plus the current answer counts and passes them
	 * unchanged to calculateScore. The score is worked out before the outgoing state is
	 * invalidated and the scores state is swapped in and initialised.
	 */
	public void changeToScoresState(int currentLevel,
			int easyTotalQuestions ,int easyTotalAnswers, int easyRightAnswers, float easyPercentage,
			int normalTotalQuestions ,int normalTotalAnswers, int normalRightAnswers, float normalPercentage,
			int hardTotalQuestions ,int hardTotalAnswers, int hardRightAnswers, float hardPercentage,
			int currentTotalAnswers, int currentRightAnswers) {
            // TURN_ON_ADS goes to the UI handler when the scores screen is entered.
            uiHandler.sendEmptyMessage(TURN_ON_ADS);
		gameScoreState.calculateScore(currentLevel,
				easyTotalQuestions, easyTotalAnswers, easyRightAnswers, easyPercentage,
				normalTotalQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage,
				hardTotalQuestions, hardTotalAnswers, hardRightAnswers, hardPercentage,
				currentTotalAnswers, currentRightAnswers);
		gameState.invalidateInit();
		gameState = gameScoreState;
		gameState.init();
	}
	
	/**
	 * soundID is one of the SOUND_* keys. Both volumes are 1 and the rate is 1. A loop count of -1
	 * repeats until stopSound is called with the returned stream ID; 0 plays once. SoundPool
	 * returns 0 if playback fails.
	 */
	public int playSound(int soundID, boolean loop) {
		return loop ?	soundsPool.play(soundsMap.get(soundID), 1f, 1f, 0, -1, 1f) :	//Loop
			soundsPool.play(soundsMap.get(soundID), 1f, 1f, 0, 0, 1f);	//Non-loop
	}
	
	/**
	 * streamID is the value returned by playSound, not a SOUND_* key.
	 */
	public void stopSound(int streamID) {
		soundsPool.stop(streamID);
	}

	/**
	 * Stops the thread first so no frame is drawn while the state pauses; gameState can be null if
	 * init has not run yet.
	 */
	public void onPause() {
		stopThread();
		
		if(gameState != null) 
			gameState.onPause();
	}

	/**
	 * Restarts drawing before the state resumes; startThread does nothing if a thread is already
	 * alive.
	 */
	public void onResume() {
		startThread();
		
		if(gameState != null) 
			gameState.onResume();
	}
	
	/**
	 * Unlike onPause and onResume, there is no null check here, so init must already have run.
	 */
	public void pauseGame() {
		gameState.pauseGame();
	}
	
	public void resumeGame() {
		gameState.resumeGame();
	}
	
	/**
	 * A fresh thread is created each time because a finished Thread cannot be restarted. The
	 * isAlive check stops surfaceCreated and onResume from starting a second thread when both are
	 * called.
	 */
	private void startThread() {
		if(gameThread == null || !gameThread.isAlive()) {
			gameThread = new BORenderThread(getHolder(), this);
			gameThread.setRunning(true);
			gameThread.start();
		}
	}
	
	/**
	 * setRunning(false) asks the loop to end and join waits for it. An interrupted join is retried
	 * until the thread has ended, and gameThread is cleared so the next start builds a new thread.
	 */
	private void stopThread() {
		if(gameThread != null && gameThread.isAlive()) {
			gameThread.setRunning(false);
			boolean retry = true;
			while(retry) {
				try {
					gameThread.join();
					retry = false;
					gameThread = null;
				} catch(InterruptedException e) {}
			}
		}
	}
}
