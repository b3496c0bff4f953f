/*
 * Draws a tappable mail box from a sprite sheet of four frames stacked vertically and plays those
 * frames once after each tap. A touch-down inside the box, widened by Letters.touchOffset, arms
 * it. The next touchUp reports the tap and starts the animation. update steps through the frames
 * by wall-clock time, and draw shows the current frame at a fixed position.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BORender;

public class MailBox implements BORender {
    public static final int RED = 0;
    public static final int BLUE = 1;
    public static final int GREEN = 2;

    private Bitmap boxSprite;

    private int color;

    private long timeDiff;
    private long currentTimeMillis;
    private long lastTimeMillis;

    private int currentSpriteRow;
    private boolean isAnimated;

    private int boxWidth;
    private int boxHeight;

    private int left;
    private int top;

    private Rect srcRect;
    private Rect dstRect;

    private static final int NUMBER_OF_ROWS = 4;
    /**
     * Minimum milliseconds per frame; timeDiff must exceed it, so each step takes at least 56 ms.
     */
    private static final int ANIMATION_TIME = 55;

    private boolean isTouch;

    public MailBox(Bitmap boxSprite, int color, int centerX, int centerY) {
        this.boxSprite = boxSprite;
        this.color = color;

        timeDiff = 0;
        currentTimeMillis = 0;
        lastTimeMillis = 0;

        currentSpriteRow = 0;
        isAnimated = false;

        boxWidth = boxSprite.getWidth();
        // One frame is a quarter of the sheet: a 400-pixel-tall sheet gives 100-pixel frames, with
        // integer division dropping any remainder.
        boxHeight = boxSprite.getHeight() / NUMBER_OF_ROWS;

        left = centerX - boxWidth / 2;
        top = centerY - boxHeight / 2;

        srcRect = new Rect(0, 0, boxWidth, boxHeight);
        dstRect = new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    public int getColor() {
        return this.color;
    }

    public int getCenterX() {
        return left + boxWidth / 2;
    }

    public int getCenterY() {
        return top + boxHeight / 2;
    }

    public void touchDown(float x, float y) {
        if (x >= left - Letters.touchOffset && x <= left + boxWidth + Letters.touchOffset) {
            if (y >= top - Letters.touchOffset && y <= top + boxHeight + Letters.touchOffset) {
                isTouch = true;
            }
        }
    }

    /**
     * The release position is not checked: any touchUp after a hit touchDown counts and clears the
     * touch. lastTimeMillis is reset so that the first frame is timed from the release.
     */
    public boolean touchUp(float x, float y) {
        boolean wasTouched = false;

        if (isTouch) {
            wasTouched = true;

            isTouch = false;

            // start animation
            timeDiff = 0;
            lastTimeMillis = System.currentTimeMillis();
            isAnimated = true;
        }

        return wasTouched;
    }

    @Override
    public void update() {
        currentTimeMillis = System.currentTimeMillis();

        if (isAnimated) {
            timeDiff += currentTimeMillis - lastTimeMillis;

            // Time past the threshold is dropped, not carried into the next frame.
            if (timeDiff > ANIMATION_TIME) {
                timeDiff = 0;

                currentSpriteRow++;

                // Frames 1, 2 and 3 are shown one by one; the step to 4 returns to frame 0 and
                // ends the animation until the next tap.
                if (currentSpriteRow < NUMBER_OF_ROWS) {
                    srcRect.top = currentSpriteRow * boxHeight;
                    srcRect.bottom = srcRect.top + boxHeight;
                } else {
                    isAnimated = false;
                    currentSpriteRow = 0;

                    srcRect.top = currentSpriteRow * boxHeight;
                    srcRect.bottom = srcRect.top + boxHeight;
                }
            }
        }

        // Updated on every call, even when idle, so each gap between calls is counted only once.
        lastTimeMillis = currentTimeMillis;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(boxSprite, srcRect, dstRect, null);
    }
}
