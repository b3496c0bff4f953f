/*
 * Passes BrainOptimizer's n_menu_button frame and n_coming_soon_icon, with the menu view, screen
 * size and offsets, to BOButton; it adds no behaviour.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class NComingSoonButton extends BOButton {

	public NComingSoonButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.n_menu_button, 
			   BrainOptimizer.n_coming_soon_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
}
