/*
 * Menu button drawn with n_menu_button and the calculations icon; a click runs the base click
 * handling first, then has the menu view launch calculations.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class NCalculationsButton extends BOButton {
	
	public NCalculationsButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.n_menu_button,
				BrainOptimizer.n_calculations_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		boMenuView.launchCalculations();
	}
	
}
