/*
 * A Circle whose matrix turns about its centre at a fixed rate per elapsed millisecond, in a
 * direction picked at random on construction.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import java.util.Random;

/**
 * Rotating circle extends from Circle
 * 
 */
public class RotatingCircle extends Circle {
	private static final float ROTATING_SPEED = 0.08f;
	private float rotatingSpeed = ROTATING_SPEED * Circles.scaleFactor * Circles.screenDensity;

	public RotatingCircle(Type type, int symbol, int centerX, int centerY) {
		super(type, symbol, centerX, centerY);
		if (new Random().nextInt(2) > 0) {
			rotatingSpeed = -rotatingSpeed;
		}
		init();
	}

	@Override
	public void update() {
		currentUpdateTime = System.currentTimeMillis();
		timeDiff = currentUpdateTime - lastUpdateTime;
		// With scale 1 and density 2 the rate is 0.16 degrees per ms, so a 16 ms frame turns the
		// circle about 2.6 degrees.
		angle += rotatingSpeed * timeDiff;
		angle %= 360f;
		matrix.setRotate(angle, centerX, centerY);
		lastUpdateTime = currentUpdateTime;
	}
	

}
