package com.zendetro.brainoptimizer.lite.shared;

import android.os.AsyncTask;
import android.util.FloatMath;

/**
 * Convenience class for sharing some common operations within
 * applications.
 *
 */
public abstract class BOUtil {
	private static final int DEFAULT_WIDTH = 768;
	private static final int DEFAULT_SIMILAR_WIDTH = 800;
	private static final int DEFAULT_HEIGHT = 1280;
	private static final int DEFAULT_DPI = 320;
	
	/**
	 * Converts a value in pixels to dp.
	 * 
	 * @param currentPixels the value of pixels that is desired to converted to dp.
	 * @param dpi density of the screen.
	 * @return the converted value to dp.
	 */
	private static float pxToDP(int currentPixels, int dpi) {
		// At 160 dpi one dp is one px, so 768 px at 320 dpi is 384 dp. A dpi of 0 gives Infinity,
		// since this is a float division.
		return currentPixels * (160.0f/dpi);
	}
	
	/**
	 * This method calculates the factor by which the game
	 * will be scaled. This is useful for locating correctly 
	 * the elements of the game. It is based on two aspects, 
	 * the dpi and resolution.
	 * <p>
	 * The game is designed for a 768x1280 screen at 320 dpi. Both the
	 * default and the device dimensions are converted to dp. If the device
	 * aspect ratio (height / width) is at least the designed one, the factor
	 * is the ratio of the widths in dp; otherwise it is the ratio of the
	 * heights in dp.
	 * @param dstHeight the height of the device screen.
	 * @param dstWidth the width of the device screen.
	 * @param dstDPI the pixel density of the device screen.
	 * @return The scale factor according to the resolution and dpi of the device screen. 
	 */
	public static float scaleFactor(int dstHeight, int dstWidth, int dstDPI) {
		// Designed aspect ratio, about 1.667.
		float srcRatio = 1280f/768f;
		float dstRatio = (float)dstHeight/dstWidth;
		// Converted to dp.
		float defaultDPHeight = pxToDP(DEFAULT_HEIGHT, DEFAULT_DPI);
		float defaultDPWidth = pxToDP(DEFAULT_WIDTH, DEFAULT_DPI);
		// Current screen dimensions converted to dp.
		float dstHeightDP = pxToDP(dstHeight, dstDPI);
		float dstWidthDP = pxToDP(dstWidth, dstDPI);
		float scaleFactor = 1.0f;
		// Screens as tall as the design or taller match widths; wider ones match heights, so the
		// design always fits. Example: 1080x1920 at 480 dpi has ratio 1.78, width 360 dp against
		// 384 dp, factor 0.9375. 800x1280 at 320 dpi has ratio 1.6, height 640 dp against 640 dp,
		// factor 1.0.
		if (dstRatio >= srcRatio)
			scaleFactor = dstWidthDP / defaultDPWidth;
		
		if (dstRatio < srcRatio)
			scaleFactor = dstHeightDP / defaultDPHeight;
		return scaleFactor;
	}
	
	/**
	 * Loads the scale factor to apply globally to the images
	 * when loaded on the screen. This is, loading time.
	 * <p>
	 * The scale factor is the relation of actual device screen pixel density
	 * to the medium density (160), divided by 2, multiplied by the screen
	 * scale factor.
	 * @param screenScaleFactor value to adjust the images scale for each device.
	 * @param dstDPI actual device screen pixel density.
	 * @return adjusted value to apply to the image by image.
	 */
	public static float loadScaleFactor(float screenScaleFactor, int dstDPI) {
		// At 320 dpi and factor 1 this is 1.0. At 480 dpi and factor 0.9375 it is 1.40625.
		return (dstDPI / 160.0f) / 2 * screenScaleFactor;
	}
	
