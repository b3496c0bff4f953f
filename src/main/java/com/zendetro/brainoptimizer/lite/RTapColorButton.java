/*
 * Menu button drawn with r_menu_button and the tap-color icon; a click runs the base click
 * handling first, then has the menu view launch tap color.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class RTapColorButton extends BOButton {
	
	public RTapColorButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.r_menu_button,
				BrainOptimizer.r_tapcolor_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		boMenuView.launchTapColor();
	}
	
}
