/*
 * Menu button drawn with m_menu_button and the paths icon; a click runs the base click handling
 * first, then has the menu view launch paths.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class MPathsButton extends BOButton {
	
	public MPathsButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.m_menu_button,
				BrainOptimizer.m_paths_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		boMenuView.launchPaths();
	}
	
}
