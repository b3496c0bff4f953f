/*
 * Draws the source box from a four-frame vertical sprite sheet. While started, it cycles through
 * those frames without end, moving one step each time more than 300 ms has built up across update
 * calls. stopAnimation puts it back on the first frame, and draw paints the current frame at a
 * fixed position.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.shared.BORender;

public class SourceBox implements BORender {
    private Bitmap boxSprite;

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
    private static final int ANIMATION_TIME = 300;

    public SourceBox(Bitmap boxSprite, int centerX, int centerY) {
        this.boxSprite = boxSprite;

        timeDiff = 0;
        currentTimeMillis = 0;
        lastTimeMillis = 0;

        currentSpriteRow = 0;
        isAnimated = false;

        boxWidth = boxSprite.getWidth();
        boxHeight = boxSprite.getHeight() / NUMBER_OF_ROWS;

        left = centerX - boxWidth / 2;
        top = centerY - boxHeight / 2;

        srcRect = new Rect(0, 0, boxWidth, boxHeight);
        dstRect = new Rect(left, top, left + boxWidth, top + boxHeight);
    }

    /**
     * Does not reset the timing; update measures from its previous call, so frames start stepping
     * from there.
     */
    public void startAnimation() {
        isAnimated = true;
    }

    public void stopAnimation() {
        isAnimated = false;

        currentSpriteRow = 0;

        srcRect.top = currentSpriteRow * boxHeight;
        srcRect.bottom = srcRect.top + boxHeight;
    }

    @Override
    public void update() {
        currentTimeMillis = System.currentTimeMillis();

        if (isAnimated) {
            timeDiff += currentTimeMillis - lastTimeMillis;

            if (timeDiff > ANIMATION_TIME) {
                timeDiff = 0;

                // Wraps to the first frame: from row 3, the increment gives 4, and 4 % 4 = 0.
                currentSpriteRow = ++currentSpriteRow % NUMBER_OF_ROWS;

                srcRect.top = currentSpriteRow * boxHeight;
                srcRect.bottom = srcRect.top + boxHeight;
            }
        }

        // Set on every call, idle or not, so starting the animation later does not count the idle
        // time.
        lastTimeMillis = currentTimeMillis;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawBitmap(boxSprite, srcRect, dstRect, null);
    }
}
