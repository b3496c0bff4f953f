/*
 * Abstract base for menu screens. The constructor copies the screen size, density and scale factor
 * from BrainOptimizer's static fields, so those fields must be set before any menu is built.
 * Subclasses supply update, draw and touch handling.
 */
package com.zendetro.brainoptimizer.lite;

import android.graphics.Canvas;

import com.zendetro.brainoptimizer.lite.shared.BORender;

public abstract class BOMenu implements BORender
{
	protected int   screenWidth;
	protected int   screenHeight;
	protected float screenDensity;
	protected float scaleFactor;
	
	public BOMenu()
	{
		this.screenWidth   = BrainOptimizer.screenWidth;
		this.screenHeight  = BrainOptimizer.screenHeight;
		this.screenDensity = BrainOptimizer.screenDensity;
		this.scaleFactor   = BrainOptimizer.scaleFactor;
	}
	
	@Override
	public abstract void update();

	@Override
	public abstract void draw(Canvas canvas);
	
	/**
	 * A touch arrives as separate down and up calls with screen coordinates.
	 */
	public abstract boolean touchDown(float x, float y);
	public abstract boolean touchUp(float x, float y);
}
