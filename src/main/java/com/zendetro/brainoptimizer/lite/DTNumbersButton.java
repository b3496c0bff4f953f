package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class DTNumbersButton extends BOButton {

	public DTNumbersButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.n_menu_button, 
			   BrainOptimizer.dt_numbers_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
		
	//Specify what the button needs to do afterwards
	public void onButtonClicked(){
		super.onButtonClicked();
		// Base handling runs first; NUMBERS_MENU separates this from the sibling DT buttons, which
		// use LOGIC_MENU, MEMORY_MENU and REFLEXES_MENU.
		boMenuView.setMenuChange(BOMenuView.NUMBERS_MENU);		
	}
}
