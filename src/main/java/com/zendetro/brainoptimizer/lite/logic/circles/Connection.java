package com.zendetro.brainoptimizer.lite.logic.circles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BOUtil;

/**
 * Wire connecting two circles
 */
public class Connection {
	// Draw fields
	private static final int WIRE_DEFAULT = 0;
	private static final int WIRE_RIGHT = 1;
	private static final int WIRE_WRONG = 2;
	private static final int NUMBER_OF_WIRES = 3;
	private int wireStep = 0;
	/**
	 * Reads the shared sprite when the object is built, so Circles.wireSprite must already be
	 * loaded; otherwise the height lookup below fails.
	 */
	private Bitmap wire = Circles.wireSprite;

	private int wireLength = 0;
	private float wireAngle = 0f;
	/**
	 * The sprite stacks three equal rows vertically (default, right, wrong). Each row is a third
	 * of the height, e.g. 90 px gives 30 px rows.
	 */
	private int wireHeight = wire.getHeight() / NUMBER_OF_WIRES;
	private Rect wireSrcRect = new Rect(0, wireStep * wireHeight, wireLength, wireStep * wireHeight + wireHeight);
	private Rect wireDstRect = new Rect();
	private Matrix matrix = new Matrix();

	private int srcCenterX;
	private int srcCenterY;
	private Circle startCircle;
	private Circle endCircle;
	private boolean isActive;

	public Connection() {
	}

	/**
	 * Sets the source point first, because end() measures the wire from it.
	 */
	public Connection(Circle startCircle, Circle endCircle) {
		this.start(startCircle);
		this.end(endCircle);
	}

	/**
	 * @return the startCircle
	 */
	public Circle getStartCircle() {
		return startCircle;
	}

	/***
	 * @return the endCircle
	 */
	public Circle getEndCircle() {
		return endCircle;
	}

	/***
	 * Starts new connection
	 * 
	 * @param circle
	 */
	public void start(Circle circle) {
		this.wireStep = Connection.WIRE_DEFAULT;
		this.startCircle = circle;
		this.endCircle = null;
		this.srcCenterX = circle.getCenterX();
		this.srcCenterY = circle.getCenterY();
		isActive = true;
	}

	/***
	 * Stores end circle, starts wire update
	 * 
	 * @param circle
	 */
	public void end(Circle circle) {
		this.endCircle = circle;
		updateWire(circle.getCenterX(), circle.getCenterY());
	}

	/**
	 * Resets the connection to inactive state
	 */
	public void clear() {
		this.startCircle = null;
		this.endCircle = null;
		this.wireLength = 0;
		this.wireAngle = 0f;
		this.srcCenterX = 0;
		this.srcCenterY = 0;
		this.wireSrcRect.right = 0;
		this.wireDstRect.set(0, 0, 0, 0);
		isActive = false;
	}

	/***
	 * @return the isActive
	 */
	public boolean isActive() {
		return isActive;
	}

	/***
	 * Draws active wire
	 * 
	 * @param c
	 * @param p
	 */
	public void draw(Canvas c, Paint p) {
		c.save();
		// Replaces the canvas matrix with the wire rotation. save/restore puts the previous matrix
		// back for later drawing.
		c.setMatrix(matrix);
		c.drawBitmap(wire, wireSrcRect, wireDstRect, p);
		c.restore();
	}

	/***
	 * Updates active wire points
	 * 
	 * @param x
	 * @param y
	 */
	public void updateWire(float x, float y) {
		wireLength = (int) BOUtil.getDistance(srcCenterX, srcCenterY, x, y);
		// The angle is measured against the +x axis. It is negated when the end point lies above
		// the start, because screen y grows downward.
		wireAngle = (float) BOUtil.getAngleBetweenVectors(x - srcCenterX, y - srcCenterY, 1d, 0d);

		if (y < srcCenterY) {
			wireAngle = -wireAngle;
		}

		// The wire is laid out horizontally from the source centre, one sprite row high, and then
		// turned about that centre by the matrix.
		this.wireSrcRect.right = wireLength;
		this.wireDstRect.left = srcCenterX;
		this.wireDstRect.top = srcCenterY - wireHeight / 2;
		this.wireDstRect.right = srcCenterX + wireLength;
		this.wireDstRect.bottom = srcCenterY + wireHeight / 2;
		// Apply Matrix's
		matrix.setRotate(wireAngle, srcCenterX, srcCenterY);
	}

	public int getCircleCenterX() {
		return srcCenterX;
	}

	/**
	 * Checks whether both circles share the same symbol and selects the
	 * matching wire sprite row
	 * 
	 * @return true if the symbols match
	 */
	public boolean isRight() {
		boolean rc = true;
		// Requires both circles to be set. After start() or clear(), endCircle is null.
		if (this.startCircle.getSymbol() == this.endCircle.getSymbol()) {
			this.wireStep = Connection.WIRE_RIGHT;
			this.wireSrcRect.top = this.wireStep * this.wireHeight;
			this.wireSrcRect.bottom = this.wireStep * this.wireHeight + this.wireHeight;
		} else {
			this.wireStep = Connection.WIRE_WRONG;
			this.wireSrcRect.top = this.wireStep * this.wireHeight;
			this.wireSrcRect.bottom = this.wireStep * this.wireHeight + this.wireHeight;
			rc = false;
		}
		return rc;
	}
}
