package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class DTLogicButton extends BOButton {

	public DTLogicButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.l_menu_button, 
			   BrainOptimizer.dt_logic_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
		
	//Specify what the button needs to do afterwards
	public void onButtonClicked(){
		super.onButtonClicked();
		// Runs after the base click handling; LOGIC_MENU is distinct from the menus the other DT
		// buttons pass.
		boMenuView.setMenuChange(BOMenuView.LOGIC_MENU);		
	}
}
