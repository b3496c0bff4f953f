/*
 * Menu button drawn with m_menu_button and the symbols icon; a click runs the base click handling
 * first, then has the menu view launch symbols.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class MSymbolsButton extends BOButton {
	
	public MSymbolsButton(BOMenuView menuView, int width, int height,
			int centerX, int centerY) {
		super(menuView, BrainOptimizer.m_menu_button,
				BrainOptimizer.m_symbols_icon,
				width, height, centerX, centerY);
	}
	
	@Override
	public void onButtonClicked() {
		super.onButtonClicked();
		boMenuView.launchSymbols();
	}
	
}
