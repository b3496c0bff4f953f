/*
 * Animates a calculation box that slides in from the right, rests at the screen centre, then
 * slides out to the left. enableVisibility starts the slide from the right-hand off-screen
 * position. update moves the box and its CalculationText by a step scaled by elapsed time and
 * snaps the box to the centre once it passes it. After leave(), update keeps moving the box until
 * it passes the left off-screen position, where it is reset to the right. Subclasses supply
 * generateCalculation and must call setCalculationText before the box is shown or drawn, since
 * calculationText is null until then.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BORender;
import com.zendetro.brainoptimizer.lite.shared.BOUtil;

public abstract class Calculation implements BORender {
	
	/**
	 * Slide duration handed to BOUtil.getAnimationFramePeriod to derive framePeriod.
	 */
	private static final float CALCULATION_ANIMATION_TIME = 550;

	/**
	 * These offsets are in unscaled units from the screen centre; the constructor multiplies them
	 * by scaleFactor and screenDensity.
	 */
	private static final int CALCULATION_CENTER_Y = -196;

	private static final int OFF_SCREEN_LEFT_CENTER_X = -400;
	
	private static final int OFF_SCREEN_RIGHT_CENTER_X = 400;
	
	protected int screenWidth;
	
	protected int screenHeight;
	
	protected float screenDensity;

	protected float scaleFactor;

	protected int answer;
	
	protected boolean isVisible;

	private boolean isAnimated;
	
	protected boolean isActive;
	
	private Bitmap calc_back_sprite;

	private int calculationWidth; 
	private int calculationHeight;
	
	private int offscreen_left_left;

	private int offscreen_right_left;

	protected int calc_active_left;
	
	protected int calc_pos_Top;

	private CalculationText calculationText;
	
	private float framePeriod;

	private float speed;
	
	private long lastUpdateTime;

	private long currentUpdateTime;

	private float speedTimeAdjust;

	private Rect srcRect;
	
	private Rect dstRect;
	
	private static final int NUMBER_OF_RES = 2;
	
	public Calculation() {
		this.screenWidth = Calculations.screenWidth;

		this.screenHeight = Calculations.screenHeight;

		this.screenDensity = Calculations.screenDensity;

		this.scaleFactor = Calculations.scaleFactor;

		this.isVisible = false;
		
		this.isAnimated = false;

		this.isActive = false;
		
		this.calc_back_sprite = Calculations.calculationBoxSprite;
		
		this.calculationWidth = this.calc_back_sprite.getWidth(); 
	
		// The sprite stacks two equal-height frames: the top one is drawn normally and the bottom
		// one after setWrong.
		this.calculationHeight = this.calc_back_sprite.getHeight() / NUMBER_OF_RES;

		// Off-screen left edges are the screen centre moved 400 scaled units either way, minus
		// half the box width so the box is centred on that point.
		this.offscreen_left_left = this.screenWidth / 2 + (int) (OFF_SCREEN_LEFT_CENTER_X * this.scaleFactor * this.screenDensity) - this.calculationWidth / 2;

		this.offscreen_right_left = this.screenWidth / 2 + (int) (OFF_SCREEN_RIGHT_CENTER_X * this.scaleFactor * this.screenDensity) - this.calculationWidth / 2;

		this.calc_active_left = this.screenWidth / 2 - this.calculationWidth / 2;
		
		calc_pos_Top = this.screenHeight / 2 + (int) (CALCULATION_CENTER_Y * this.scaleFactor * this.screenDensity) - this.calculationHeight / 2;

		// The box starts at the right off-screen position.
		int calc_pos_Left = this.offscreen_right_left;

		this.framePeriod = BOUtil.getAnimationFramePeriod(CALCULATION_ANIMATION_TIME);
		
		// The speed is negative so the box moves left; it is the right-to-centre distance divided
		// by framePeriod.
		this.speed = - ((this.offscreen_right_left - this.calc_active_left) / framePeriod);
		
		this.srcRect = new Rect(0, 0, calculationWidth, calculationHeight);

		this.dstRect = new Rect(calc_pos_Left, calc_pos_Top, calc_pos_Left + calculationWidth, calc_pos_Top + calculationHeight);
	}


	@Override
	public void update() {

		// This check runs first: once a leaving box passes the left off-screen edge it is hidden,
		// moved back to the right start with its normal frame, and its text returned to its
		// starting place.
		if (this.isVisible && this.dstRect.left < this.offscreen_left_left) {
			this.isVisible = false;
			this.isAnimated = false;
			this.calculationText.reset();
			
			this.srcRect = new Rect(0, 0, this.calculationWidth, this.calculationHeight);
			
			this.dstRect.left = this.offscreen_right_left;
			this.dstRect.right = this.offscreen_right_left + this.calculationWidth;
		} else {
			// The box can overshoot the centre by up to one step; it is snapped back to
			// calc_active_left and the text is snapped to match.
			if (this.isActive && this.dstRect.left < this.calc_active_left) {
				this.isActive = false;
				this.isAnimated = false;
				this.dstRect.left = this.calc_active_left;
				this.dstRect.right = this.calc_active_left + this.calculationWidth;
				this.calculationText.stopInCenter();
			}
			
			if(this.isAnimated){
				this.currentUpdateTime = System.currentTimeMillis();

				// Scales the step by elapsed time so movement does not depend on how often update
				// runs; e.g. with framePeriod 20 and speed -20, a 40 ms gap gives adjust 2 and a
				// 40 pixel move left.
				this.speedTimeAdjust = (currentUpdateTime - this.lastUpdateTime) / this.framePeriod;

				// Compound assignment to an int field drops the fractional part of each step.
				this.dstRect.left += this.speed * this.speedTimeAdjust;
				this.dstRect.right = this.dstRect.left + this.calculationWidth;

				this.calculationText.update(this.speedTimeAdjust);
				
				// Stored after the move so the next step measures only the time since this one.
				this.lastUpdateTime = this.currentUpdateTime;
			}	
		}
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(this.calc_back_sprite, this.srcRect, this.dstRect, null);
		this.calculationText.draw(canvas);
	}

	/**
	 * Puts the box at the centre at once, without animation, and moves the text left by the same
	 * right-to-centre distance, which lines up only while the text is still at its starting
	 * position.
	 */
	public void centralize() {
		this.dstRect.left = this.calc_active_left;
		this.dstRect.right = this.calc_active_left + this.calculationWidth;
		this.calculationText.centralize(this.offscreen_right_left - this.calc_active_left);
		this.isVisible = true;
		this.isActive = true;
	}
	
	public boolean isVisible() {
		return this.isVisible;
	}

	/**
	 * Starts the slide in; lastUpdateTime is set now so the first step does not count time spent
	 * before this call.
	 */
	public void enableVisibility() {
		this.isVisible = true;
		this.isActive = true;
		this.isAnimated = true;
		this.calculationText.setAnimation(true);
		this.lastUpdateTime = System.currentTimeMillis();
	}
	
	/**
	 * Starts the slide out; clearing isActive skips the centre stop in update, so the box keeps
	 * moving until the left-edge check hides it.
	 */
	public void leave() {
		this.isActive = false;
		this.isAnimated = true;
		this.calculationText.setAnimation(true);
		this.lastUpdateTime = System.currentTimeMillis();
	}

	public boolean isAnimated() {
		return this.isAnimated;
	}
	
	public int getAnswer(){
		return this.answer;
	}
	
	protected abstract void generateCalculation(int minLeftNumber, int maxLeftNumber, int minRightNumber, int maxRightNumber);

	/**
	 * The text is centred on the box's current left position plus half its width and on its
	 * vertical centre, and moves at the same speed; the distance passed lets it work out its
	 * resting place at the centre.
	 */
	protected void setCalculationText(String n1, String op, String n2) {
		this.calculationText = new CalculationText(Calculations.digitSprite,
				n1,
				op,
				n2,
				(this.dstRect.left + this.calculationWidth / 2), (this.calc_pos_Top+ this.calculationHeight / 2), 
				this.speed, 
				this.offscreen_right_left - this.calc_active_left,
				this.scaleFactor, 
				this.screenDensity);
	}

	/**
	 * Switches to the second sprite frame; the update that hides the box restores the first.
	 */
	public void setWrong() {
		this.srcRect = new Rect(0, this.calculationHeight, this.calculationWidth, this.calculationHeight * 2);
	}
	
	/**
	 * Resetting the timestamp after a pause keeps the paused time out of the next step, which
	 * would otherwise make the box jump.
	 */
	public void onResumeMovement() {
		this.lastUpdateTime = System.currentTimeMillis();
	}
}
