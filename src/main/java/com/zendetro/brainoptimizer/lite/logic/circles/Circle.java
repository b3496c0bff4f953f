/*
 * Holds one tappable circle: a button bitmap with a symbol from a ten-frame sprite sheet drawn
 * over it, rotated by a random multiple of 45 degrees. The constructor works out every draw
 * rectangle once from the center. touchDown and touchUp both hit-test a padded symbol box and mark
 * the circle touched, so draw adds the touch halo until restart clears it; init also picks a new
 * rotation.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.Random;

public class Circle {
	
	/*
	 * Static Constants
	 */
	//Number of possible symbols in a sprite
	private static final int NUMBER_OF_SYMBOLS = 10;
	
	//Symbol sprite variant A or B
	public enum Type {
		TYPE_A, TYPE_B
	}
	
	//Preloaded sprites and bitmaps
	private Bitmap symbolSprite;
	/**
	 * These copies are read from Circles when the object is built, so the shared bitmaps must be
	 * loaded before any Circle is created.
	 */
	private Bitmap circleButton = Circles.circleButton;
	private Bitmap circleTouch = Circles.circleTouch;
	
	/*
	 * Instance variables
	 */
	//Pattern value
	private int symbol;
	
	//Position values
	protected int centerX;
	protected int centerY;
	
	//Rectangles
	private Rect srcRect;
	private Rect dstRect;
	
	//Widths and heights
	private int symbolWidth;
	private int symbolHeight;

	private int touchLeft;
	private int touchTop;
	
	private int buttonLeft;
	private int buttonTop;
	
	//Touch status
	private boolean isTouched;
	
	//Rotation
	protected float angle;
	
	//Changing state
	protected long lastUpdateTime;
	protected long currentUpdateTime;
	protected long timeDiff;
	
	//Matrix
	protected Matrix matrix;
	
	//Constructor
	public Circle(Type type, int symbol, int centerX, int centerY) {	
		this.symbol = symbol;
		if (type == Type.TYPE_A) {
			symbolSprite = Circles.symbolSpriteA;
		} else {
			symbolSprite = Circles.symbolSpriteB;
		}
		this.centerX = centerX;
		this.centerY = centerY;
		
		// The sheet holds the symbols side by side in equal frames: a 500-pixel-wide sheet gives
		// 50-pixel frames.
		symbolWidth = symbolSprite.getWidth() / NUMBER_OF_SYMBOLS;
		symbolHeight = symbolSprite.getHeight();
		
		touchLeft = centerX - circleTouch.getWidth() / 2;
		touchTop = centerY - circleTouch.getHeight() / 2;
		
		buttonLeft = centerX - circleButton.getWidth() / 2;
		buttonTop = centerY - circleButton.getHeight() / 2;
			
		// Picks frame number symbol, so symbol must be 0 to 9; with 50-pixel frames, symbol 3
		// reads x 150 to 200.
		srcRect = new Rect(symbolWidth * symbol, 0, symbolWidth * symbol + symbolWidth, symbolHeight);
		dstRect = new Rect(centerX - (symbolWidth / 2), centerY - (symbolHeight / 2), (symbolWidth / 2) + centerX,
				(symbolHeight / 2) + centerY);
		
		matrix = new Matrix();
		init();
	}
	
	public void init() {		
		isTouched = false;
		angle = 0;

		lastUpdateTime = System.currentTimeMillis();
		currentUpdateTime = 0;
		timeDiff = 0;
		
		randomAngle();
	}
		
	public boolean touchDown(float eventX, float eventY) {
		// The hit box is the symbol box grown by touchOffset on every side, so a touch slightly
		// outside the drawn symbol still counts.
		if (eventX >= (dstRect.left - Circles.touchOffset) && eventX <= (dstRect.right + Circles.touchOffset) && eventY >= (dstRect.top - Circles.touchOffset) && eventY <= (dstRect.bottom + Circles.touchOffset)) {
			isTouched = true;
			return true;
		} else {
			return false;
		}
	}
	
	public boolean touchUp(float eventX, float eventY) {
		return touchDown(eventX, eventY);
	}
	
	private void randomAngle() {
		// nextInt(9) gives 0 to 8, so the angle is one of 0, 45, up to 360 degrees, turning about
		// the circle's center.
		angle = 45 * (new Random()).nextInt(9);
		matrix.setRotate(angle, centerX, centerY);
	}
	
	public void update() {}
	
	public void restart() {
		isTouched = false;
	}
	
	public void draw(Canvas canvas, Paint painter) {
		if (isTouched) {
			canvas.drawBitmap(circleTouch, touchLeft, touchTop, painter);
		}
		
		canvas.drawBitmap(circleButton, buttonLeft, buttonTop, painter);
		
		canvas.save();
		
		// setMatrix replaces the canvas transform rather than adding to it; save and restore put
		// the previous one back for the drawing that follows.
		canvas.setMatrix(matrix);
		canvas.drawBitmap(symbolSprite, srcRect, dstRect, painter);
		
		canvas.restore();
		
	}
	
	public int getCenterX() {
		return centerX;
	}
	
	public int getCenterY() {
		return centerY;
	}
	
	public int getSymbol() {
		return symbol;
	}
	
}
