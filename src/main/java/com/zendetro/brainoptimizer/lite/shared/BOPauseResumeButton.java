/*
 * A pause-menu button that resumes play: it passes null as BOButton's first constructor argument
 * and, when clicked, calls resumeGame on the stored BOGameView.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;

public class BOPauseResumeButton extends BOButton{

	private BOGameView gameView;
	
	public BOPauseResumeButton(BOGameView gameView, Bitmap buttonBackground, Bitmap buttonIcon, int screenWidth, int screenHeight, int centerX, int centerY) 
	{
		super(null, buttonBackground, buttonIcon, screenWidth, screenHeight, centerX, centerY);
		this.gameView = gameView;
	}

	@Override
	public void onButtonClicked() {
		gameView.resumeGame();
	}

}
