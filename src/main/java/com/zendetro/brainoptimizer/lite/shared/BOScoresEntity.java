package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Generic score entity. A score entity can be animated, show content or
 * both paths of execution.
 * <p>
 * Initially a score entity is placed at an initial position. When animation
 * starts, entity is moved to final position specified at constructor.
 * <p>
 * After the animation reaches the end, a delay has to pass before the
 * content is shown.
 *
 */
public abstract class BOScoresEntity implements BORender {
	// The time duration of the animation.
	public static final float ANIMATION_TIME = 700; // ms.
	// Default delay after the animation before the content is shown.
	public static final float SHOW_CONTENT_TIME = ANIMATION_TIME * 8/10; // ms.
	// The current time.
	private long currentUpdateTime;
	// The last time an update occurs.
	private long lastUpdateTime;
	// Represents the approximated time difference since the last update occured.
	protected long timeDiff;
	// The speed of the entity.
	private float speed;
	// The amount of time difference by frame period
	private float speedTimeAdjust;	
	// The frame period.
	protected float framePeriod;
	// The score box bitmap.
	private Bitmap backgroundBox;
	// The coordinates from where the top left corner begins.
	private int left;
	private int top;
	// The final X-coordinate. Has to be satisfied in order to finish the animation.
	private int finalLeft;
	// The distance between the current position of the entity and the final.
	private int distance;
	// The delay after the animation ends before the content is shown.
	protected float timeToShowContent;
	// The time elapsed since the animation ended.
	private int delayTime;
	// It is true while the entity is moving.
	private boolean isAnimated;
	// It is true when the complete animation has completed.
	private boolean isAnimationEnd;
	// It is true when content should be shown. This means this entity has completed
	// its animation.
	protected boolean isShowContent;
	
	/**
	 * Class constructor. 
	 *
	 * @param backgroundBox the score entity bitmap.
	 * @param initialCenterX the center X-coordinate where to start animation.
	 * @param initialCenterY the center Y-coordinate where to start animation.
	 * @param finalCenterX the position in X-coordinate of screen where to end animation.
	 * @param finalCenterY the position in Y-coordinate of screen where to end animation.
	 * @param timeToShowContent the delay after the animation ends before the content is shown.
	 * @param screenDensity represents actual density of the device screen.
	 * @param scaleFactor represents the actual scale factor according to screen dimensions.
	 */
	public BOScoresEntity(Bitmap backgroundBox, int initialCenterX, 
			int initialCenterY, int finalCenterX, int finalCenterY, 
			float timeToShowContent, float screenDensity, 
			float scaleFactor) {
		this.backgroundBox = backgroundBox;
		// The entity stores its top-left corner, so centers are converted by subtracting half the
		// bitmap size.
		this.left = initialCenterX - this.backgroundBox.getWidth() / 2;
		// Only the X coordinate is animated; top keeps this value, and finalCenterY is not used
		// here.
		this.top = initialCenterY - this.backgroundBox.getHeight() / 2;
		this.finalLeft = finalCenterX - this.backgroundBox.getWidth() / 2;
		this.timeToShowContent = timeToShowContent;
		// Remaining horizontal travel in px. Update stops moving the box once this drops to 0 or
		// below.
		this.distance = Math.abs(this.left - this.finalLeft);
		this.framePeriod = BOUtil.getAnimationFramePeriod(ANIMATION_TIME);
		// Signed so the box moves toward finalCenterX. Each update moves speed * timeDiff /
		// framePeriod px, so the trip takes about framePeriod squared ms whatever the distance.
		// With framePeriod 700 / 30 ≈ 23.3, that is about 544 ms.
		this.speed = -((initialCenterX - finalCenterX) / this.framePeriod);
		this.isAnimated = false;
		this.isShowContent = false;
		this.delayTime = 0;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void update() {
		// Before startAnimation, lastUpdateTime is 0 and timeDiff is huge, but neither branch
		// below runs then.
		currentUpdateTime = System.currentTimeMillis();
		timeDiff = currentUpdateTime - lastUpdateTime;
		speedTimeAdjust = timeDiff / framePeriod;
		if (isAnimated) {
			if (distance <= 0) {
				// Snapping to finalLeft removes any overshoot or truncation left by the last step.
				left = finalLeft;
				isAnimated = false;
				isAnimationEnd = true;
			}
			else {
				left = (int) (left + speed * speedTimeAdjust);
				// Both values are truncated to int on every step, so the path is approximate; the
				// snap above fixes the end point.
				distance = (int) (distance - Math.abs(speed * speedTimeAdjust));
			}
		}
		else
			if (isAnimationEnd) {
				// Content appears only once the accumulated delay is strictly greater than
				// timeToShowContent.
				delayTime += timeDiff;
				if (delayTime > timeToShowContent) {
					isAnimationEnd = false;
					isShowContent = true;
				}
			}
		lastUpdateTime = currentUpdateTime;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(backgroundBox, left, top, null);
	}
	
	public void startAnimation() {
		isAnimated  = true;
		// Sets the reference time so the first timeDiff is measured from the start of the
		// animation, not from 0.
		lastUpdateTime = System.currentTimeMillis();
	}
	
	/**
	 * Shows the content at once, without waiting for the animation or the delay.
	 */
	public void showContent() {
		isShowContent = true;
	}
	
	public boolean isShowContent() {
		return isShowContent;
	}
}
