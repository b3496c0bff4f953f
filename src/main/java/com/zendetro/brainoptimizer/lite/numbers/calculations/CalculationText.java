/*
 * Draws the text of a calculation such as 12 + 7 from a sprite strip and moves it along with its
 * box. The constructor splits the strip into 14 equal cells and builds one source and destination
 * rectangle pair per character. update, centralize, reset and stopInCenter then shift every
 * destination rectangle horizontally by the same amount. currentLeft tracks the text's left edge
 * so it can be snapped back to its start (initLeft) or to its centred place (centerLeft).
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Pair;

import java.util.ArrayList;
import java.util.List;

public class CalculationText {
	
	/**
	 * Gap on each side of the operator, scaled like the other layout values.
	 */
	public static final int SPACE_BETWEEN_OP = 5;

	private List<Pair<Rect, Rect>> allDigits;
	
	private Bitmap sprite;

	private int digitWidth;
	
	private int digitHeight;
	
	private boolean isAnimated;
	
	private float speed;

	private int centerX;
	
	private int centerY;

	private float scaleFactor;
	
	private float screenDensity;

	/**
	 * The constructor receives a distance here; setCalculationText turns it into the text's left
	 * edge when centred, initLeft minus that distance.
	 */
	private int centerLeft;
	
	private int initLeft;
	
	private int currentLeft;
	
	public CalculationText(Bitmap sprite, String n1, String op, String n2, int centerX, int centerY, float speed, int centerLeft, float scaleFactor, float screenDensity) {
		this.sprite = sprite;
		this.speed = speed;
		this.centerLeft = centerLeft;
		this.centerX = centerX;
		this.centerY = centerY;
		this.scaleFactor = scaleFactor;
		this.screenDensity = screenDensity;
		this.allDigits = new ArrayList<Pair<Rect, Rect>>();
		this.digitWidth = sprite.getWidth() / 14;
		this.digitHeight = sprite.getHeight();
		// Must run after centerX, centerY and centerLeft are assigned, since it reads all three.
		setCalculationText(n1, op, n2);
		this.isAnimated = false;
	}
	
	private void setCalculationText(String n1, String op, String n2) {
		
		int spaceBetweenOp = (int) (SPACE_BETWEEN_OP * this.scaleFactor * this.screenDensity);
		
		// Each character takes one cell width, plus two operator gaps; e.g. 12, +, 7 with cell
		// width 30 and gap 10 gives 4*30 + 20 = 140, so n1 starts at centerX - 70, the operator at
		// centerX and n2 at centerX + 40.
		int totalWidth = (n1.length() + op.length() + n2.length()) * this.digitWidth
				+ spaceBetweenOp * 2;

		int left = this.centerX - totalWidth / 2;
		this.initLeft = left;
		this.currentLeft = left;
		this.centerLeft = this.initLeft - this.centerLeft;
		int top = this.centerY - this.digitHeight / 2;
		setNumberPosition(n1, left, top);
		left = this.centerX + totalWidth / 2 - n2.length() * this.digitWidth;
		setNumberPosition(n2, left, top);
		left = this.centerX - totalWidth / 2 + n1.length() * this.digitWidth + spaceBetweenOp;
		setOperatorPosition(op, left, top);
	}

	private void setOperatorPosition(String operator, int left, int top) {

		int srcLeft;

		// Only the first character is read; any unlisted operator falls back to the addition cell.
		switch (operator.charAt(0)) {
		case '+':
			srcLeft = DigitButton.ADD_OPERATOR;
			break;
		case '-':
			srcLeft = DigitButton.SUB_OPERATOR;
			break;
		case 'x':
			srcLeft = DigitButton.MUL_OPERATOR;
			break;
		case '/':
			srcLeft = DigitButton.DIV_OPERATOR;
			break;
		default:
			srcLeft = DigitButton.ADD_OPERATOR;
		}
		
		Rect srcRect, dstRect;
		
		srcRect = new Rect(srcLeft * this.digitWidth, 0, srcLeft * this.digitWidth + this.digitWidth, this.digitHeight);
		dstRect = new Rect(left, top, this.digitWidth + left, this.digitHeight + top);
		this.allDigits.add(new Pair<Rect, Rect>(srcRect, dstRect));
	}
	
	/**
	 * Parses n with Integer.parseInt, which throws NumberFormatException for non-numeric text,
	 * then takes digits from the right and places each at its index; a digit's value is also its
	 * cell in the strip. Leading zeros still produce 0 cells because the loop runs n.length()
	 * times, e.g. 07 draws 0 then 7.
	 */
	private void setNumberPosition(String n, int totalDstLeft, int totalDstTop) {
		Rect srcRect, dstRect;

		int  numberLength = n.length();
		int number = Integer.parseInt(n);

		while (--numberLength >= 0) {
			int digit = number % 10;
			number /= 10;
			srcRect = new Rect(digit * this.digitWidth, 0, digit * this.digitWidth + this.digitWidth, this.digitHeight);
			int left = totalDstLeft + this.digitWidth * numberLength;
			dstRect = new Rect(left, totalDstTop, this.digitWidth + left, this.digitHeight + totalDstTop);
			this.allDigits.add(new Pair<Rect, Rect>(srcRect, dstRect));
		}
	}
	
	/**
	 * Moves only while animated; Calculation passes the same time scale it uses for the box so
	 * both move together.
	 */
	public void update(float speedTimeAdjust){
		if(this.isAnimated){
			for (Pair<Rect, Rect> p : this.allDigits) {
				p.second.left += this.speed * speedTimeAdjust;
				p.second.right += this.speed * speedTimeAdjust;
			}
			this.currentLeft += this.speed * speedTimeAdjust;
		}
	}
	
	public void draw(Canvas canvas){
		for (Pair<Rect, Rect> p : this.allDigits) {
			canvas.drawBitmap(this.sprite, p.first, p.second, null);
		}
	}

	public void setAnimation(boolean move) {
		this.isAnimated = move;
	}

	public void centralize(int distance) {
		this.currentLeft -= distance;
		for (Pair<Rect, Rect> p : this.allDigits) {
			p.second.left -= distance;
			p.second.right -= distance;
		}
	}
	
	/**
	 * Stops the text and shifts it back to the place built in the constructor; called when the box
	 * wraps back to the right.
	 */
	public void reset(){
		this.isAnimated = false;
		int distance = this.initLeft - this.currentLeft;
		this.currentLeft = this.initLeft;
		for (Pair<Rect, Rect> p : this.allDigits) {
			p.second.left += distance;
			p.second.right += distance;
		}
	}
	
	/**
	 * Snaps to the centred place computed in setCalculationText, undoing any overshoot from the
	 * last step.
	 */
	public void stopInCenter() {
		this.isAnimated = false;
		int distance = this.centerLeft - this.currentLeft;
		this.currentLeft = this.centerLeft;
		for (Pair<Rect, Rect> p : this.allDigits) {
			p.second.left += distance;
			p.second.right += distance;
		}
	}
}
