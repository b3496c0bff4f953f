package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Robolectric's default screen is not 768x1280: the loaders take their scaling branch. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(NATIVE)
public class DefaultScreenTest {

	@Test
	public void startsAndReachesTheMainMenuWithScaledArt() {
		AppHost host = new AppHost(BrainOptimizer.class);
		assertTrue(BrainOptimizer.scaleBitmaps);
		assertTrue(host.screen() instanceof BOIntro);

		host.tap(BrainOptimizer.screenWidth / 2f, BrainOptimizer.screenHeight / 2f);

		assertEquals(BOMenuView.MAIN_MENU, ((BOMenuView) host.screen()).getMenuType());
	}
}
