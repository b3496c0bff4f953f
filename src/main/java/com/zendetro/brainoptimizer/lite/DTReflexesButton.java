package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class DTReflexesButton extends BOButton {

	public DTReflexesButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.r_menu_button, 
			   BrainOptimizer.dt_reflexes_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
		
	//Specify what the button needs to do afterwards
	public void onButtonClicked(){
		super.onButtonClicked();
		// Base handling runs first, then REFLEXES_MENU, distinct from the menus the other DT
		// buttons send.
		boMenuView.setMenuChange(BOMenuView.REFLEXES_MENU);		
	}
}
