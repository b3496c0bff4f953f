/*
 * Menu button drawing the shared mn_menu_button bitmap with the daily-training icon; a click plays
 * the base-class behaviour, then asks BOMenuView to switch to the daily-training menu.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class MNDailyTrainingButton extends BOButton {
	public MNDailyTrainingButton(BOMenuView boMenuView, int screenWidth, int screenHeight, int centerX, int centerY) {
		super(boMenuView, 
				BrainOptimizer.mn_menu_button, 
				BrainOptimizer.mn_daily_training_icon,
				screenWidth, screenHeight, centerX, centerY);
	}

	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		
		boMenuView.setMenuChange(BOMenuView.DAILY_TRAINING_MENU);
	}
}
