/*
 * Models one tappable cell of the answer grid. It takes its colour from an eight-frame square
 * sheet and a matching eight-frame touch sheet, and its direction from one of two triangle frames.
 * A caller places it with setCenterPosition, then passes touchDown and touchUp events and calls
 * draw. setRight and setWrong recolour it only while it is untouched, and init restores the
 * original colour and clears the touch state.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class TapColorSquare {
	public enum Color {
		GREEN,
		RED,
		YELLOW,
		PINK,
		BLUE,
		ORANGE,
		SILVER,
		LIGHT_BLUE
	}
	public enum Direction {
		UP,
		DOWN
	}

	/**
	 * These field initialisers read the shared TapColor bitmaps before the constructor body runs,
	 * so those sprites must be loaded before any square is built.
	 */
	private Bitmap squareSprite = TapColor.squareSprite;
	private Bitmap triSprite = TapColor.triSprite;
	private Bitmap touchSprite = TapColor.touchSprite;

	private int squareSpriteWidth;
	private int squareSpriteHeight;
	private int triSpriteWidth;
	private int triSpriteHeight;
	private int touchSpriteWidth;
	private int touchSpriteHeight;

	private Color color;
	private boolean isAnswer;
	
	private int centerX;
	private int centerY;
	private Rect srcRect;
	private Rect dstRect;
	private Rect triSrcRect;
	private Rect triDstRect;
	private Rect touchSrcRect;
	private Rect touchDstRect;
	
	private boolean isTouched;
	private boolean isTouchEffect;

	public TapColorSquare(Color color, TapColorSquare.Direction triDirection, boolean isAnswer) {

		// The square and touch sheets each hold eight equal frames side by side, and the triangle
		// sheet holds two; a 400-pixel-wide square sheet gives 50-pixel frames.
		this.squareSpriteWidth = squareSprite.getWidth() / 8;
		this.squareSpriteHeight = squareSprite.getHeight();
		this.triSpriteWidth = triSprite.getWidth() / 2;
		this.triSpriteHeight = triSprite.getHeight();
		this.touchSpriteWidth = touchSprite.getWidth() / 8;
		this.touchSpriteHeight = touchSprite.getHeight();

		this.color = color;
		this.isAnswer = isAnswer;
		this.srcRect = new Rect();
		this.touchSrcRect = new Rect();

		// UP takes the left triangle frame and any other direction takes the right one; this
		// choice never changes afterwards.
		if (triDirection == Direction.UP) {
			this.triSrcRect = new Rect(0, 0, triSpriteWidth, triSpriteHeight);
		} else {
			this.triSrcRect = new Rect(triSpriteWidth, 0, triSpriteWidth * 2, triSpriteHeight);
		}

		init();
	}

	/**
	 * Restores the colour given to the constructor and clears both touch flags, so the square can
	 * be reused after setRight or setWrong has recoloured it.
	 */
	public void init() {
		setSpriteColor(this.color);
		this.isTouched = false;
		this.isTouchEffect = false;
	}

	/**
	 * Moves both the square frame and the touch frame to the GREEN column, but only for a square
	 * that has not been touched yet.
	 */
	public void setRight() {
		if (!isTouched) {
			setSpriteColor(Color.GREEN);
		}
	}

	public void setWrong() {
		if (!isTouched) {
			setSpriteColor(Color.RED);
		}
	}

	/**
	 * Only the first touch inside the hit box counts; isTouched then stays true until init, so
	 * later taps on the same square return false.
	 */
	public boolean touchDown(float x, float y) {
		if (!isTouched && isTouching(x, y)) {
			isTouched = true;
			isTouchEffect = true;
			return true;
		}
		return false;
	}

	/**
	 * The coordinates are ignored: this returns true once after a successful touchDown and ends
	 * the touch effect.
	 */
	public boolean touchUp(float x, float y) {
		if (isTouched && isTouchEffect) {
			isTouchEffect = false;
			return true;
		}
		return false;
	}

	/**
	 * An untouched square draws its square and triangle, a touched square draws only the touch
	 * frame while the effect lasts, and it draws nothing after touchUp.
	 */
	public void draw(Canvas canvas, Paint painter) {
		if (!isTouched) {
			canvas.drawBitmap(squareSprite, srcRect, dstRect, painter);
			canvas.drawBitmap(triSprite, triSrcRect, triDstRect, painter);
		} else if (isTouchEffect){
			canvas.drawBitmap(touchSprite, touchSrcRect, touchDstRect, painter);
		}
	}

	/**
	 * The hit box is the square frame widened by TapColor.touchOffset on every side, with the
	 * edges included; for a 50-pixel frame, centre x 100 and offset 10, x ranges from 65 to 135.
	 */
	private boolean isTouching(float x, float y) {
		return x >= centerX - squareSpriteWidth / 2 - TapColor.touchOffset
				&& x <= centerX + squareSpriteWidth / 2 + TapColor.touchOffset
				&& y >= centerY - squareSpriteHeight / 2 - TapColor.touchOffset
				&& y <= centerY + squareSpriteHeight / 2 + TapColor.touchOffset;
	}

	/**
	 * The column index follows the Color declaration order, from GREEN at 0 to LIGHT_BLUE at 7, on
	 * both sheets; BLUE, for example, spans from 4 to 5 frame widths.
	 */
	private void setSpriteColor(Color color) {
		switch (color) {
		case GREEN:
			srcRect.set(squareSpriteWidth * 0, 0, squareSpriteWidth, squareSpriteHeight);
			touchSrcRect.set(0, 0, touchSpriteWidth, touchSpriteHeight);
			break;
		case RED:
			srcRect.set(squareSpriteWidth * 1, 0, squareSpriteWidth * 2, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth, 0, touchSpriteWidth * 2, touchSpriteHeight);
			break;
		case YELLOW:
			srcRect.set(squareSpriteWidth * 2, 0, squareSpriteWidth * 3, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 2, 0, touchSpriteWidth * 3, touchSpriteHeight);
			break;
		case PINK:
			srcRect.set(squareSpriteWidth * 3, 0, squareSpriteWidth * 4, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 3, 0, touchSpriteWidth * 4, touchSpriteHeight);
			break;
		case BLUE:
			srcRect.set(squareSpriteWidth * 4, 0, squareSpriteWidth * 5, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 4, 0, touchSpriteWidth * 5, touchSpriteHeight);
			break;
		case ORANGE:
			srcRect.set(squareSpriteWidth * 5, 0, squareSpriteWidth * 6, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 5, 0, touchSpriteWidth * 6, touchSpriteHeight);
			break;
		case SILVER:
			srcRect.set(squareSpriteWidth * 6, 0, squareSpriteWidth * 7, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 6, 0, touchSpriteWidth * 7, touchSpriteHeight);
			break;
		case LIGHT_BLUE:
			srcRect.set(squareSpriteWidth * 7, 0, squareSpriteWidth * 8, squareSpriteHeight);
			touchSrcRect.set(touchSpriteWidth * 7, 0, touchSpriteWidth * 8, touchSpriteHeight);
			break;
		}
	}

	public boolean isAnswer() {
		return isAnswer;
	}

	/**
	 * Takes the top-left corner, finds the centre by adding half a frame, and centres all three
	 * destination rectangles on it. This must run before draw and before touches are tested.
	 */
	public void setCenterPosition(int left, int top) {
		this.centerX = squareSpriteWidth / 2 + left;
		this.centerY = squareSpriteHeight / 2 + top;

		this.dstRect = new Rect(
				centerX - squareSpriteWidth / 2,
				centerY - squareSpriteHeight / 2,
				centerX + squareSpriteWidth / 2,
				centerY + squareSpriteHeight / 2);

		this.triDstRect = new Rect(centerX - triSpriteWidth / 2,
				centerY - triSpriteHeight / 2,
				centerX + triSpriteWidth / 2,
				centerY + triSpriteHeight / 2);

		this.touchDstRect = new Rect(
				centerX - touchSpriteWidth / 2,
				centerY - touchSpriteHeight / 2,
				centerX + touchSpriteWidth / 2,
				centerY + touchSpriteHeight / 2);
	}
}
