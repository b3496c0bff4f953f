/*
 * Runs one timed Tap Color session. init builds the HUD and four question queues, easy through
 * very hard. update runs each frame: it advances the current question, scores it once when it is
 * answered, and moves to the next level when the right-answer count reaches the level's target.
 * Answered questions return to the tail of the queue they came from, so a level cycles its
 * questions until it is left. When the HUD clock reaches zero, a dimmed finish screen shows for
 * three seconds and then the per-level tallies go to the scores state. Touches reach the HUD until
 * the game finishes, and reach the question only while the game is also not paused.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;

import java.util.Queue;

public class TapColorPlayState extends BOGameState {
		
	private TapColorQuestion currentTapColorQuestion;
	private BOFactory<TapColorQuestion> tapColorFactory;
	private BOHud hud;
	private Paint painter;
	/**
	 * Stays false until init completes, so update and draw do nothing before the queues and HUD
	 * exist; invalidateInit clears it again.
	 */
	private boolean isInit = false;
	private boolean isFinish;
	private boolean isPaused;
	private long currentTimeMillis;
	private long lastTimeMillis;
	/**
	 * Milliseconds spent on the finish screen, summed from per-frame deltas.
	 */
	private int finishTime;

	private int currentLevel;
	/**
	 * Queue of the level being played; answered questions are appended back to it, and changeLevel
	 * swaps it for the next level's queue.
	 */
	private Queue<TapColorQuestion> levelTapColorQuestions;
	/**
	 * Right answers needed to leave the current level; it is left unchanged on entering very hard,
	 * since no level follows.
	 */
	private int levelRightAnswers;	
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;		
	private Queue<TapColorQuestion> normalTapColorQuestions;
	private Queue<TapColorQuestion> hardTapColorQuestions;
	private Queue<TapColorQuestion> veryHardTapColorQuestions;		
	/**
	 * totalAnswers and rightAnswers count only the current level; changeLevel copies them into the
	 * per-level fields and then zeroes them.
	 */
	private int totalAnswers;
	private int rightAnswers;
	private int easyTotalAnswers;
	private int easyRightAnswers;
	private int normalTotalAnswers;
	private int normalRightAnswers;
	private int hardTotalAnswers;
	private int hardRightAnswers;
	private float easyPercentage;
	private float normalPercentage;
	private float hardPercentage;
	
	private static final int FINISH_TIME = 3000;
	
	public TapColorPlayState(BOGameView gameView) {
		super(gameView, TapColor.screenWidth, TapColor.screenHeight,
				TapColor.screenDensity, TapColor.scaleFactor);		
	}

	@Override
	public void init() {
		hud = new BOHud(gameView,
				BOReflexesBitmaps.hudArms,
				BOReflexesBitmaps.hudPauseSprite,
				BOReflexesBitmaps.pauseBackground,
				BOReflexesBitmaps.pauseTitle,
				BOReflexesBitmaps.pause_quit_button,
				BOReflexesBitmaps.pause_resume_icon,
				BOReflexesBitmaps.pause_quit_icon,
				BOReflexesBitmaps.hudBonusSprite,
				BOReflexesBitmaps.hudClockSprite,
				BOReflexesBitmaps.hudClockDigitSprite,
				TapColor.screenWidth, TapColor.screenHeight,
				TapColor.screenDensity, TapColor.scaleFactor);
		
		painter = new Paint();
		// Semi-transparent black used to dim the screen behind the finish bitmap.
		painter.setARGB(150, 0, 0, 0);
		
		easyLevelQuestions = 0;
		normalLevelQuestions = 0;
		hardLevelQuestions = 0;
		
		// One factory variable is reused for each level, and each queue and its right-answer
		// target are read before the next factory replaces it. Only the easy queue is played at
		// first; the others wait for changeLevel.
		tapColorFactory = new EasyTapColorQuestionFactory();
		levelTapColorQuestions = tapColorFactory.generateQuestions();
		easyLevelQuestions = levelRightAnswers = tapColorFactory.getTotalRightAnswers();
		hud.configBar(levelRightAnswers);
		currentLevel = BOGameView.EASY;
		tapColorFactory = new NormalTapColorQuestionFactory();
		normalTapColorQuestions = tapColorFactory.generateQuestions();
		normalLevelQuestions = tapColorFactory.getTotalRightAnswers();
		tapColorFactory = new HardTapColorQuestionFactory();
		hardTapColorQuestions = tapColorFactory.generateQuestions();
		hardLevelQuestions = tapColorFactory.getTotalRightAnswers();
		tapColorFactory = new VeryHardTapColorQuestionFactory();
		veryHardTapColorQuestions = tapColorFactory.generateQuestions();
		
		// The first question is shown at full alpha without a fade; later ones fade in.
		currentTapColorQuestion = levelTapColorQuestions.poll();
		currentTapColorQuestion.startVisible();
		
		finishTime = 0;
		currentTimeMillis = 0;
		lastTimeMillis = 0;		
		
		totalAnswers = 0;
		rightAnswers = 0;
		easyTotalAnswers = 0;
		easyRightAnswers = 0;
		normalTotalAnswers = 0;
		normalRightAnswers = 0;
		hardTotalAnswers = 0;
		hardRightAnswers = 0;
		easyPercentage = 0;
		normalPercentage = 0;
		hardPercentage = 0;
		
		hud.startClock();		
		
		isFinish = false;		
		isPaused = false;
		// Set last, so update and draw only ever see a fully built state.
		isInit = true;
	}
	
	@Override
	public void invalidateInit() {
		isInit = false;
	}
	
	@Override
	public void resumeGame() {
		isPaused = false;
		hud.resumeGame();
	}
	
	@Override
	public void pauseGame() {
		isPaused = true;
		hud.pauseGame();
	}
	
	@Override
	public void touchDown(float explicitX, float explicitY) {
		if (!isFinish) {
			// The HUD gets the touch even while paused; the question gets it only when not paused.
			hud.touchDown(explicitX, explicitY);
			if (!isPaused) {
				currentTapColorQuestion.touchDown(explicitX, explicitY);
			}
		}
	}
		
	@Override
	public void touchUp(float explicitX, float explicitY) {
		if (!isFinish) {
			hud.touchUp(explicitX, explicitY);
			if (!isPaused) {
				currentTapColorQuestion.touchUp(explicitX, explicitY);				
			}
		}
	}
		
	@Override
	public void update() {
		if (isInit && !isFinish && !isPaused) {
			hud.update();
			if (hud.isClockZero()) {
				isFinish = true;
				// Starts the finish-screen timer at the moment the clock ran out.
				lastTimeMillis = System.currentTimeMillis();
			} else {
				currentTapColorQuestion.update();				
				// isChecked is set by fadeOut below, so an answered question is scored only on the
				// first frame it is seen answered, not again on every frame while it fades.
				if (!currentTapColorQuestion.isChecked() && currentTapColorQuestion.isAnswered()) {
					totalAnswers++;
					// Re-queued before any level change, so it goes back into the queue of the
					// level it belongs to.
					levelTapColorQuestions.add(currentTapColorQuestion);
					if (currentTapColorQuestion.isRight()) {
						rightAnswers++;
						gameView.playSound(BOGameView.SOUND_RIGHT, false);
						// In very hard the bar is not advanced and the count is never compared, so
						// play stays in that level until the clock ends.
						if (currentLevel != BOGameView.VERY_HARD) {
							hud.increaseBar();
							// Counts right answers since the last level change; e.g. with an easy
							// target of 10, the tenth right answer moves play to normal even after
							// wrong ones.
							if (rightAnswers == levelRightAnswers) {									
								// Enter here when we finish a level, no matter if we gave wrong answers
								// during the previous levels
								changeLevel();
							}
						}
					} else {
						gameView.playSound(BOGameView.SOUND_WRONG, false);
					}
					currentTapColorQuestion.fadeOut();
				}
				// Once faded out, the question is reset for reuse and the next one is taken from
				// the current queue, which may already belong to the new level.
				if (currentTapColorQuestion.isFinished()) {
					currentTapColorQuestion.restart();
					currentTapColorQuestion = levelTapColorQuestions.poll();
					currentTapColorQuestion.fadeIn();
				}
			}
		} else if (isInit && isFinish) {
			currentTimeMillis = System.currentTimeMillis();
			// This branch does not check isPaused, so the finish timer keeps running while paused.
			finishTime += (currentTimeMillis - lastTimeMillis);
			lastTimeMillis = currentTimeMillis;
			if (finishTime > FINISH_TIME) {		
				
				// currentLevel tells which level was reached; totalAnswers and rightAnswers hold
				// that level's tallies alone, because earlier levels were moved to their own
				// fields.
				gameView.changeToScoresState(currentLevel, 
						easyLevelQuestions, easyTotalAnswers, easyRightAnswers, easyPercentage,
						normalLevelQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage,
						hardLevelQuestions, hardTotalAnswers, hardRightAnswers, hardPercentage,
						totalAnswers, rightAnswers);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (isInit) {
			currentTapColorQuestion.draw(canvas);
			hud.draw(canvas);
			if (isFinish) {
				canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
				// Centred by subtracting half the bitmap's size from the screen centre.
				canvas.drawBitmap(BOReflexesBitmaps.finish, screenWidth / 2 - BOReflexesBitmaps.finish.getWidth() / 2,
						screenHeight / 2 - BOReflexesBitmaps.finish.getHeight() / 2, null);
			}
		}
	}
	
	@Override
	public void onPause() {	
		pauseGame();
	}

	@Override
	public void onResume() {		
	
	}
	

	/**
	 * Stores the finished level's tallies and the percentage from the HUD's levelUp, then points
	 * levelTapColorQuestions and the bar target at the next level. The HARD case leaves
	 * levelRightAnswers and the bar as they were, because update never compares them in very hard.
	 */
	private void changeLevel() {
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		switch (currentLevel) {
		case BOGameView.EASY:
			easyTotalAnswers = totalAnswers;
			easyRightAnswers = rightAnswers;
			easyPercentage = hud.levelUp();
			levelRightAnswers = normalLevelQuestions;
    		hud.configBar(levelRightAnswers);
			levelTapColorQuestions = normalTapColorQuestions;    		
			currentLevel = BOGameView.NORMAL;
			break;
		case BOGameView.NORMAL:
			normalTotalAnswers = totalAnswers;
			normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			levelRightAnswers = hardLevelQuestions;
    		hud.configBar(levelRightAnswers);
			levelTapColorQuestions = hardTapColorQuestions;
			currentLevel = BOGameView.HARD;
			break;
		case BOGameView.HARD:
			hardTotalAnswers = totalAnswers;
			hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			levelTapColorQuestions = veryHardTapColorQuestions;
			currentLevel = BOGameView.VERY_HARD;
			break;
		}		
		// Entering very hard keeps the current bonus.
		if (currentLevel != BOGameView.VERY_HARD) {
			// When the level changes, we reset the Bonus
			hud.resetBonus();
		}
		totalAnswers = 0;
		rightAnswers = 0;
	}

}
