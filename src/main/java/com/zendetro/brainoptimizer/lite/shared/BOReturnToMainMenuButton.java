package com.zendetro.brainoptimizer.lite.shared;

import android.app.Activity;
import android.graphics.Bitmap;

public class BOReturnToMainMenuButton extends BOButton {

	// REFERENCE TO PLAY REFLEXES GAME USED TO FINISH ITS ACTIVITY
	BOGameView gameView;
	
	public BOReturnToMainMenuButton( BOGameView engineToQuit, Bitmap buttonFace, Bitmap buttonIcon, int initialX, int initialY, int finalX, int finalY ){
		super( null, buttonFace, buttonIcon, initialX, initialY, finalX, finalY );
		gameView = engineToQuit;
	}
	
	@Override
	public void onButtonClicked(){
		Activity mainActivity;
		// BACK TO MAIN MENU, BASICALLY FINISH THE ACTIVITY HOSTING THE GAME VIEW
		mainActivity = ( (Activity)gameView.getContext() );
		mainActivity.finish();
	}
	
}