	/**
	 * Determines if the screen differs from the designed resolution and
	 * density, in which case the scale factor has to be calculated.
	 * @param screenWidth width of screen.
	 * @param screenHeight height of screen.
	 * @param screenDPI pixel ratio of screen.
	 * @return false if it is not needed to calculate the scale factor according
	 * to resolution and density provided. 
	 */
	public static boolean needToScale(int screenWidth, int screenHeight, int screenDPI) {
		// 768 or 800 px wide, 1280 px high, at 320 dpi counts as the design screen. Anything else
		// needs scaling.
		return (screenHeight != DEFAULT_HEIGHT
				|| (screenWidth != DEFAULT_WIDTH && screenWidth != DEFAULT_SIMILAR_WIDTH)
				|| screenDPI != DEFAULT_DPI);
	}
	
	/**
	 * Waits for a task that may still be running, then cancels it, so that its onPostExecute does
	 * not run. An activity's onDestroy calls it on its load task before it releases what the load
	 * sets.
	 * @param task the load task.
	 */
	public static void waitAndCancel(AsyncTask<?, ?, ?> task) {
		try {
			task.get();
		} catch (Exception e) {}
		task.cancel(false);
	}
	
	/**
	 * The frame period of an animation: its duration divided by 30.
	 * @param frameTime the time defined to go everything from the initial position (x1)
	 * to the final position (x2).
	 * @return the frame period to apply to the increment/decrement of the values
	 * X positions of a game element.
	 */
	public static float getAnimationFramePeriod(float frameTime) {
		// Fixed divisor of 30: 700 ms gives about 23.3.
		return frameTime / 30.0f;
	}
	
	/**
	 * Coincident points give a length of 0 and a NaN result.
	 */
	public static float getUnitVectorX(int x1, int y1, int x2, int y2) {
		float amountX = x2 - x1, 
				amountY = y2 - y1,
				baseLength = FloatMath.sqrt(amountX*amountX + amountY*amountY);
		return (amountX/baseLength);
	}
	
	/**
	 * Same as getUnitVectorX for the Y component; coincident points also give NaN.
	 */
	public static float getUnitVectorY(int x1, int y1, int x2, int y2) {
		float amountX = x2 - x1, 
				amountY = y2 - y1,
				baseLength = FloatMath.sqrt(amountX*amountX + amountY*amountY);
		return (amountY/baseLength);
	}
	
	/**
	 * Obtains the distance from the source central vector to the current vector.
	 * 
	 * @param sourceCenterX the source central X position.
	 * @param sourceCenterY the source central Y position.
	 * @param currentX the source current X position.
	 * @param currentY the source current Y position.
	 * @return The distance to obtain from the current source position to the source central.
	 */
	public static float getDistance(float sourceCenterX, float sourceCenterY, 
			float currentX, float currentY) {
		float a = currentX - sourceCenterX, b = currentY - sourceCenterY;
		return FloatMath.sqrt(a * a + b * b);
	}
	
	/**
	 * Returns a triangle angle in degrees of the asin function.
	 * @see #getAngleBetweenVectors
	 * 
	 * @param hypotenuse hypotenuse of the triangle.
	 * @param oppositeCathetus one cathetus from the triangle.
	 * @return The angle in degrees.
	 */
	public static double getAngle(double hypotenuse, double oppositeCathetus) {
		// Result lies in -90..90; a ratio outside -1..1 gives NaN.
		return Math.toDegrees(Math.asin(oppositeCathetus/hypotenuse));
	}
	
	/**
	 * Retrieves the degrees angle of the dot product formula of two vectors with 
	 * x-components and y-components provided. The result is between 0 and 180.
	 * 
	 * @param u1 x-component of the u` vector.
	 * @param u2 y-component of the u` vector.
	 * @param v1 x-component of the v` vector.
	 * @param v2 y-component of the v` vector.
	 * @return the angle formed between u and v vectors.
	 */
	public static double getAngleBetweenVectors(double u1, double u2, double v1, double v2) {
		double a = u1*v1 + u2*v2,
				b = Math.sqrt(u1*u1 + u2*u2),
				c = Math.sqrt(v1*v1 + v2*v2);
		// A zero-length vector makes the divisor 0 and the result NaN.
		return Math.toDegrees(Math.acos(a / (b * c)));
	}
	
