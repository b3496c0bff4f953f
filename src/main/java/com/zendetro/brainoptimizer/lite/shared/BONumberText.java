package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.Pair;

import java.util.Vector;

/**
 * Draws a number from one horizontal digit sheet whose cells run 0 to 9 from left to right.
 */
public class BONumberText {

	// a number drawn from a digit sprite sheet, centered on a given position
	
	private Bitmap sprite;
	private int digitWidth;
	private int digitHeight;
	private int centerX;
	private int centerY;
	// each pair: <source rect in the sprite, destination rect on the canvas>
	private Vector<Pair<Rect,Rect>> allDigits;
	
	public BONumberText(Bitmap sprite,
			int numberOfDigits, int centerX, int centerY){
		this.sprite = sprite;
		this.centerX = centerX;
		this.centerY = centerY;
		allDigits = new Vector<Pair<Rect,Rect>>();
		// Uses integer division, so a 305 px sheet with 10 cells gives 30 px digits and the
		// leftover pixels are never sampled.
		digitWidth = sprite.getWidth()/numberOfDigits;
		digitHeight = sprite.getHeight();
	}
	
	public BONumberText(Bitmap sprite, int numberOfDigits, String number, int centerX, int centerY){
		this.sprite = sprite;
		this.centerX = centerX;
		this.centerY = centerY;
		allDigits = new Vector<Pair<Rect,Rect>>();
		digitWidth = sprite.getWidth()/numberOfDigits;
		digitHeight = sprite.getHeight();
		setNumberText(number);
	}
	
	/**
	 * Replaces the previous layout. numberStr must contain digits only, and parseInt throws on
	 * empty text. Leading zeros are drawn, so "007" shows three digits.
	 */
	public void setNumberText(String numberStr){
		// lays the digits out centered on centerX/centerY
		allDigits.clear();
		int lenght = numberStr.length();
		int totalTextWidth = lenght * digitWidth;
		// For example, 3 digits of 30 px at centerX 200 span 90 px starting at 155.
		int totalDstLeft = centerX - totalTextWidth/2;
		int totalDstTop = centerY - digitHeight/2;
		
		int digit; 
		int number = Integer.parseInt(numberStr);
		while(--lenght >= 0){ // reading from end to beginning of string (right to left).
			digit = number % 10;
			number /= 10;
			// don't need to subtract -'0' as the numbers sprite starts in 0!
			Rect srcRect = new Rect(digit * digitWidth,0, digit*digitWidth + digitWidth,digitHeight);
			int left = totalDstLeft + lenght * digitWidth;
			Rect dstRect = new Rect(left, totalDstTop, left + digitWidth, totalDstTop + digitHeight);
			allDigits.add(new Pair<Rect, Rect>(srcRect, dstRect));
		}
	}
	
	public void draw(Canvas canvas){
		for(Pair<Rect,Rect> p: allDigits){
			canvas.drawBitmap(sprite, p.first, p.second, null);
		}
	}
	
	public void draw(Canvas canvas, Paint painter){
		for(Pair<Rect,Rect> p: allDigits){
			canvas.drawBitmap(sprite, p.first, p.second, painter);
		}
	}

	
}
