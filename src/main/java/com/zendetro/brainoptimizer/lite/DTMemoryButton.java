package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class DTMemoryButton extends BOButton {

	public DTMemoryButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.m_menu_button, 
			   BrainOptimizer.dt_memory_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
		
	//Specify what the button needs to do afterwards
	public void onButtonClicked(){
		super.onButtonClicked();
		// Called after the base handler; MEMORY_MENU is what separates this button from its DT
		// siblings.
		boMenuView.setMenuChange(BOMenuView.MEMORY_MENU);		
	}
}
