/*
 * A falling letter sprite that moves by elapsed time rather than by frame count. The bitmap holds
 * two frames side by side, and srcRect shows the left frame normally and the right frame once the
 * letter is missed or sent wrongly. Callers start the fall with enableVisibility, may redirect the
 * letter with sendToBox, and call update and draw each frame. When a sent letter arrives, or a
 * missed letter leaves the screen, it snaps back to its start, invisible and at default speed.
 * Speeds are scaled by the Letters.scaleFactor and screenDensity statics, which must be set before
 * construction.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BORender;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

import java.util.Random;

public class Letter implements BORender {
	
	private Bitmap letterSprite;
	private int color;
	private int letterWidth;
	private int letterHeight;
	private int halfHeight;
	private int initialX;
	private int initialY;
	private Rect srcRect;
	private Rect dstRect;
	private float angle;
	private float rotation;
	private float speedX;
	private float speedY;
	private float unitX;
	private float unitY;
	private int finalY;
	private int initialFinalY;
	private float defaultSpeedMod;
	private float boostSpeedMod;
	private float speedMod;
	private int defaultSpeedConstant;
	private int speedConstant;
	private int boostSpeedConstant;
	private float speedAdjust;
	private boolean isVisible;
	private boolean isActive;
	private boolean isSent;
	private boolean isMissed;
	private boolean isZombie;
	private long currentTimeMillis;
	private long lastTimeMillis;
	private float framePeriod;
	
	/*Constants*/
	public static final int ANGLE = 20;
	public static final int NUMBER_OF_COLUMNS = 2;
	/**
	 * LEAVE_LEFT and LEAVE_RIGHT pick the side a missed letter exits on, and the factories also
	 * use them as column indices.
	 */
	public static final int LEAVE_LEFT = 0;
	public static final int LEAVE_RIGHT = 1;
	public static final int NUMBER_OF_DIRECTIONS = 2;
	public static final int RED = 0;
	public static final int BLUE = 1;
	public static final int GREEN = 2;
	public static final int SENT_BOOST_SPEED = 3;
	public static final int LEAVE_BOOST_SPEED = 4;
    
    public Letter(Bitmap letterSprite, int color, int defaultSpeedConstant, 
    		int boostSpeedConstant, int centerX, int centerY, int missedLineY) {
    	this.letterSprite = letterSprite;
    	this.color = color;
    	// With a 120-pixel-wide bitmap, letterWidth is 60, and a centerX of 200 gives an initialX
    	// of 170, which centres the sprite on the column.
    	letterWidth = letterSprite.getWidth() / 2;//Since it's a double bitmap.
    	letterHeight = letterSprite.getHeight();
    	halfHeight = letterHeight / 2;
    	initialX = centerX - letterWidth / 2;
    	initialY = centerY - halfHeight;
    	srcRect = new Rect(0, 0, letterWidth, letterHeight);
    	dstRect = new Rect(initialX, initialY, 
    			initialX + letterWidth, initialY + letterHeight);
    	angle = 0;
    	rotation = 0;
    	speedX = 0;
    	speedY = 0;
    	unitX = 0;
    	unitY = 1;
    	finalY = missedLineY;
    	initialFinalY = missedLineY;
    	// For example, a constant of 5, a scaleFactor of 1.0 and a density of 2.0 give 10 pixels
    	// per frame period.
    	defaultSpeedMod = defaultSpeedConstant * Letters.scaleFactor * Letters.screenDensity;
    	boostSpeedMod = boostSpeedConstant * Letters.scaleFactor * Letters.screenDensity;
    	speedMod = defaultSpeedMod;
    	this.defaultSpeedConstant = defaultSpeedConstant;
    	this.boostSpeedConstant = boostSpeedConstant;
    	speedConstant = defaultSpeedConstant;
    	speedAdjust = 0;
    	isVisible = false;
    	isActive = false;
    	isSent = false;
    	isMissed = false;
    	isZombie = false;
    	currentTimeMillis = 0;
    	lastTimeMillis = 0;
    	// update divides elapsed milliseconds by this value, so every speed is expressed per
    	// framePeriod interval.
    	framePeriod = BOUtil.getAnimationFramePeriod(1000.0F);
    }
    
    /**
     * Restarting the clock keeps the time spent paused from turning into one large jump at the
     * next update.
     */
    public void onResumeMovement(){
    	lastTimeMillis = System.currentTimeMillis();
    }
	
    public int getColor(){
    	return color;
    }
    
    public boolean isZombie(){
    	return isZombie;
    }
    
    /**
     * The direction runs from the sprite's centre to (xf, yf), but arrival is judged only by the
     * centre passing yf going down. For example, a speedMod of 10 moves the letter 30 pixels per
     * period along that direction, and it tilts by 20 degrees per period toward the side it moves.
     */
    public void sendToBox(int xf, int yf, boolean wrong){
		finalY = yf;
		isSent = true;
		speedX = 0;
		speedY = 0;
		unitX = BOUtil.getUnitVectorX(dstRect.left + letterWidth / 2, 
				dstRect.top + letterHeight / 2, xf, yf);
		unitY = BOUtil.getUnitVectorY(dstRect.left + letterWidth / 2, 
				dstRect.top + letterHeight / 2, xf, yf);
		speedX = speedMod * SENT_BOOST_SPEED * unitX;
		speedY = speedMod * SENT_BOOST_SPEED * unitY;
		if (unitX < 0) {
			rotation = -ANGLE;
		} else if (unitX > 0) {
			rotation = ANGLE;
		}
		if (wrong) {
			srcRect.left = letterWidth;
			srcRect.right = srcRect.left + letterWidth;
		}
	}
	
	/**
	 * Stamping the time here means the first update measures from the start of the fall, not from
	 * construction.
	 */
	public void enableVisibility(){
		isVisible = true;
		speedY = speedMod;
		lastTimeMillis = System.currentTimeMillis();
	}
	
	public boolean isVisible(){
		return isVisible;
	}
	
	public float getSpeedConstant(){
		return speedConstant;
	}
	
	public boolean isActive(){
		return isActive;
	}
	
	public boolean isMissed(){
		return isMissed;
	}
	
	@Override
	public void update(){
		currentTimeMillis = System.currentTimeMillis();
		// If 32 ms have passed and framePeriod is 16, speedAdjust is 2 and the letter moves twice
		// its per-period speed. The int rectangle truncates each step, so sub-pixel movement is
		// dropped.
		speedAdjust = (currentTimeMillis - lastTimeMillis) / framePeriod;
		dstRect.left += speedX * speedAdjust;
		dstRect.right = dstRect.left + letterWidth;
		dstRect.top += speedY * speedAdjust;
		dstRect.bottom = dstRect.top + letterHeight;
		angle += rotation * speedAdjust;
		// The isMissed guard stops missed() from firing again while a missed letter slides
		// sideways below the line.
		if(isMissed == false && dstRect.top + halfHeight > finalY){
			if(isSent){
				resetPosition();
			}else{
				missed();
			}
		}
		if (isMissed) {
			// The reset happens only once the sprite is fully past the left edge or beyond
			// screenWidth in its direction of travel.
			if ((speedX < 0 && dstRect.right < 0)
					|| (speedX > 0 && dstRect.left > Letters.screenWidth)) {
				resetPosition();
			}
		}
		// The letter becomes active only after its top has moved half a letter height below its
		// start.
		if (isActive == false && dstRect.top > initialY + letterHeight / 2) {
			isActive = true;
		}
		lastTimeMillis = currentTimeMillis;
	}

	@Override
	public void draw(Canvas canvas) {
		// Rotating the canvas about the sprite's centre turns the letter in place, and save and
		// restore keep that rotation from affecting later draws.
		canvas.save();
		canvas.rotate(angle, dstRect.left + letterWidth / 2, dstRect.top + 
				letterHeight / 2);
		canvas.drawBitmap(letterSprite, srcRect, dstRect, null);
		canvas.restore();
	}
	
	/**
	 * Everything is restored except isZombie, and isVisible becomes false, so the letter waits for
	 * enableVisibility again.
	 */
	private void resetPosition(){
		angle = 0;
		rotation = 0;
		unitX = 0;
		unitY = 1;
		speedX = 0;
		speedY = 0;
		speedConstant = defaultSpeedConstant;
		speedMod = defaultSpeedMod;
		finalY = initialFinalY;
		isVisible = false;
		isActive = false;
		isMissed = false;
		isSent = false;
		srcRect.left = 0;
		srcRect.right = letterWidth;
		dstRect.left = initialX;
		dstRect.right = dstRect.left + letterWidth;
		dstRect.top = initialY;
		dstRect.bottom = dstRect.top + letterHeight;
	}
	
	private void missed(){
		isMissed = true;
		unitY = 0;
		speedY = 0;
		srcRect.left = letterWidth;
		srcRect.right = srcRect.left + letterWidth;
		// The exit side is random, and the horizontal speed is four times speedMod, the same
		// LEAVE_BOOST_SPEED factor that boostSpeed and resetSpeed apply.
		Random rnd = new Random();
		switch (rnd.nextInt(Letter.NUMBER_OF_DIRECTIONS)) {
		case Letter.LEAVE_LEFT:
			speedX = -LEAVE_BOOST_SPEED * speedMod;
			rotation = -ANGLE;
			unitX = -1;
			break;
		case Letter.LEAVE_RIGHT:
			speedX = LEAVE_BOOST_SPEED * speedMod;
			rotation = ANGLE;
			unitX = 1;
			break;
		}
	}
	
	/**
	 * The current velocity is recomputed from unitX and unitY with the multiplier for its state (3
	 * if sent, 4 if missed, 1 otherwise), so the direction is kept and only the magnitude changes.
	 */
	public void boostSpeed(){
		speedConstant = boostSpeedConstant;
		speedMod = boostSpeedMod;
		if(isSent){
			speedX = speedMod * SENT_BOOST_SPEED * unitX;
			speedY = speedMod * SENT_BOOST_SPEED * unitY;
		}else if(isMissed){
			speedX = speedMod * LEAVE_BOOST_SPEED * unitX;
			speedY = speedMod * LEAVE_BOOST_SPEED * unitY;
		}else{
			speedX = speedMod * unitX;
			speedY = speedMod * unitY;
		}
	}
	
	public void resetSpeed(){
		speedConstant = defaultSpeedConstant;
		speedMod = defaultSpeedMod;
		if(isSent){
			speedX = speedMod * SENT_BOOST_SPEED * unitX;
			speedY = speedMod * SENT_BOOST_SPEED * unitY;
		}else if(isMissed){
			speedX = speedMod * LEAVE_BOOST_SPEED * unitX;
			speedY = speedMod * LEAVE_BOOST_SPEED * unitY;
		}else{
			speedX = speedMod * unitX;
			speedY = speedMod * unitY;
		}
	}
	
	/**
	 * resetSpeed applies the new default speed to the current motion. isZombie is set here and
	 * nothing in this class clears it.
	 */
	public void upgradeSpeed(int defaultSpeedConstant, int boostSpeedConstant){
		this.defaultSpeedConstant = defaultSpeedConstant;
		this.boostSpeedConstant = boostSpeedConstant;
		defaultSpeedMod = defaultSpeedConstant * Letters.scaleFactor * 
				Letters.screenDensity;
    	boostSpeedMod = boostSpeedConstant * Letters.scaleFactor * 
    			Letters.screenDensity;
    	speedMod = defaultSpeedMod;
		resetSpeed();
		isZombie = true;
	}
   
}
