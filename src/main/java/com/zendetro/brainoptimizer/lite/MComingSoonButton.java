/*
 * Passes BrainOptimizer's m_menu_button frame and m_coming_soon_icon, with the menu view, screen
 * size and offsets, to BOButton; it adds no behaviour.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class MComingSoonButton extends BOButton {

	public MComingSoonButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.m_menu_button, 
			   BrainOptimizer.m_coming_soon_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
}
