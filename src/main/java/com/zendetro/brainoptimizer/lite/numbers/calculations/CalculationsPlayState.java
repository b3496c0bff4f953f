/*
 * Runs one timed arithmetic quiz session. init builds the HUD, an on-screen keypad and four
 * pre-generated question queues. The game loop then alternates update and draw while touch events
 * feed the keypad. Touches only set flags and the typed number, and update applies them, grading
 * answers in processEnter and switching to the next level's queue through changeLevel after enough
 * right answers. Calculations that stop being visible are appended back to the current queue for
 * reuse. When the HUD clock reaches zero the state freezes, shows a finish overlay for three
 * seconds, then hands the per-level statistics to the scores state.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BONumbersBitmaps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;

public class CalculationsPlayState extends BOGameState {
	/**
	 * Milliseconds the finish overlay stays up before the switch to the scores state; update
	 * measures it by summing wall-clock deltas.
	 */
	private static final int FINISH_TIME = 3000;
	/**
	 * Marks an empty entry; digits only build non-negative values, so -1 never matches a typed
	 * number.
	 */
	private static final int NO_VALUE = -1;

	/**
	 * Guards update and draw so they do nothing before init has built the fields, or after
	 * invalidateInit.
	 */
	private boolean isInit = false;
	private List<Calculation> visibleCalculations;
	private Iterator<Calculation> it;
	private int rightAnswers;
	private int totalAnswers;
	private int currentLevel;
	private int levelRightAnswers;
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;
	private int easyTotalAnswers;
	private int easyRightAnswers;
	private float easyPercentage;
	private int normalTotalAnswers;
	private int normalRightAnswers;
	private float normalPercentage;
	private int hardTotalAnswers;
	private int hardRightAnswers;
	private float hardPercentage;
	/**
	 * Queue currently being played. After each changeLevel it points at one of the per-level
	 * queues below, and it takes calculations back once they become invisible.
	 */
	private Queue<Calculation> levelCalculations;
	private Queue<Calculation> normalCalculations;
	private Queue<Calculation> hardCalculations;
	private Queue<Calculation> veryHardCalculations;
	private Calculation currentCalculation;
	private BOFactory<Calculation> calculationFactory;
	/**
	 * Set by changeLevel so the next calculation to become invisible, the one answered in the old
	 * level, is dropped instead of joining the new level's queue.
	 */
	private boolean isZombie;
	private BOHud hud;
	private boolean isFinish;
	private boolean isPaused;

	private List<KeyboardButton> keyboard;
	private ResultButton resultButton;
	/**
	 * Typed answer, or NO_VALUE when empty; updateInputNumber keeps it below 1000.
	 */
	private int inputNumber;
	/**
	 * These three flags are set on the touch path and cleared in update, which applies them in the
	 * order enter, clear, digit.
	 */
	private boolean enterPressed;
	private boolean resultPressed;
	private boolean numberPressed;

	private Paint painter;
	/**
	 * Milliseconds accumulated since the clock reached zero; lastTimeMillis is the previous sample
	 * used for each delta.
	 */
	private int finishTime;
	private long currentTimeMillis;
	private long lastTimeMillis;

	public CalculationsPlayState(BOGameView gameView) {
		super(gameView, Calculations.screenWidth, Calculations.screenHeight,
				Calculations.screenDensity, Calculations.scaleFactor);
	}

	@Override
	public void init() {
		hud = new BOHud(gameView, BONumbersBitmaps.hudArms,
				BONumbersBitmaps.hudPauseSprite,
				BONumbersBitmaps.pauseBackground, BONumbersBitmaps.pauseTitle,
				BONumbersBitmaps.pause_quit_button,
				BONumbersBitmaps.pause_resume_icon,
				BONumbersBitmaps.pause_quit_icon,
				BONumbersBitmaps.hudBonusSprite, BONumbersBitmaps.hudClockSprite,
				BONumbersBitmaps.hudClockDigitSprite, Calculations.screenWidth,
				Calculations.screenHeight, Calculations.screenDensity,
				Calculations.scaleFactor);

		keyboard = new ArrayList<KeyboardButton>(12);
		resultButton = new ResultButton();

		painter = new Paint();
		painter.setARGB(150, 0, 0, 0);

		for (int i = 0; i < 10; i++) {
			keyboard.add(new DigitButton(i));
		}
		// Enter button
		keyboard.add(new DigitButton(KeyboardButton.ENTER_BUTTON));
		// The result button is also a keyboard entry, so touches on it reach updateInputNumber
		// like any other key.
		keyboard.add(resultButton);

		visibleCalculations = new ArrayList<Calculation>(3);

		easyLevelQuestions = 0;
		normalLevelQuestions = 0;
		hardLevelQuestions = 0;

		// Each factory builds its level's queue once, and only the easy queue is active at start.
		// The factory's right-answer count becomes the level-up threshold and sizes the HUD bar.
		calculationFactory = new EasyCalculationFactory();
		levelCalculations = calculationFactory.generateQuestions();
		easyLevelQuestions = calculationFactory.getTotalRightAnswers();
		levelRightAnswers = easyLevelQuestions;
		hud.configBar(levelRightAnswers);

		currentLevel = BOGameView.EASY;

		calculationFactory = new NormalCalculationFactory();
		normalCalculations = calculationFactory.generateQuestions();
		normalLevelQuestions = calculationFactory.getTotalRightAnswers();

		calculationFactory = new HardCalculationFactory();
		hardCalculations = calculationFactory.generateQuestions();
		hardLevelQuestions = calculationFactory.getTotalRightAnswers();

		calculationFactory = new VeryHardCalculationFactory();
		veryHardCalculations = calculationFactory.generateQuestions();

		// The first question is taken off the queue and centred before anything is drawn; later
		// ones enter through processEnter.
		currentCalculation = levelCalculations.poll();
		currentCalculation.centralize();

		visibleCalculations.add(currentCalculation);

		inputNumber = NO_VALUE;
		enterPressed = false;
		resultPressed = false;
		numberPressed = false;
		isZombie = false;
		isFinish = false;
		isPaused = false;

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

		isInit = true;
	}

	@Override
	public void invalidateInit() {
		isInit = false;
	}

	@Override
	public void touchDown(float touchX, float touchY) {
		// After finishing, input is ignored; while paused, only the HUD, which handles the pause
		// controls, sees the press.
		if (isFinish)
			return;

		hud.touchDown(touchX, touchY);
		if (isPaused)
			return;

		for (KeyboardButton keyboardButton : keyboard) {
			keyboardButton.touchDown(touchX, touchY);
		}
	}

	@Override
	public void touchUp(float touchX, float touchY) {
		if (isFinish)
			return;

		hud.touchUp(touchX, touchY);
		for (KeyboardButton keyboardButton : keyboard) {
			// Only the first button that reports a completed press is handled, so one release
			// yields at most one key.
			if (keyboardButton.touchUp(touchX, touchY)) {
				updateInputNumber(keyboardButton.getValue());
				break;
			}
		}
	}

	@Override
	public void update() {
		if (!isInit || isFinish || isPaused) {
			// While finished, elapsed time is still counted here. lastTimeMillis was seeded when
			// the clock hit zero, so the first delta is not measured from zero. With frames 20 ms
			// apart, finishTime passes 3000 on the 151st frame.
			if (isInit && isFinish) {
				currentTimeMillis = System.currentTimeMillis();
				finishTime += currentTimeMillis - lastTimeMillis;
				lastTimeMillis = currentTimeMillis;
				if (finishTime > FINISH_TIME) {
					gameView.changeToScoresState(currentLevel, easyLevelQuestions,
							easyTotalAnswers, easyRightAnswers, easyPercentage,
							normalLevelQuestions, normalTotalAnswers, normalRightAnswers,
							normalPercentage, hardLevelQuestions, hardTotalAnswers,
							hardRightAnswers, hardPercentage, totalAnswers,
							rightAnswers);
				}
			}
			return;
		}

		hud.update();
		// Reaching zero ends play; after this, update only runs the finish-timer branch above.
		if (hud.isClockZero()) {
			isFinish = true;
			lastTimeMillis = System.currentTimeMillis();
			return;
		}

		// Enter is graded before the clear and digit flags are applied, so it uses inputNumber as
		// it stood after the latest key press.
		if (enterPressed)
			processEnter();

		if (resultPressed) {
			inputNumber = NO_VALUE;
			resultButton.clearValue();
			resultPressed = false;
		}

		if (numberPressed) {
			resultButton.setValue(Integer.toString(inputNumber));
			numberPressed = false;
		}

		// An explicit iterator lets invisible calculations be removed while walking the list.
		it = visibleCalculations.iterator();
		Calculation aCalculation;
		while (it.hasNext()) {
			aCalculation = it.next();
			aCalculation.update();
			if (!aCalculation.isVisible()) {
				// Normally the calculation goes back to the end of the current queue. Right after
				// a level change, the first one to vanish came from the old level, so it is
				// discarded once and the isZombie flag is consumed.
				if (!isZombie) {
					levelCalculations.add(aCalculation);
				} else {
					isZombie = false;
				}
				it.remove();
			}
		}

	}

	@Override
	public void draw(Canvas canvas) {
		if (!isInit)
			return;

		for (Calculation aCalculation : visibleCalculations) {
			aCalculation.draw(canvas);
		}

		for (KeyboardButton keyboardButton : keyboard) {
			keyboardButton.draw(canvas);
		}

		hud.draw(canvas);

		// The finish screen dims everything with the 150-alpha black painter, then centres the
		// finish bitmap.
		if (isFinish) {
			canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
			canvas.drawBitmap(BONumbersBitmaps.finish, screenWidth / 2 -
					BONumbersBitmaps.finish.getWidth() / 2, screenHeight / 2 -
					BONumbersBitmaps.finish.getHeight() / 2, null);
		}
	}

	@Override
	public void resumeGame() {
		isPaused = false;
		// Calculations need an explicit resume call; pausing only sets the flag, which stops
		// update from moving them.
		for (Calculation aCalculation : visibleCalculations) {
			aCalculation.onResumeMovement();
		}
		hud.resumeGame();
	}

	@Override
	public void pauseGame() {
		isPaused = true;
		hud.pauseGame();
	}

	@Override
	public void onPause() {
		pauseGame();
	}

	@Override
	public void onResume() {
	}

	/**
	 * RESULT_BUTTON clears the entry, ENTER_BUTTON submits it, and any other value is a digit appended to it.
	 */
	private void updateInputNumber(int aValue) {
		switch (aValue) {
		case KeyboardButton.RESULT_BUTTON:
			resultPressed = true;
			break;
		case KeyboardButton.ENTER_BUTTON:
			enterPressed = true;
			break;
		default:
			// The first digit replaces the empty marker with 0, so a leading zero collapses:
			// pressing 0 then 7 gives 7.
			if (inputNumber == NO_VALUE) {
				inputNumber = 0;
			}
			// Digits append in base ten, and a digit that would make four digits is ignored: 99
			// then 9 gives 999, but 999 then 5 leaves 999. numberPressed is still set so the
			// display refreshes.
			int newValue = inputNumber * 10 + aValue;
			//Logic to avoid too long numbers
			if (newValue < 1000) {
				inputNumber = newValue;
			}
			numberPressed = true;
		}
	}

	private void processEnter() {
		enterPressed = false;

		// A submission made while the current question is animating is discarded with the press,
		// and the typed number stays for the next enter.
		if (currentCalculation.isAnimated())
			return;

		// Counters are per level because changeLevel resets them, so rightAnswers is compared with
		// the current level's threshold; the eighth right easy answer triggers the switch.
		totalAnswers++;
		if (inputNumber == currentCalculation.getAnswer()) {
			rightAnswers++;
			gameView.playSound(BOGameView.SOUND_RIGHT, false);
			// In the very hard level the bar and level-ups stop, and only the counts grow.
			if (currentLevel != BOGameView.VERY_HARD) {
				hud.increaseBar();
				if (rightAnswers == levelRightAnswers)
					changeLevel();
			}
		} else {
			gameView.playSound(BOGameView.SOUND_WRONG, false);
			currentCalculation.setWrong();
		}
		// Right or wrong, the entry is cleared and the next question is drawn from
		// levelCalculations, which changeLevel may just have replaced with the next level's queue.
		resultButton.clearValue();
		inputNumber = NO_VALUE;
		currentCalculation.leave();
		currentCalculation = levelCalculations.poll();
		visibleCalculations.add(currentCalculation);
		currentCalculation.enableVisibility();
	}

	private void changeLevel() {
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		// Each case saves the finished level's counts and the HUD's level-up percentage, then
		// points the threshold and queue at the next level. There is no case for the very hard
		// level, whose answers never reach changeLevel.
		switch (currentLevel) {
		case BOGameView.EASY:
			easyTotalAnswers = totalAnswers;
			easyRightAnswers = rightAnswers;
			easyPercentage = hud.levelUp();
			levelRightAnswers = normalLevelQuestions;
			levelCalculations = normalCalculations;
			currentLevel = BOGameView.NORMAL;
			break;
		case BOGameView.NORMAL:
			normalTotalAnswers = totalAnswers;
			normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			levelRightAnswers = hardLevelQuestions;
			levelCalculations = hardCalculations;
			currentLevel = BOGameView.HARD;
			break;
		case BOGameView.HARD:
			hardTotalAnswers = totalAnswers;
			hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			levelCalculations = veryHardCalculations;
			currentLevel = BOGameView.VERY_HARD;
			break;
		}
		if (currentLevel != BOGameView.VERY_HARD)
			hud.resetBonus();
		// The next level counts from zero, and isZombie makes update drop the outgoing question
		// rather than append it to the new queue.
		totalAnswers = 0;
		rightAnswers = 0;
		isZombie = true;
	}

}
