/*
 * Starts the app through AppHost on screens whose pixel size is not the layout's own. It checks
 * that scaling is switched on, that the intro leads to the main menu, and that art whose size
 * comes out unchanged is still drawable afterwards.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Screens other than 768x1280: the loaders take their scaling branch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class DefaultScreenTest {

	@Test
	public void startsAndReachesTheMainMenuWithScaledArt() {
		AppHost host = new AppHost(BrainOptimizer.class);
		// Robolectric's default screen is not 768x1280, so the app must have chosen to scale.
		assertTrue(BrainOptimizer.scaleBitmaps);
		assertTrue(host.screen() instanceof BOIntro);

		// Taps the middle of whatever size the app measured, not a fixed 384,640.
		host.tap(BrainOptimizer.screenWidth / 2f, BrainOptimizer.screenHeight / 2f);

		assertEquals(BOMenuView.MAIN_MENU, ((BOMenuView) host.screen()).getMenuType());
	}

	/** Where Bitmap.createScaledBitmap is asked for the size the art has, it hands back the art itself. */
	@Test
	@Config(qualifiers = "w380dp-h635dp-port-xhdpi")
	public void aScreenOfTheBackgroundsOwnSizeKeepsTheBackground() throws Exception {
		AppHost host = new AppHost(BrainOptimizer.class);
		// 635dp at xhdpi, twice the dp, is 1270 px high.
		assertEquals(1270, BrainOptimizer.screenHeight);
		assertFalse(BrainOptimizer.background.isRecycled());
		host.draw(null);
		host.close();
	}

	@Test
	@Config(qualifiers = "w384dp-h683dp-port-xhdpi")
	public void artScaledByAFactorOfOneIsKept() throws Exception {
		AppHost host = AppHost.startGame(3, 0);
		// 384dp at xhdpi gives 768 px, the layout's width, and the test expects a factor of
		// exactly 1.
		assertEquals(1.0f, BrainOptimizer.loadScaleFactor, 0f);
		assertTrue(host.top() instanceof Letters);
		assertFalse(BOReflexesBitmaps.bottomRight.isRecycled());
		host.draw(null);
		// Finishing the game and drawing the menu again checks that the menu still draws after the
		// game has gone.
		host.top().finish();
		host.settle();
		host.draw(null);
		host.close();
	}
}
