/*
 * Menu button drawn with r_menu_button and the letters icon; a click runs the base click handling
 * first, then has the menu view launch letters.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class RLettersButton extends BOButton {
	
	public RLettersButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.r_menu_button,
				BrainOptimizer.r_letters_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		boMenuView.launchLetters();
	}
	
}
