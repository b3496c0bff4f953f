package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class BOScoresBrainLevelEntity extends BOScoresEntity {

	// BRAIN LEVEL CONSTANTS
	public static final int EMPTY = -1;
	public static final int BRONZE = 0;
	public static final int SILVER = 1;
	public static final int GOLD = 2;
	// NUMBER OF BRAINS, PLEASE NOT CHANGE THIS, WORKS WITH BRONZE, SILVER AND GOLD ESPECIFIC VALUES ABOVE,
	// ITS USED AS THE AMOUNT OF BRAINS TO DRAW IN THE SCREEN AT THE END OF THE GAME
	private static final int NUMBER_OF_BRAINS = 3;		// FRAMES IN THE BRAIN LEVEL SPRITE
	private static final int ADJUST_CENTER_X = 3;		// JUST TO ADJUST A COUPLE OF PIXELS IN X AXIS
	private static final int ADJUST_CENTER_Y = 7;		// JUST TO ADJUST A COUPLE OF PIXELS IN Y AXIS
	
	// BRAIN LEVEL BITMAPS
	private Bitmap brainLevelSprite;
	
	// BRAIN LEVEL VARIABLES
	private int brainLevel = EMPTY;
	private int delayTime = 0;
	private int spriteWidth;
	private int numberOfBrains;
	private int spriteHeight;
	private Rect srcRect;
	private Rect dstRect;
	
	public BOScoresBrainLevelEntity(
					Bitmap box,
					Bitmap level,
					int brainLevel,
					int iniX, int iniY, int finalX, int finalY,
					float delay,
					float scrDensity,
					float scaleFactor
			)
	{
		super( box, iniX, iniY, finalX, finalY, delay, scrDensity, scaleFactor );
		
		brainLevelSprite = level;
		this.brainLevel = brainLevel;
		// Counts down as brains are revealed: BRONZE (0) shows one brain, GOLD (2) shows three,
		// EMPTY (-1) shows none.
		numberOfBrains = brainLevel;					// EL VALOR DE BRAINLEVEL DEBE SER 0 PARA BRONZE, 1 PARA SILVER Y 2 PARA GOLD
		delayTime = 0;
		// One frame per brain, e.g. a 150 px strip gives 50 px frames.
		spriteWidth = level.getWidth()/NUMBER_OF_BRAINS;
		spriteHeight = level.getHeight();
		
		// srcRect and dstRect stay null for EMPTY; update and draw both return early in that case.
		if ( brainLevel == EMPTY ){
			return;
		}
		
		srcRect = new Rect( 0, 0, 0, spriteHeight );
		// Centers on the full strip width, e.g. finalX 200, width 150, density 2, scale 1 gives
		// 200-75-6 = 119.
		int diffX = finalX - (brainLevelSprite.getWidth()/2) - (int)(ADJUST_CENTER_X*scrDensity*scaleFactor);
		int diffY = finalY - (spriteHeight/2) + (int)(ADJUST_CENTER_Y*scrDensity*scaleFactor);
		dstRect = new Rect( diffX, diffY, diffX, diffY + spriteHeight );
	}
	
	@Override
	public void update(){
		super.update();
		if( !isShowContent || numberOfBrains < 0 ){
			return;
		}
		// DELAY TIME TO SHOW BRAIN
		delayTime += timeDiff;
		if ( delayTime <= timeToShowContent ){
			return;
		}
		delayTime = 0;
		// GROW BOTH RECTANGLES BY ONE BRAIN FRAME
		srcRect.right += spriteWidth;
		dstRect.right += spriteWidth;
		--numberOfBrains;			// BRONZE (0) STILL SHOWS ONE BRAIN, SO BRAINS KEEP APPEARING WHILE numberOfBrains >= 0
	}

	@Override
	public void draw( Canvas canvas ){
		super.draw(canvas);
		if ( brainLevel == EMPTY || !isShowContent ){
			// NO BRAINLEVEL ICON TO PRINT
			return;
		}
		canvas.drawBitmap( brainLevelSprite, srcRect, dstRect, null );
	}
	
}
