/*
 * Plays Calculations end to end on a 768x1280 screen, which is 384x640dp at xhdpi. Taps go to
 * fixed pixel points and private state is read by reflection. The tests check the tutorial, the
 * countdown, the clock, pausing, levelling up, running out of time and the scores screen. The
 * helpers answer by typing digits and Enter once the question is still, and turn the scores' digit
 * sprites back into numbers. A last group builds a BOScoresState on its own and checks
 * calculateScore's arithmetic. Each test stores its AppHost in host so that the @After method can
 * finish every activity.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;
import static org.robolectric.util.ReflectionHelpers.getStaticField;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.util.Pair;
import android.view.SurfaceView;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.circles.Circles;
import com.zendetro.brainoptimizer.lite.memory.paths.Paths;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbols;
import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculation;
import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculations;
import com.zendetro.brainoptimizer.lite.numbers.calculations.CalculationsPlayState;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;
import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColor;
import com.zendetro.brainoptimizer.lite.shared.BOCountdownState;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOLoading;
import com.zendetro.brainoptimizer.lite.shared.BONumberText;
import com.zendetro.brainoptimizer.lite.shared.BOScoresState;
import com.zendetro.brainoptimizer.lite.shared.BOTutorialState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/** The flow that every game shares, run through Calculations. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class GameFlowTest {
	/**
	 * Pixel points on the 768x1280 screen for the pause button, the pause screen's resume and
	 * quit, and the scores screen's retry and quit.
	 */
	static final float[] PAUSE = {80, 72};
	static final float[] RESUME = {384, 516};
	static final float[] PAUSE_QUIT = {384, 864};
	static final float[] RETRY = {218, 1060};
	static final float[] SCORES_QUIT = {550, 1060};
	// Calculations' keypad: digit columns and rows, and Enter beside 0.
	static final float[] KEY_X = {160, 384, 608};
	/**
	 * The first three rows hold 1-3, 4-6 and 7-9; the last holds 0 and Enter.
	 */
	static final float[] KEY_Y = {660, 834, 1008, 1182};
	static final float[] ENTER = {494, 1182};

	/**
	 * Set by each test that opens the app, so that close() can end its activities and render
	 * threads.
	 */
	private AppHost host;

	@After
	public void close() {
		// A test that fails before creating a host leaves this null.
		if (host != null)
			host.close();
	}

	static void tap(AppHost host, float[] at) {
		host.tap(at[0], at[1]);
	}

	/** Opens Calculations from the Numbers menu and plays through the tutorial and countdown. */
	static AppHost playCalculations() {
		AppHost host = AppHost.playGame(0, 0);
		assertTrue(host.gameState() instanceof CalculationsPlayState);
		return host;
	}

	static Calculation question(AppHost host) {
		return host.state("currentCalculation");
	}

	/** Types a number on the keypad and presses Enter, once the question has come to rest. */
	static void answer(AppHost host, int value) {
		// Waits for the question to stop animating, for at most 100 steps of 20 ms (2 s), then
		// types anyway.
		for (int i = 0; i < 100 && question(host).isAnimated(); i++)
			host.pass(20);
		for (char c : Integer.toString(value).toCharArray()) {
			// The value must not be negative: a minus sign gives d = -3, which lies outside the
			// keypad arrays.
			int d = c - '0';
			// Digits 1 to 9 sit at column (d-1)%3 and row (d-1)/3, while 0 sits at column 0 of the
			// last row; for example, 7 maps to (160, 1008) and 0 maps to (160, 1182).
			host.tap(d == 0 ? KEY_X[0] : KEY_X[(d - 1) % 3], d == 0 ? KEY_Y[3] : KEY_Y[(d - 1) / 3]);
		}
		tap(host, ENTER);
	}

	static int seconds(AppHost host) {
		// The remaining seconds come from the play state's hud, through its hudClock.
		return getField(getField(host.state("hud"), "hudClock"), "seconds");
	}

	/** The number that a scores entity shows, read from its digits left to right. */
	static int shown(Object entity) {
		// Each digit pairs a source Rect in a digit strip (first) with where it is drawn (second).
		BONumberText text = getField(entity, "value");
		List<Pair<Rect, Rect>> digits = new ArrayList<>((Vector<Pair<Rect, Rect>>) getField(text, "allDigits"));
		// Sorting by the drawn position puts the digits in reading order.
		digits.sort((a, b) -> a.second.left - b.second.left);
		int width = getField(text, "digitWidth"), number = 0;
		for (Pair<Rect, Rect> digit : digits)
			number = number * 10 + digit.first.left / width;
		return number;
	}

	static ShadowSoundPool sounds(AppHost host) {
		// Sounds are checked on the Calculations activity's own pool.
		return shadowOf(((Calculations) host.top()).soundsPool);
	}

	@Test
	public void loadsShowsTheTutorialThenCountsDownToPlayAt25Seconds() {
		host = AppHost.startGame(0, 0);
		assertTrue(host.top() instanceof Calculations);
		// The last surface shown is the game; the one shown before it must be the loading screen.
		assertTrue(host.shown.get(host.shown.size() - 2) instanceof BOLoading);
		assertTrue(host.gameState() instanceof BOTutorialState);

		host.tap(384, 640);
		assertTrue(host.gameState() instanceof BOCountdownState);
		// After 3.5 s of countdown the number sound has played; by 5.2 s the start sound has
		// played and play has begun.
		host.pass(3500);
		assertTrue(sounds(host).wasResourcePlayed(R.raw.countdown_numbers));
		host.pass(1700);
		assertTrue(sounds(host).wasResourcePlayed(R.raw.countdown_start));
		assertTrue(host.gameState() instanceof CalculationsPlayState);
		assertEquals(25, seconds(host));
	}

	@Test
	public void pauseStopsTheClockResumeGoesOnAndQuitReturnsToTheMenu() {
		host = playCalculations();
		tap(host, PAUSE);
		assertTrue(getField(host.state("hud"), "isPaused"));
		int paused = seconds(host);
		// 2.1 s while paused must leave the clock unchanged.
		host.pass(2100);
		assertEquals(paused, seconds(host));

		tap(host, RESUME);
		assertFalse(getField(host.state("hud"), "isPaused"));
		// 1.1 s after resuming takes off exactly one second.
		host.pass(1100);
		assertEquals(paused - 1, seconds(host));

		tap(host, PAUSE);
		tap(host, PAUSE_QUIT);
		assertTrue(host.top() instanceof BrainOptimizer);
		assertEquals(BOMenuView.MAIN_MENU, ((BOMenuView) host.screen()).getMenuType());
	}

	@Test
	public void aTickThatUpdateHasNotTakenWhenThePauseComesDoesNotDoubleTheClockSpeed() {
		host = playCalculations();
		// While the test holds the surface's lock, the render thread cannot run update().
		synchronized (((SurfaceView) host.screen()).getHolder()) {
			host.pass(1000);
			tap(host, PAUSE);
		}
		tap(host, RESUME);
		int resumed = seconds(host);
		host.pass(3000);
		// A clock running at double speed would lose about 6 seconds in 3 s; at most 3 passes.
		assertTrue(resumed - seconds(host) <= 3);
	}

	@Test
	public void eachGameDestroyedWhileItLoadsReleasesWhatItsLoadSets() {
		host = new AppHost(BrainOptimizer.class);
		for (Class<? extends Activity> game : Arrays.asList(Calculations.class, Sequences.class, Blocks.class,
				Circles.class, Symbols.class, Paths.class, Letters.class, TapColor.class)) {
			// Each AsyncTask started from here on waits 300 ms, so the activity is destroyed
			// before its load runs.
			AppHost.delayTasks(300);
			ActivityController<? extends Activity> controller = Robolectric.buildActivity(game).setup();
			controller.pause().stop().destroy();
			// Runs whatever the load posted back to the main thread before the static field is
			// checked.
			shadowOf(Looper.getMainLooper()).idle();
			// The game's static tutorial must be null once its load has met a destroyed activity.
			assertNull(game.getSimpleName(), getStaticField(game, "tutorial"));
		}
	}

	@Test
	public void timeUpShowsTheFinishThenTheScoresWhereRetryAndQuitWork() {
		host = playCalculations();
		CalculationsPlayState play = (CalculationsPlayState) host.gameState();
		answer(host, question(host).getAnswer());
		// One right and one wrong answer: 1 of 2, which is shown as 50.
		answer(host, question(host).getAnswer() + 1);
		int questions = getField(play, "easyLevelQuestions");

		// Nearly all of the 25 s runs out, so the last-seconds sound must have played.
		host.pass(20500);
		assertTrue(sounds(host).wasResourcePlayed(R.raw.last_seconds));
		// Polls for up to 100 steps of 100 ms until the finish comes.
		for (int i = 0; i < 100 && !(boolean) getField(play, "isFinish"); i++)
			host.pass(100);
		assertTrue(getField(play, "isFinish"));
		host.pass(3200);
		BOGameState scores = host.gameState();
		assertTrue(scores instanceof BOScoresState);
		assertEquals(50, shown(getField(scores, "rightAnswersEntity")));
		assertEquals(-1, (int) getField(getField(scores, "brainLevelEntity"), "brainLevel"));
		// The formula is right/total × right/questions × 200, so with 10 questions the score is
		// 0.5 × 0.1 × 200 = 10.
		assertEquals((int) (0.5f * (1.0f / questions) * 200), shown(getField(scores, "finalScoreEntity")));

		// Retry is tapped only once the scores screen shows its buttons.
		assertTrue(host.waitFor(() -> getField(scores, "isShowButtons"), 5000));
		tap(host, RETRY);
		assertTrue(host.gameState() instanceof BOCountdownState);
		// A retry runs the same 5.2 s countdown and starts play from no answers and 25 seconds.
		host.pass(5200);
		assertTrue(host.gameState() instanceof CalculationsPlayState);
		assertEquals(0, (int) host.state("totalAnswers"));
		assertEquals(25, seconds(host));
	}

	@Test
	public void quitOnTheScoresEndsTheGame() {
		host = playCalculations();
		// With no answers given, 29 s covers the 25 s clock and the finish, which lead to the
		// scores screen.
		host.pass(29000);
		BOGameState scores = host.gameState();
		assertTrue(scores instanceof BOScoresState);
		assertTrue(host.waitFor(() -> getField(scores, "isShowButtons"), 5000));
		tap(host, SCORES_QUIT);
		assertTrue(host.top() instanceof BrainOptimizer);
	}

	@Test
	public void aFullBonusBarMovesUpALevelWithItsSoundAndMoreTime() {
		host = playCalculations();
		CalculationsPlayState play = (CalculationsPlayState) host.gameState();
		int needed = getField(play, "levelRightAnswers");
		// One answer short of levelRightAnswers, so the level has not changed yet.
		for (int i = 0; i < needed - 1; i++)
			answer(host, question(host).getAnswer());
		assertEquals(0, (int) getField(play, "currentLevel"));
		assertFalse(sounds(host).wasResourcePlayed(R.raw.level_up));
		int before = seconds(host);
		answer(host, question(host).getAnswer());
		assertEquals(1, (int) getField(play, "currentLevel"));
		assertTrue(sounds(host).wasResourcePlayed(R.raw.level_up));
		// The level-up adds at least 6 seconds, less one second that may tick away while the
		// answer is typed.
		assertTrue(seconds(host) >= before + 6 - 1);
	}

	// The score rules of BOScoresState.calculateScore, on a scores state of its own.
	private BOScoresState scores(float veryHardFactor) {
		// One 40x20 bitmap serves for every image argument, because only calculateScore is
		// exercised.
		Bitmap art = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
		BOGameView view = new BOGameView(org.robolectric.RuntimeEnvironment.getApplication(), null, null, null,
				BOGameView.CALCULATIONS, art, 768, 1280, 2f, 1f);
		return new BOScoresState(view, art, art, art, art, art, art, art, art, art, art, veryHardFactor, 768, 1280, 2f, 1f);
	}

	private static int[] result(BOScoresState state) {
		// The result is the percentage right, the brain level reached and the final score, in that
		// order.
		return new int[] {getField(state, "rightAnswers"), getField(state, "bonusLevel"), getField(state, "finalScore")};
	}

	@Test
	public void scoreEndingOnEasy() {
		// Arguments are the level reached; then for easy, normal and hard each, the level's
		// question count, its answers, its right answers and its bonus fraction; and last, the
		// answers and right answers on the level reached.
		BOScoresState state = scores(0.49f);
		state.calculateScore(0, 8, 0, 0, 0f, 8, 0, 0, 0f, 8, 0, 0, 0f, 9, 7);
		// 7 of 9 right: 77 %; (7/9) * (7/8) * 200 = 136.
		assertArrayEquals(new int[] {77, -1, 136}, result(state));
	}

	@Test
	public void scoreEndingOnNormal() {
		BOScoresState state = scores(0.49f);
		state.calculateScore(1, 8, 10, 8, 0.4f, 8, 0, 0, 0f, 8, 0, 0, 0f, 5, 3);
		// 11 of 15: 73 %; easy (8/10)(8/8)200 = 160 + 0.4*10 = 164; normal (3/5)(3/8)300 = 67.
		assertArrayEquals(new int[] {73, 0, 231}, result(state));
	}

	@Test
	public void scoreEndingOnHard() {
		BOScoresState state = scores(0.49f);
		state.calculateScore(2, 8, 8, 8, 0.5f, 8, 8, 8, 0.5f, 6, 4, 2, 0f, 4, 2);
		// 18 of 20: 90 %; easy 200 + 5, normal 300 + 5, hard (2/4)(2/6)400 = 66.
		assertArrayEquals(new int[] {90, 1, 576}, result(state));
	}

	@Test
	public void scoreEndingOnVeryHardIsCappedAt922PlusItsOwnPartAnd1000() {
		BOScoresState state = scores(0.49f);
		state.calculateScore(3, 8, 8, 8, 0.5f, 8, 8, 8, 0.5f, 6, 6, 6, 0.5f, 3, 3);
		// easy 205 + normal 305 + hard 405 = 915; very hard: 38, (78-38)*0.49 = 19, (78-57)*0.49 = 10.
		assertArrayEquals(new int[] {100, 2, 915 + 38 + 19 + 10}, result(state));

		state = scores(0.49f);
		state.calculateScore(3, 8, 8, 8, 1f, 8, 8, 8, 1f, 6, 6, 6, 1f, 60, 60);
		// 922 plus 78 reached, then at least 1 point an answer, capped at 1000.
		assertEquals(1000, result(state)[2]);
	}
}
