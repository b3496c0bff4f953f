/*
 * Draws one fixed, non-interactive target square of a given colour. It uses the same eight-frame
 * square sheet and colour order as the grid squares, sets its rectangles once at construction, and
 * exposes its colour and vertical centre.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TapColorSquareQuestion {

	/**
	 * This is read from TapColor when the object is constructed, so the shared sheet must already
	 * be loaded.
	 */
	private Bitmap squareSprite = TapColor.squareSprite;
	
	private int squareSpriteWidth;
	private int squareSpriteHeight;
	
	private TapColorSquare.Color color;
	private int top;
	private Rect srcRect;
	private Rect dstRect;
	
	public TapColorSquareQuestion(TapColorSquare.Color color, int left, int top) {
		
		this.squareSpriteWidth = squareSprite.getWidth() / 8;
		this.squareSpriteHeight = squareSprite.getHeight();
		
		this.color = color;
		this.top = top;
		this.srcRect = new Rect();
		// The destination is exactly one frame in size, with its top-left corner at the given
		// position.
		dstRect = new Rect(left, top, left + squareSpriteWidth, top + squareSpriteHeight);
		setSpriteColor(this.color);
	}
	
	/**
	 * Picks the frame column in Color declaration order, from GREEN at 0 to LIGHT_BLUE at 7;
	 * ORANGE, for example, spans from 5 to 6 frame widths.
	 */
	private void setSpriteColor(TapColorSquare.Color color) {
		switch (color) {
		case GREEN:
			srcRect.set(squareSpriteWidth * 0, 0, squareSpriteWidth, squareSpriteHeight);
	        break;
		case RED:
			srcRect.set(squareSpriteWidth * 1, 0, squareSpriteWidth * 2, squareSpriteHeight);
			break;
		case YELLOW:
			srcRect.set(squareSpriteWidth * 2, 0, squareSpriteWidth * 3, squareSpriteHeight);
			break;
		case PINK:
			srcRect.set(squareSpriteWidth * 3, 0, squareSpriteWidth * 4, squareSpriteHeight);
			break;
		case BLUE:
			srcRect.set(squareSpriteWidth * 4, 0, squareSpriteWidth * 5, squareSpriteHeight);
			break;
		case ORANGE:
			srcRect.set(squareSpriteWidth * 5, 0, squareSpriteWidth * 6, squareSpriteHeight);
			break;
		case SILVER:
			srcRect.set(squareSpriteWidth * 6, 0, squareSpriteWidth * 7, squareSpriteHeight);
			break;
		case LIGHT_BLUE:
			srcRect.set(squareSpriteWidth * 7, 0, squareSpriteWidth * 8, squareSpriteHeight);
			break;
		}
	}
	
	public void draw(Canvas canvas, Paint painter) {
        canvas.drawBitmap(squareSprite, srcRect, dstRect, painter);
    }
	
	/**
	 * Adds half the frame height to the stored top; a top of 200 with 60-pixel frames gives 230.
	 */
	public int getCenterY() {
		return top + squareSpriteHeight / 2;
	}
	
	public TapColorSquare.Color getColor() {
		return color;
	}
}
