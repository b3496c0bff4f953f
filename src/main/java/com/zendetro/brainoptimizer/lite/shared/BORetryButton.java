package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;

public class BORetryButton extends BOButton {

	// REFERENCE TO PLAY REFLEXES GAME USED TO RESET IT
	BOGameView gameView;
	
	public BORetryButton( BOGameView engineToRetry, Bitmap buttonFace, Bitmap buttonIcon, int initialX, int initialY, int finalX, int finalY ){
		super( null, buttonFace, buttonIcon, initialX, initialY, finalX, finalY );
		gameView = engineToRetry;
	}
	
	@Override
	public void onButtonClicked(){
		// JUST RESET/RESTART THE GAME VIEW OBJECT
		gameView.changeToCountDownState();
	}
	
}
