/*
 * Animates one game symbol from a horizontal sprite strip of eight equal frames: frame 0 is the
 * hidden face, frame 5 the visible face, frames 6 and 7 the right and wrong marks, and frames 1 to
 * 4 the steps in between. show and hide only start an animation. The owner must call update each
 * frame to step toward the target frame, and draw to copy the current frame into the rectangle set
 * by setPosition. A tap counts only on a hidden symbol: touchDown records whether it hit, and a
 * later touchUp reveals the symbol once no animation is running.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class Symbol
{
    /**
     * The strip width is divided by this, so each frame is width/8 pixels wide and the full bitmap
     * height tall; any remainder pixels at the right edge are never drawn.
     */
    private final static int SPRITE_STEPS = 8;
    private final static int HIDE_SPRITE_STEP = 0;
    private final static int VISIBLE_SPRITE_STEP = 5;
    private final static int RIGHT_SPRITE_STEP = 6;
    private final static int WRONG_SPRITE_STEP = 7;
    
    /**
     * Minimum milliseconds between two frame steps. update advances at most one frame per call
     * however much time has passed, so a full reveal from frame 0 to 5 takes five ticks of at
     * least 30 ms, plus one more tick to end the animation.
     */
    private final static int ANIMATION_TIME = 30;
    
    private boolean isQuestion;
    private boolean isAnswer;
    private Bitmap symbol;
    /**
     * srcRect selects the frame within the strip; dstRect is where that frame lands on the canvas.
     */
    private Rect srcRect, dstRect;
    private int stepWidth, stepHeight;
    private int step;
    
    private long timeDiff, lastUpdateTime, currentUpdateTime;
    private long animationTime;
    private boolean isAnimated, isHide;
    
    private boolean isTouched;
    
    public Symbol(Bitmap symbol, boolean isQuestion, boolean isAnswer)
    {
        this.symbol = symbol;
        this.isQuestion = isQuestion;
        this.isAnswer = isAnswer;
        
        stepWidth = symbol.getWidth() / SPRITE_STEPS;
        stepHeight = symbol.getHeight();
        
        srcRect = new Rect();
        dstRect = new Rect();
        
        init();
    }
    
    /**
     * Returns to the resting state: a question symbol starts hidden on frame 0 and any other
     * symbol starts visible on frame 5, with no animation running and no recorded touch.
     * lastUpdateTime is not set here; show and hide set it before an animation starts.
     */
    public void init()
    {
        timeDiff = 0;
        animationTime = 0;
        isAnimated = false;
        isHide = false;
        isTouched = false;
        
        if(isQuestion)
        {
            isHide = true;
            step = HIDE_SPRITE_STEP; 
        }
        else
        {
            step = VISIBLE_SPRITE_STEP;
        }
        srcRect.set(stepWidth * step, 0, stepWidth * (step + 1), stepHeight);
    }
    
    /**
     * Starts animating toward frame 5 from whatever frame is current. lastUpdateTime is reset so
     * that the first update does not count time spent idle.
     */
    public void show()
    {
        lastUpdateTime = System.currentTimeMillis();
        animationTime = 0;
        
        isAnimated = true;
        isHide = false;
    }
    
    public void hide()
    {
        lastUpdateTime = System.currentTimeMillis();
        animationTime = 0;
        
        isAnimated = true;
        isHide = true;
    }
    
    public boolean isAnswer()
    {
        return isAnswer;
    }
    
    /**
     * Changes only srcRect, not step. update rewrites srcRect only while animating, so the mark
     * stays on a settled symbol but is replaced at the next frame step of a running animation.
     */
    public void setRight()
    {
        srcRect.set(stepWidth * RIGHT_SPRITE_STEP, 0, stepWidth * (RIGHT_SPRITE_STEP + 1), stepHeight);
    }
    
    public void setWrong()
    {
        srcRect.set(stepWidth * WRONG_SPRITE_STEP, 0, stepWidth * (WRONG_SPRITE_STEP + 1), stepHeight);
    }
    
    /**
     * Centres a one-frame rectangle on the point. Integer halving drops a pixel on odd sizes:
     * stepWidth 41 at centerX 100 gives left 80 and right 120, which is 40 pixels wide.
     */
    public void setPosition(int centerX, int centerY)
    {
        dstRect.set(centerX - (stepWidth / 2), centerY - (stepHeight / 2), centerX + (stepWidth / 2), centerY + (stepHeight / 2));
    }
    
    /**
     * While animating, the time since the previous call accumulates. Once at least 30 ms have
     * gathered, step moves one frame toward 0 when hiding or toward 5 when showing; if it is
     * already there, the animation ends instead. The accumulator is cleared in either case, so
     * time beyond 30 ms is dropped.
     */
    public void update()
    {
        currentUpdateTime = System.currentTimeMillis();
        timeDiff = currentUpdateTime - lastUpdateTime;
        
        if(isAnimated)
        {
            animationTime += timeDiff;
            if(animationTime >= ANIMATION_TIME)
            {
                if(isHide)
                {
                    if(step != HIDE_SPRITE_STEP)
                    {
                        step--;
                    }
                    else
                    {
                        isAnimated = false;
                    }
                }
                else
                {
                    if(step != VISIBLE_SPRITE_STEP)
                    {
                        step++;
                    }
                    else
                    {
                        isAnimated = false;
                    }
                }
                
                animationTime = 0;
                srcRect.set(stepWidth * step, 0, stepWidth * (step + 1), stepHeight);
            }
        }
        
        // Set on every call, animated or not, so timeDiff is always the gap since the previous
        // call.
        lastUpdateTime = currentUpdateTime;
    }
    
    public void draw(Canvas canvas, Paint painter)
    {
        canvas.drawBitmap(symbol, srcRect, dstRect, painter);
    }
    
    public void touchDown(float touchX, float touchY)
    {
        // Counts as a hit only while hidden and inside dstRect grown on each side by
        // Symbols.touchOffset. Each call overwrites the earlier result.
        isTouched = isHide && touchX >= dstRect.left - Symbols.touchOffset && touchX <= dstRect.right + Symbols.touchOffset
                            && touchY >= dstRect.top - Symbols.touchOffset && touchY <= dstRect.bottom + Symbols.touchOffset;
    }
    
    public boolean touchUp()
    {
        // A tap that ends during an animation is ignored. After show, isHide is false, so the next
        // touchDown clears isTouched. A true return reports that this symbol was just revealed.
        if(!isAnimated && isTouched)
        {
            show();
            return true;
        }
        
        return false;
    }
    
    public boolean isHide()
    {
        return this.isHide;
    }
    
    /**
     * Marks the symbol as hidden without starting an animation or changing the frame drawn.
     */
    public void hideQuestion()
    {
        this.isHide = true;
    }
}
