/*
 * Abstract four-square piece of the blocks puzzle. The constructor turns a dp offset from the
 * screen center into a pixel start point and pairs the piece's color with a highlight bitmap, and
 * init() restores that start state. Subclasses place the squares in updatePositions(), which
 * move() calls after shifting the center. touchDown() hit-tests those squares, and draw() paints
 * them in the highlight while the piece is touched.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Block {
	protected Bitmap color;
	private Bitmap initColor;
	private Bitmap touchColor;
	
	private float initX;
	private float initY;
	
	protected float centerX;
	protected float centerY;
	
	protected float[] squaresX;
	protected float[] squaresY;
	protected int squareHalfSize;
	
	private boolean isTouch;
	private boolean isOnPuzzle;


	public Block(Bitmap color, float dpCenterX, float dpCenterY) {
		initColor = color;
		touchColor = null;
		
		// Example: width 480, density 1.5, scale 1 and dpCenterX -40 give 240 + 1.5 * -40 = 180
		// px; the halving is integer division, so an odd width rounds down.
		initX = Blocks.screenWidth/2 + Blocks.screenDensity*dpCenterX*Blocks.scaleFactor;
		initY = Blocks.screenHeight/2 + Blocks.screenDensity*dpCenterY*Blocks.scaleFactor;
		
		squaresX = new float[4];
		squaresY = new float[4];
		
		// Half the bitmap width is used for both axes, so each square bitmap is treated as square.
		squareHalfSize = color.getWidth()/2;
		
		this.init();
	}
	
	
	public void init() {
		setTouchColor();
		
		isTouch = false;
		isOnPuzzle = false;
		
		centerX = initX;
		centerY = initY;
		
		color = initColor;
	}
	
	
	private void setTouchColor() {
		// Bitmaps are matched by reference against the Blocks statics, and any other bitmap falls
		// back to the green highlight.
		if (initColor == Blocks.square_blue) touchColor = Blocks.square_blue_touch;
		else if (initColor == Blocks.square_green) touchColor = Blocks.square_green_touch;
		else if (initColor == Blocks.square_orange) touchColor = Blocks.square_orange_touch;
		else if (initColor == Blocks.square_purple) touchColor = Blocks.square_purple_touch;
		else if (initColor == Blocks.square_red) touchColor = Blocks.square_red_touch;
		else if (initColor == Blocks.square_yellow) touchColor = Blocks.square_yellow_touch;
		else touchColor = Blocks.square_green_touch;
	}
	
	
	abstract public void updatePositions();
	
	
	public boolean touchDown(float tX, float tY) {
		for (int i = 0; i < 4; i ++) {
			// Each square's hit box is widened by touchOffset on every side, and the first square
			// hit marks the whole piece as touched.
			if (tX > squaresX[i] - squareHalfSize - Blocks.touchOffset &&
					tX < squaresX[i] + squareHalfSize + Blocks.touchOffset &&
					tY > squaresY[i] - squareHalfSize - Blocks.touchOffset &&
					tY < squaresY[i] + squareHalfSize + Blocks.touchOffset) {
				isTouch = true;
				return true;
			}
		}
		
		return false;
	}
	
	
	public void move(float x, float y) {
		centerX += x;
		centerY += y;
		
		updatePositions();
	}
	
	
	public void touchUp() {
		isTouch = false;
	}
	
	
	public void draw(Canvas c, Paint p) {
		if (isTouch) {
			for (int i = 0; i < 4; i ++) {
				c.drawBitmap(touchColor, squaresX[i]-squareHalfSize, squaresY[i]-squareHalfSize, p);
			}
		} else {
			for (int i = 0; i < 4; i ++) {
				c.drawBitmap(color, squaresX[i]-squareHalfSize, squaresY[i]-squareHalfSize, p);
			}
		}
	}
	
	
	public float[] getSquaresX() {
		return squaresX;
	}
	
	
	public float[] getSquaresY() {
		return squaresY;
	}
	
	
	public void onPuzzle() {
		isOnPuzzle = true;
	}
	
	public void offPuzzle() {
		isOnPuzzle = false;
	}
	
	public boolean isOnPuzzle() {
		return isOnPuzzle;
	}
	
	
	/**
	 * The right or wrong coloring lasts until init() puts initColor back, and it is hidden while
	 * the piece is touched.
	 */
	public void setRight() {
		color = Blocks.square_green;
	}
	
	
	public void setWrong() {
		color = Blocks.square_red;
	}

}
