/*
 * Passes BrainOptimizer's mn_menu_button frame and mn_coming_soon_icon, with the menu view, screen
 * size and offsets, to BOButton; it adds no behaviour.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class MNComingSoon extends BOButton {

	public MNComingSoon(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.mn_menu_button, 
			   BrainOptimizer.mn_coming_soon_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
}
