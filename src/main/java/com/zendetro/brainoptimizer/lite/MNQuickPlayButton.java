/*
 * Menu button that, on click, runs the base click handling and then starts one of eight games
 * chosen at random through the menu view.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

import java.util.Random;

public class MNQuickPlayButton extends BOButton {
	private static final int TOTAL_NUMBER_OF_GAMES = 8;
	
	public MNQuickPlayButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.mn_menu_button,
				BrainOptimizer.mn_quick_play_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		// nextInt(8) returns 0 to 7 with equal odds and each value has its own case, so the
		// default branch is never reached while the count stays at 8.
		switch (new Random().nextInt(TOTAL_NUMBER_OF_GAMES)) {
			case 0:
				boMenuView.launchCalculations();
				break;
			case 1:
				boMenuView.launchSequences();
				break;
			case 2:
				boMenuView.launchBlocks();
				break;
			case 3:
				boMenuView.launchCircles();
				break;
			case 4:
				boMenuView.launchSymbols();
				break;
			case 5:
				boMenuView.launchPaths();
				break;
			case 6:
				boMenuView.launchLetters();
				break;
			case 7:
				boMenuView.launchTapColor();
				break;
			default:
				boMenuView.launchCalculations();
		}
	}

}
