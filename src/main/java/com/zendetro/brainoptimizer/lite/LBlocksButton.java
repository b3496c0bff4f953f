/*
 * Button drawn with l_menu_button and l_blocks_icon; a click runs the base handler, then calls
 * launchBlocks on the shared menu view.
 */
package com.zendetro.brainoptimizer.lite;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

public class LBlocksButton extends BOButton {

	public LBlocksButton(BOMenuView _boMenuView, int _screenWidth, int _screenHeight, int _offsetX, int _offsetY){
		super(_boMenuView, 
			   BrainOptimizer.l_menu_button, 
			   BrainOptimizer.l_blocks_icon,
			   _screenWidth, _screenHeight,
			   _offsetX, _offsetY);
	}
		
	//Specify what the button needs to do afterwards
	public void onButtonClicked(){
		
		super.onButtonClicked();
		// Launches directly rather than switching menus through setMenuChange.
		boMenuView.launchBlocks();
				
	}	
}