	/**
	 * Scales the width of a horizontal sprite so that it stays divisible by
	 * the number of elements in the horizontal axis.
	 * <p>
	 * Say you have a sprite of 100 pixels width, 5 elements in the horizontal
	 * axis, and 1.2 as a scale factor. The scaled width is 120, each element
	 * is rounded to 24 pixels, and the result is 24 * 5 = 120.
	 * <p>
	 * When applying this function to an image that is not properly sized,
	 * some pixels of the sprite width may be lost.
	 * @param originalWidth the original width of the sprite bitmap to 
	 * be scaled.
	 * @param scaleFactor value to adjust the images scale for each device.
	 * @param numberOfElements relative number of elements in the horizontal axis.
	 * @return the horizontal width of the sprite to set the bitmap width.
	 */
	public static int getHSpriteScaledWidth(int originalWidth, float scaleFactor,
			int numberOfElements) {
		int scaledWidth = (int) (originalWidth * scaleFactor);
		float elementWidth = scaledWidth / (numberOfElements * 1.0f);
		// Math.round can also round up: 101 px, 3 elements and scale 1 give 33.67, so 34 per
		// element and 102 in total.
		int roundedElementWidth = Math.round(elementWidth);
		return numberOfElements * roundedElementWidth;
	}
	
	/**
	 * Gets the exactly desired height for the sprite to scale it.
	 * <p>
	 * The height is stretched proportionally to the scaled width, so the
	 * sprite is not distorted.
	 * @param originalWidth the original width of the sprite element 
	 * to be scaled.
	 * @param originalHeight the original height of the sprite element 
	 * to be scaled.
	 * @param scaledWidth the output variable of the 
	 * {@link #getHSpriteScaledWidth(int, float, int)} 
	 * function.
	 * @return the scaled height for the sprite to set the bitmap height.
	 */
	public static int getHSpriteScaledHeight(int originalWidth,
			int originalHeight, int scaledWidth) {
		// Multiplies before dividing to keep integer precision: 100x50 scaled to width 120 gives
		// 50 * 120 / 100 = 60. originalWidth must not be 0.
		return originalHeight * scaledWidth / originalWidth;
	}
	
	/**
	 * Scales the height of a vertical sprite so that it stays divisible by
	 * the number of elements in the vertical axis.
	 * <p>
	 * Say you have a sprite of 100 pixels height, 5 elements in the vertical
	 * axis, and 1.2 as a scale factor. The scaled height is 120, each element
	 * is rounded to 24 pixels, and the result is 24 * 5 = 120.
	 * <p>
	 * When applying this function to an image that is not properly sized,
	 * some pixels of the sprite height may be lost.
	 * @param originalHeight the original height of the sprite bitmap to 
	 * be scaled.
	 * @param scaleFactor value to adjust the images scale for each device.
	 * @param numberOfElements relative number of elements in the vertical axis.
	 * @return the vertical height of the sprite to set the bitmap height.
	 */
	public static int getVSpriteScaledHeight(int originalHeight, float scaleFactor,
			int numberOfElements) {
		int scaledHeight = (int) (originalHeight * scaleFactor);
		float elementHeight = scaledHeight / (numberOfElements * 1.0f);
		// As in getHSpriteScaledWidth, rounding per element can shrink or grow the total.
		int roundedElementHeight = Math.round(elementHeight);
		return numberOfElements * roundedElementHeight;
	}
	
	/**
	 * Gets the exactly desired width for the sprite to scale it.
	 * <p>
	 * The width is stretched proportionally to the scaled height, so the
	 * sprite is not distorted.
	 * @param originalWidth the original width of the sprite bitmap to 
	 * be scaled.
	 * @param originalHeight the original height of the sprite bitmap to 
	 * be scaled.
	 * @param scaledHeight the output variable of the 
	 * {@link #getVSpriteScaledHeight(int, float, int)} 
	 * function.
	 * @return the scaled width for the sprite to set the bitmap width.
	 */
	public static int getVSpriteScaledWidth(int originalWidth,
			int originalHeight, int scaledHeight) {
		// Integer division truncates the result; originalHeight must not be 0.
		return originalWidth * scaledHeight / originalHeight;
	}
}
