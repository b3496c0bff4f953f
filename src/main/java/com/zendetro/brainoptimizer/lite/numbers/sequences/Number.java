/*
 * A tappable numbered button that is drawn centred on a point and whose background bitmap shows
 * its touch and result state. It reads its bitmaps and touch margin from the static fields of
 * Sequences, so those must be loaded before a Number is built. setPosition must run before draw,
 * because it creates the digit text. touchDown hit-tests the point, and touchUp, isRight, isWrong
 * and restart then move the button between its visual states.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BONumberText;

public class Number {

	public int number;

	private int centerX;
	private int centerY;

	private Bitmap background;

	private BONumberText numberTxt;
	private float halfSize;
	private float touchDownHalfSize;


	private boolean isTouchDown;
	private boolean isTouched;


public Number(int number) {
	this.number=number;
	
	// The pressed size is kept apart because the two bitmaps may differ in width; draw centres
	// whichever one is current, while touchDown always tests against the default half size.
	halfSize=Sequences.btDefault.getWidth()/2;
	touchDownHalfSize=Sequences.btTouchDown.getWidth()/2;
	
	background=Sequences.btDefault;

	isTouched=false;
	isTouchDown=false;
}

public void setPosition(int posX, int posY) {

	centerX=posX;
	centerY=posY;

	numberTxt=new BONumberText(Sequences.digitSprite, 10, Integer.toString(number), posX, posY);
}


public void update() {
}

public void draw(Canvas canvas , Paint painter) {
	if (isTouchDown) {
		canvas.drawBitmap(background, centerX-touchDownHalfSize, centerY-touchDownHalfSize, painter);
	}else{
		canvas.drawBitmap(background, centerX-halfSize, centerY-halfSize, painter);
	}

	numberTxt.draw(canvas, painter);
}


public boolean touchDown(float x, float y) {
	boolean isChecked=true;
	// The square is widened by touchOffset on every side, so with halfSize 40 and offset 12 a
	// point up to 52 px from the centre on each axis counts as a hit.
	if (x>=centerX-halfSize-Sequences.touchOffset && x<=centerX+halfSize+Sequences.touchOffset && y>=centerY-halfSize-Sequences.touchOffset && y<=centerY+halfSize+Sequences.touchOffset) {
		isTouched=true;
		isTouchDown=true;
		background=Sequences.btTouchDown;
	}else{
		isChecked=false;
	}
	return isChecked;
}

public boolean touchUp() {
	isTouchDown=false;

	// isTouched stays true after release until restart, so later calls keep returning true.
	return isTouched;
}

public void isRight() {
	isTouchDown=false;

	background=Sequences.btRightPressed;
}

public void isWrong() {
	isTouchDown=false;
	// A wrong result is drawn as pressed or as default, depending on whether the player tapped
	// this button.
	if (isTouched) {
		background=Sequences.btWrongPressed;
	}else{
		background=Sequences.btWrongDefault;
	}
}

public void restart() {
	background=Sequences.btDefault;
	isTouched=false;
	isTouchDown=false;
}


}
