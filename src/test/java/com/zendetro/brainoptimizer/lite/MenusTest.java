/*
 * Robolectric tests of the BrainOptimizer menu activity. They cover the beta dialog, moving
 * between menu types by tapping four quadrant buttons, back key handling, the coming-soon buttons,
 * starting each of the eight games, and the release of the static menu art. Most tests begin with
 * startToMainMenu, which builds the host, taps the centre of the intro and accepts the dialog if
 * it appears. After that, menu() reads the current BOMenuView type to check where each tap or back
 * press led. Each test closes the host in teardown.
 */
package com.zendetro.brainoptimizer.lite;

import static android.content.DialogInterface.BUTTON_NEGATIVE;
import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.circles.Circles;
import com.zendetro.brainoptimizer.lite.memory.paths.Paths;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbols;
import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculations;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;
import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColor;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class MenusTest {
	/**
	 * Index 0 to 3 is top left, top right, bottom left, bottom right; the same four spots serve
	 * every menu level.
	 */
	static final float[][] CATEGORIES = AppHost.MENU_BUTTONS;
	static final float[] TOP_LEFT = CATEGORIES[0];
	static final float[] TOP_RIGHT = CATEGORIES[1];
	static final float[] BOTTOM_LEFT = CATEGORIES[2];
	static final float[] BOTTOM_RIGHT = CATEGORIES[3];

	private AppHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	/** Starts the app, leaves the intro and closes the beta dialog. */
	private void startToMainMenu() {
		// The tap at 384, 640 is the centre of the intro screen, which leaves the intro.
		host = new AppHost(BrainOptimizer.class);
		host.tap(384, 640);
		// The dialog appears only while "do not show again" has not been ticked, so it is accepted
		// only when present.
		if (host.dialog() != null)
			host.tapDialogButton(BUTTON_POSITIVE);
	}

	private void tap(float[] at) {
		host.tap(at[0], at[1]);
	}

	private int menu() {
		// Throws ClassCastException if the screen is not a menu, for example while the intro or a
		// game is showing.
		return ((BOMenuView) host.screen()).getMenuType();
	}

	@Test
	public void betaDialogIsSkippedOnlyAfterDoNotShowAgainWasTicked() {
		// The first start closes the dialog without ticking the box, so the second start must show
		// it again. Only after the tick and a third start is the dialog gone, so the tick has to
		// outlast closing the host.
		startToMainMenu();
		host.close();
		host = new AppHost(BrainOptimizer.class);
		host.tap(384, 640);
		assertNotNull("left unticked, the dialog shows again", host.dialog());
		CheckBox box = findCheckBox(host.dialog().getWindow().getDecorView());
		host.tapInDialog(box);
		assertTrue(box.isChecked());
		host.tapDialogButton(BUTTON_POSITIVE);

		host.close();
		host = new AppHost(BrainOptimizer.class);
		host.tap(384, 640);
		assertTrue(host.screen() instanceof BOMenuView);
		assertNull(host.dialog());
	}

	/**
	 * Depth-first search through the view tree that returns the first CheckBox in child order, or
	 * null if there is none.
	 */
	private static CheckBox findCheckBox(View view) {
		if (view instanceof CheckBox) return (CheckBox) view;
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				CheckBox found = findCheckBox(((ViewGroup) view).getChildAt(i));
				if (found != null) return found;
			}
		return null;
	}

	@Test
	public void eachCategoryOpensFromDailyTrainingAndBackGoesUpOneLevel() {
		startToMainMenu();
		// Top left on the main menu opens daily training, whose four buttons open numbers, logic,
		// memory and reflexes in CATEGORIES order.
		tap(TOP_LEFT);
		assertEquals(BOMenuView.DAILY_TRAINING_MENU, menu());
		int[] categories = {BOMenuView.NUMBERS_MENU, BOMenuView.LOGIC_MENU, BOMenuView.MEMORY_MENU, BOMenuView.REFLEXES_MENU};
		for (int i = 0; i < 4; i++) {
			tap(CATEGORIES[i]);
			assertEquals(categories[i], menu());
			// One back from a category returns to daily training; the back press after the loop
			// goes from daily training to the main menu.
			host.back();
			assertEquals(BOMenuView.DAILY_TRAINING_MENU, menu());
		}
		host.back();
		assertEquals(BOMenuView.MAIN_MENU, menu());
	}

	@Test
	public void backOnTheMainMenuAsksToQuitNoStaysYesFinishes() {
		startToMainMenu();
		host.back();
		assertNotNull(host.dialog());
		// Negative dismisses the quit dialog and leaves the main menu showing.
		host.tapDialogButton(BUTTON_NEGATIVE);
		assertNull(host.dialog());
		assertEquals(BOMenuView.MAIN_MENU, menu());
		// The activity is kept before the second back, because once it finishes host.top() returns
		// null.
		Activity app = host.top();

		host.back();
		host.tapDialogButton(BUTTON_POSITIVE);
		assertTrue(app.isFinishing());
		assertNull(host.top());
	}

	@Test
	public void comingSoonButtonsOnlyClick() {
		startToMainMenu();
		BrainOptimizer app = (BrainOptimizer) host.top();
		ShadowSoundPool sounds = shadowOf(app.soundsPool);
		// Null at index 0 means the main menu itself is checked without navigating; each other
		// entry is the category reached through daily training.
		float[][] menuPath = {null, TOP_LEFT, TOP_RIGHT, BOTTOM_LEFT, BOTTOM_RIGHT};
		int[] types = {BOMenuView.MAIN_MENU, BOMenuView.NUMBERS_MENU, BOMenuView.LOGIC_MENU, BOMenuView.MEMORY_MENU, BOMenuView.REFLEXES_MENU};
		for (int m = 0; m < menuPath.length; m++) {
			if (menuPath[m] != null) {
				tap(TOP_LEFT);
				tap(menuPath[m]);
			}
			// On the main menu, top right and bottom right are coming soon; in every category,
			// both bottom buttons are.
			float[][] comingSoon = m == 0 ? new float[][] {TOP_RIGHT, BOTTOM_RIGHT} : new float[][] {BOTTOM_LEFT, BOTTOM_RIGHT};
			for (float[] at : comingSoon) {
				// The played-sound record is cleared before each tap, so the click check applies
				// to that tap alone.
				sounds.clearPlayed();
				tap(at);
				assertTrue(sounds.wasResourcePlayed(R.raw.button_clicked));
				assertEquals(types[m], menu());
				assertSame(app, host.top());
			}
			// Two backs go from the category to daily training and then to the main menu, so the
			// next pass starts from the main menu.
			if (m > 0) {
				host.back();
				host.back();
			}
		}
	}

	@Test
	public void gameButtonsStartTheirGamesAndComingBackReloadsTheMainMenu() {
		startToMainMenu();
		List<Class<?>> games = Arrays.asList(Calculations.class, Sequences.class, Blocks.class, Circles.class,
				Symbols.class, Paths.class, Letters.class, TapColor.class);
		for (int i = 0; i < 8; i++) {
			tap(TOP_LEFT);
			// i / 2 picks the category and i % 2 picks the left or right game: i = 5 gives
			// CATEGORIES[2], memory, and TOP_RIGHT, which is Paths, as in the games list.
			tap(CATEGORIES[i / 2]);
			tap(i % 2 == 0 ? TOP_LEFT : TOP_RIGHT);
			assertEquals(games.get(i), host.top().getClass());
			assertNull("the menu art is freed while a game runs", BrainOptimizer.mn_menu_button);

			// Finishing the game must bring the menu back with its art loaded again, on the main
			// menu and with no dialog.
			host.top().finish();
			host.settle();
			assertTrue(host.top() instanceof BrainOptimizer);
			assertNotNull(BrainOptimizer.mn_menu_button);
			assertEquals(BOMenuView.MAIN_MENU, menu());
			assertNull(host.dialog());
		}
		// The loop ends on the main menu, where bottom left is quick play.
		tap(BOTTOM_LEFT);
		assertTrue("quick play starts one of the eight", games.contains(host.top().getClass()));
	}

	@Test
	public void theMenuDestroyedBehindAGameOrWhileItLoadsFreesItsResources() {
		host = AppHost.startGame(0, 0);
		// Index 0 of the host's stack is the menu behind the started game; it is removed and
		// destroyed directly.
		List<ActivityController<?>> stack = getField(host, "stack");
		ActivityController<?> behind = stack.remove(0);
		behind.destroy();
		assertNull(BrainOptimizer.background);

		// With tasks delayed by 300, a second menu is set up and torn down at once, and both its
		// button art and its sound pool must then be null.
		AppHost.delayTasks(300);
		ActivityController<BrainOptimizer> loading = Robolectric.buildActivity(BrainOptimizer.class).setup();
		loading.pause().stop().destroy();
		assertNull(BrainOptimizer.mn_menu_button);
		assertNull(loading.get().soundsPool);
	}
}
