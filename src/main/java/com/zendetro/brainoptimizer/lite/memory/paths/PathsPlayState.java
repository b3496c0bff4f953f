/*
 * Runs one timed session of the paths game. init builds four question queues from the easy,
 * normal, hard and very hard factories and shows the first question without a fade. Each update
 * advances the current question, scores it once answered, puts it back at the end of the queue and
 * fades in the next one when it has finished. Reaching the level's right-answer target switches to
 * the next level's queue, and when the HUD clock runs out play freezes and, after FINISH_TIME ms,
 * the per-level totals go to the scores state.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.memory.symbols.ReadyButton;
import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;

import java.util.Queue;

public class PathsPlayState extends BOGameState {

	/*----- CONSTANTS -----*/
	private static final int FINISH_TIME = 3000;
	
	/*----- GLOBAL ATTRIBUTES -----*/
	private BOHud hud;
	/**
	 * Translucent black overlay drawn behind the finish image.
	 */
	private Paint painter;

	/*----- FACTORIES -----*/
	private BOFactory<PathQuestion> pathFactory;

	/*----- QUEUES -----*/
	private Queue<PathQuestion> levelPathsQuestions;
	/**
	 * Queues waiting for their level; changeLevel swaps each one into levelPathsQuestions.
	 */
	private Queue<PathQuestion> normalPathsQuestions;
	private Queue<PathQuestion> hardPathsQuestions;
	private Queue<PathQuestion> veryHardPathsQuestions;

	/*----- QUESTIONS -----*/
	private PathQuestion currentPathQuestion;

	/*----- ANSWER STATISTICS -----*/
	private int easyLevelQuestions;
	/**
	 * Per-level results are captured from the running totals in changeLevel, so a level that is
	 * never completed reports zero.
	 */
	private int easyTotalAnswers;
	private int easyRightAnswers;
	private float easyPercentage;
	private int normalLevelQuestions;
	private int normalTotalAnswers;
	private int normalRightAnswers;
	private float normalPercentage;
	private int hardLevelQuestions;
	private int hardTotalAnswers;
	private int hardRightAnswers;
	private float hardPercentage;
	private int totalAnswers;
	private int rightAnswers;

	/*----- OTHERS -----*/
	private ReadyButton readyButton;
	private boolean isTouchEnabled;
	/**
	 * Number of right answers needed to leave the current level.
	 */
	private int levelRightAnswers;
	private int currentLevel;
	private boolean isPaused;
	/**
	 * update and draw do nothing until init has built the HUD and the queues.
	 */
	private boolean isInit = false;
	private boolean isFinish;
	/**
	 * Milliseconds elapsed since the clock reached zero.
	 */
	private int finishTime;
	private long currentTimeMillis;
	private long lastTimeMillis;

	public PathsPlayState(BOGameView gameView) {
		super(gameView, Paths.screenWidth, Paths.screenHeight, Paths.screenDensity, Paths.scaleFactor);
	}

	@Override
	public void init() {
		hud = new BOHud(gameView, BOMemoryBitmaps.hudArms, BOMemoryBitmaps.hudPauseSprite,
				BOMemoryBitmaps.pauseBackground, BOMemoryBitmaps.pauseTitle, BOMemoryBitmaps.pause_quit_button,
				BOMemoryBitmaps.pause_resume_icon, BOMemoryBitmaps.pause_quit_icon,
				BOMemoryBitmaps.hudBonusSprite, BOMemoryBitmaps.hudClockSprite,
				BOMemoryBitmaps.hudClockDigitSprite, Paths.screenWidth, Paths.screenHeight,
				Paths.screenDensity, Paths.scaleFactor);
		painter = new Paint();
		painter.setARGB(150, 0, 0, 0);

		easyLevelQuestions = 0;
		normalLevelQuestions = 0;
		hardLevelQuestions = 0;

		pathFactory = new EasyPathQuestionFactory();
		levelPathsQuestions = pathFactory.generateQuestions();
		// Stores the factory's right-answer target, not the number of questions in the queue.
		easyLevelQuestions = levelRightAnswers = pathFactory.getTotalRightAnswers();
		hud.configBar(levelRightAnswers);
		currentLevel = BOGameView.EASY;

		pathFactory = new NormalPathQuestionFactory();
		normalPathsQuestions = pathFactory.generateQuestions();
		normalLevelQuestions = pathFactory.getTotalRightAnswers();

		pathFactory = new HardPathQuestionFactory();
		hardPathsQuestions = pathFactory.generateQuestions();
		hardLevelQuestions = pathFactory.getTotalRightAnswers();

		pathFactory = new VeryHardPathQuestionFactory();
		veryHardPathsQuestions = pathFactory.generateQuestions();

		currentPathQuestion = levelPathsQuestions.poll();
		// The first question appears at once; later ones use fadeIn.
		currentPathQuestion.startVisible();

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
		isTouchEnabled = false;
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
	public void touchDown(float x, float y) {
		if (!isFinish) {
			// The HUD receives touches even while paused, so its pause controls can still resume;
			// the question does not.
			hud.touchDown(x, y);
			if (!isPaused) {
				currentPathQuestion.touchDown(x, y);
			}
		}
	}

	@Override
	public void move(float x, float y) {
		if (!isFinish && !isPaused) {
			currentPathQuestion.move(x, y);
		}
	}

	@Override
	public void touchUp(float x, float y) {
		if (!isFinish) {
			hud.touchUp(x, y);
			if (!isPaused)
				currentPathQuestion.touchUp(x, y);
		}
	}

	@Override
	public void update() {
		if (isInit && !isFinish && !isPaused) {
			hud.update();
			if (hud.isClockZero()) {
				isFinish = true;
				lastTimeMillis = System.currentTimeMillis();
			} else {
				currentPathQuestion.update();
				// True on exactly one frame per answer, because fadeOut sets isChecked straight
				// away.
				if (!currentPathQuestion.isChecked() && currentPathQuestion.isAnswered()) {
					totalAnswers++;
					// The question was polled earlier, so there is room for it; it is added before
					// changeLevel swaps queues, so it goes back to its own level.
					levelPathsQuestions.add(currentPathQuestion);
					if (currentPathQuestion.isRight()) {
						rightAnswers++;
						gameView.playSound(BOGameView.SOUND_RIGHT, false);
						// The very hard level has no progress bar and no level after it.
						if (currentLevel != BOGameView.VERY_HARD) {
							hud.increaseBar();
							// rightAnswers counts within the current level only, since changeLevel
							// resets it.
							if (rightAnswers == levelRightAnswers)
								changeLevel();
						}
					} else {
						gameView.playSound(BOGameView.SOUND_WRONG, false);
					}
					currentPathQuestion.fadeOut();
				}
				if (currentPathQuestion.isFinished()) {
					// The question is restarted before it returns to play, so a reused question
					// has a new path.
					currentPathQuestion.restart();
					currentPathQuestion = levelPathsQuestions.poll();
					currentPathQuestion.fadeIn();
				}
			}
		} else if (isInit && isFinish) {
			// lastTimeMillis was stamped when the clock hit zero, so the first delta starts from
			// that moment.
			currentTimeMillis = System.currentTimeMillis();
			finishTime += (currentTimeMillis - lastTimeMillis);
			lastTimeMillis = currentTimeMillis;
			if (finishTime > FINISH_TIME)
				gameView.changeToScoresState(currentLevel, easyLevelQuestions, easyTotalAnswers,
						easyRightAnswers, easyPercentage, normalLevelQuestions, normalTotalAnswers,
						normalRightAnswers, normalPercentage, hardLevelQuestions, hardTotalAnswers,
						hardRightAnswers, hardPercentage, totalAnswers, rightAnswers);
		}
	}

	@Override
	public void draw(Canvas c) {
		if (isInit) {
			currentPathQuestion.draw(c);
			hud.draw(c);
			if (isFinish) {
				// Alpha 150 of 255 darkens the frozen game behind the finish image.
				c.drawRect(0, 0, screenWidth, screenHeight, painter);
				c.drawBitmap(BOMemoryBitmaps.finish, screenWidth / 2
						- BOMemoryBitmaps.finish.getWidth() / 2, screenHeight / 2
						- BOMemoryBitmaps.finish.getHeight() / 2, null);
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
	 * Saves the finished level's totals and completion percentage from the HUD, then points the
	 * bar, the target and the question queue at the next level.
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
			levelPathsQuestions = normalPathsQuestions;
			currentLevel = BOGameView.NORMAL;
			break;

		case BOGameView.NORMAL:
			normalTotalAnswers = totalAnswers;
			normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			levelRightAnswers = hardLevelQuestions;
			hud.configBar(levelRightAnswers);
			levelPathsQuestions = hardPathsQuestions;
			currentLevel = BOGameView.HARD;
			break;

		case BOGameView.HARD:
			hardTotalAnswers = totalAnswers;
			hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			// The bar is not reconfigured here, because the very hard level makes no further bar
			// updates.
			levelPathsQuestions = veryHardPathsQuestions;
			currentLevel = BOGameView.VERY_HARD;
			break;

		default:
			break;
		}
		// Bonus resets for every new level except very hard.
		if (currentLevel != BOGameView.VERY_HARD)
			hud.resetBonus();
		// Counters restart so the next level's target is measured from zero.
		totalAnswers = 0;
		rightAnswers = 0;
	}
}
