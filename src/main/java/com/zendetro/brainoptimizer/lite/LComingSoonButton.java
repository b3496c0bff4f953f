/*
 * Passes BrainOptimizer's l_menu_button frame and l_coming_soon_icon, with the menu view, screen
 * size and offsets, to BOButton; it adds no behaviour.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class LComingSoonButton extends BOButton {

	public LComingSoonButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.l_menu_button, 
			   BrainOptimizer.l_coming_soon_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
}
