/*
 * Checks a first launch: the intro shows with the menu button art already loaded and 600 pixels
 * wide. Tapping the centre of the screen then opens the main menu with the beta dialog on top.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class StartTest {

	@Test
	public void startLoadsTheMenuArtShowsTheIntroAndATapOpensTheMainMenuWithTheBetaDialog() {
		AppHost host = new AppHost(BrainOptimizer.class);
		assertTrue(host.screen() instanceof BOIntro);
		assertNotNull(BrainOptimizer.mn_menu_button);
		assertEquals(600, BrainOptimizer.mn_menu_button.getWidth());

		host.tap(384, 640);

		assertTrue(host.screen() instanceof BOMenuView);
		assertEquals(BOMenuView.MAIN_MENU, ((BOMenuView) host.screen()).getMenuType());
		assertNotNull(host.dialog());
	}
}
