/*
 * Models one cell of the paths grid, drawn from a horizontal sprite of five equal frames. Frame 0
 * is the normal face and unlock switches it to frame 1; frames 2, 3 and 4 are the touched or path
 * face, chosen by init, setRight and setWrong. startAnimation followed by repeated update calls
 * fades the path frame in and then out over path cells, and then sets isFinished. The touch
 * methods keep a single touched flag, which clear resets. The sprite is read from Paths.cellSprite
 * when the cell is constructed, so cells must be created after that bitmap is loaded.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Cell {
    private static final int ALPHA_LIMIT = 255;
    public static final int SPRITE_FRAMES = 5;
    private Bitmap cellSprite = Paths.cellSprite;

    private int spriteWidth, spriteHeight, centerX, centerY;
    private int i, j;
    private Rect srcRect, dstRect, pathSrcRect;
    private long timeDiff, currentUpdateTime, lastUpdateTime, startAnimationTime, animationTime;
    private Paint pathPainter;
    private int pathAlpha;
    private int fadeTime;
    private float alphaInc;
    private boolean isShowPath, isAnimated, isTouched, isFadeIn, isFadeOut, isFinished, isPath;

    /**
     * x and y are the cell's top-left corner, and the center is derived from them, so centerX −
     * spriteWidth/2 gives x back.
     */
    public Cell(int x, int y, int i, int j, int time, float increment) {
        fadeTime = time;
        alphaInc = increment;
        spriteWidth = cellSprite.getWidth() / SPRITE_FRAMES;
        spriteHeight = cellSprite.getHeight();
        centerX = spriteWidth / 2 + x;
        centerY = spriteHeight / 2 + y;
        this.i = i;
        this.j = j;
        pathPainter = new Paint();
        pathSrcRect = new Rect();
        srcRect = new Rect();
        dstRect = new Rect(x, y, spriteWidth + x, spriteHeight + y);
        init();
    }

    /**
     * Resets animation and touch state but leaves isPath alone, so a cell stays on the path across
     * calls to init.
     */
    public void init() {
        timeDiff = 0;
        pathAlpha = 0;
        animationTime = 0;
        startAnimationTime = 0;
        isShowPath = false;
        isAnimated = false;
        isTouched = false;
        isFadeIn = false;
        isFadeOut = false;
        isFinished = false;
        pathPainter.setAlpha(pathAlpha);
        srcRect = new Rect(0, 0, spriteWidth, spriteHeight);
        pathSrcRect.set(spriteWidth * 2, 0, spriteWidth * 3, spriteHeight);
    }

    public void setPath() {
        isPath = true;
    }

    public boolean isPath() {
        return isPath;
    }

    public boolean isFinished() {
        return isFinished;
    }

    public int getLine() {
        return i;
    }

    public int getColumn() {
        return j;
    }

    /**
     * Meant to run every frame. For example, fadeTime 350 and order 2 give a 350 ms delay. Once
     * animationTime passes it, alpha rises by alphaInc per elapsed millisecond up to 255, about
     * 392 ms at 0.65, then falls back to 0 at the same rate and the cell is marked finished.
     */
    public void update() {
        currentUpdateTime = System.currentTimeMillis();
        timeDiff = currentUpdateTime - lastUpdateTime;

        if (isShowPath) {
            if (animationTime > startAnimationTime) {
                isFadeIn = true;
                isShowPath = false;
            }
            animationTime += timeDiff;
        }

        if (isFadeIn) {
            pathAlpha = (int) (pathAlpha + (alphaInc * timeDiff));
            if (pathAlpha >= ALPHA_LIMIT) {
                pathAlpha = ALPHA_LIMIT;
                isFadeIn = false;
                isFadeOut = true;
            }
            pathPainter.setAlpha(pathAlpha);

        } else if (isFadeOut) {
            pathAlpha = (int) (pathAlpha - (alphaInc * timeDiff));
            if (pathAlpha <= 0) {
                pathAlpha = 0;
                isFadeOut = false;
                isFinished = true;
            }
            pathPainter.setAlpha(pathAlpha);
        }

        lastUpdateTime = currentUpdateTime;
    }

    public void draw(Canvas canvas, Paint painter) {
        if (isTouched == false) {
            canvas.drawBitmap(cellSprite, srcRect, dstRect, painter);
        } else {
            canvas.drawBitmap(cellSprite, pathSrcRect, dstRect, painter);
        }

        // The fading overlay appears only on path cells, drawn with pathPainter, whose alpha
        // update keeps current.
        if ((isFadeIn || isFadeOut) && isPath) {
            canvas.drawBitmap(cellSprite, pathSrcRect, dstRect, pathPainter);
        }
    }

    /**
     * Each later order waits a further half fadeTime; 350/2 truncates to 175. Resetting
     * lastUpdateTime keeps the first timeDiff from covering the whole time since the previous
     * update.
     */
    public void startAnimation(int animationOrder) {
        isShowPath = true;
        lastUpdateTime = System.currentTimeMillis();
        startAnimationTime = (fadeTime / 2) * animationOrder;
    }

    /**
     * Before the cell is touched this tries to register a touch; afterwards it only reports
     * whether the point is still inside the hit area.
     */
    public boolean move(float x, float y) {
        if (isTouched == false) {
            return touchDown(x, y);

        } else {
            return isTouching(x, y);
        }
    }

    /**
     * Returns true only for the first touch that lands inside the cell; later calls return false
     * until clear is called.
     */
    public boolean touchDown(float x, float y) {
        boolean touched = true;

        if (isTouched == false && isTouching(x, y)) {
            isTouched = true;

        } else {
            touched = false;
        }

        return touched;
    }

    /**
     * The hit box is the sprite rectangle grown by Paths.touchOffset on every side.
     */
    private boolean isTouching(float x, float y) {
        return (x >= (centerX - spriteWidth / 2 - Paths.touchOffset)
                && (x <= (centerX + spriteWidth / 2 + Paths.touchOffset))
                && (y >= (centerY - spriteHeight / 2 - Paths.touchOffset))
                && (y <= (centerY + spriteHeight / 2 + Paths.touchOffset)));
    }

    public void clear() {
        isTouched = false;
    }

    public void setRight() {
        pathSrcRect.set(spriteWidth * 3, 0, spriteWidth * 4, spriteHeight);
    }

    public void setWrong() {
        pathSrcRect.set(spriteWidth * 4, 0, spriteWidth * 5, spriteHeight);
    }

    public void unlock() {
        srcRect = new Rect(spriteWidth, 0, spriteWidth * 2, spriteHeight);
    }
}
