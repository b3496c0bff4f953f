/*
 * Groups one question symbol with its answer symbols and runs one round. hide reveals the question
 * and covers the answers, and taps then uncover answers one at a time. The round ends right once
 * every answer symbol flagged by isAnswer is uncovered, and wrong at the first other symbol
 * uncovered. update fades the alpha of one Paint that every symbol is drawn with, and it steps
 * each symbol's animation. While the round is answered but not yet checked, update also gives the
 * still-hidden answers the right or wrong frame. fadeOut marks the round checked and, after a
 * pause, fades it out and sets isFinished; restart then resets the round and every symbol so it
 * can be reused.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.List;

public class SymbolQuestion
{
    /**
     * Milliseconds that fadeOut holds the current alpha before the fade begins.
     */
    private final static int FREEZE_TIME = 450;
    /**
     * Alpha change per millisecond: frames of 16 ms add 28 each, so a fade from 0 to 255 takes
     * about 146 ms.
     */
    private final static float ALPHA_INC = 1.75f;
    private final static int ALPHA_LIMIT = 255;
    
    private Symbol question;
    private List<Symbol> answers;
    private long timeDiff, lastUpdateTime, currentUpdateTime, freezeTime;
    private boolean isChecked, isAnswered, isRight, isFadeIn, isFadeOut, isFinished;
    private int totalRightAnswers, rightAnswers, alpha;
    private Paint painter;
    
    /**
     * totalRightAnswers is the number of isAnswer symbols that must be uncovered for a right
     * result. It is compared with == against a count that rises by one per reveal, and a symbol
     * cannot be revealed twice because touchDown requires it to be hidden.
     */
    public SymbolQuestion(Symbol question, List<Symbol> answers, int totalRightAnswers)
    {
        this.question = question;
        this.answers = answers;
        this.totalRightAnswers = totalRightAnswers;
        painter = new Paint();
        
        init();
    }
    
    /**
     * Resets only the round flags and makes painter fully transparent. restart also resets the
     * symbols.
     */
    public void init()
    {
        isChecked = false;
        isAnswered = false;
        isRight = false;
        isFadeIn = false;
        isFadeOut = false;
        isFinished = false;
        rightAnswers = 0;
        freezeTime = 0;
        alpha = 0;
        timeDiff = 0;
        painter.setAlpha(alpha);
    }

    public boolean isAnswered()
    {
        return isAnswered;
    }

    public boolean isRight()
    {
        return isRight;
    }
    
    public void update()
    {
        currentUpdateTime = System.currentTimeMillis();
        timeDiff = currentUpdateTime - lastUpdateTime;
        
        if(isFadeIn)
        {
            // The int += float assignment truncates after adding: alpha 10 plus 5 ms × 1.75 =
            // 18.75 becomes 18. The result is clamped at 255, and then the fade stops.
            alpha += timeDiff * ALPHA_INC;
            if(alpha >= ALPHA_LIMIT)
            {
                alpha = ALPHA_LIMIT;
                isFadeIn = false;
            }
            painter.setAlpha(alpha);
        }
        else if(isFadeOut)
        {
            // The pause is measured from fadeOut. Once it has passed, the whole timeDiff of that
            // call is applied to the fade.
            freezeTime += timeDiff;
            
            if(freezeTime > FREEZE_TIME)
            {
                // The alpha falls at the same rate as the fade-in. Reaching 0 ends the fade and
                // sets isFinished, which the caller polls.
                alpha -= timeDiff * ALPHA_INC;
                if(alpha <= 0)
                {
                    alpha = 0;
                    isFadeOut = false;
                    isFinished = true;
                }
                painter.setAlpha(alpha);
            }
        }
        
        // The symbols are stepped before the marking below, so a right or wrong frame set in this
        // call is not replaced by an animation step before it is drawn.
        question.update();
        
        for(Symbol s : answers)
        {
            s.update();
        }
        
        // Runs on every update from the moment the round is answered until fadeOut sets isChecked,
        // reapplying the mark each time. Only answers still hidden are marked; the ones the player
        // uncovered are left alone.
        if(!isChecked && isAnswered)
        {
            if(isRight)
            {
                for(Symbol s : answers)
                {
                    if(s.isHide())
                    {
                        s.setRight();
                    }
                }
            }
            else
            {
                for(Symbol s : answers)
                {
                    if(s.isHide())
                    {
                        s.setWrong();
                    }
                }
            }
        }
        
        lastUpdateTime = currentUpdateTime;
    }
    
    public void draw(Canvas canvas)
    {
        question.draw(canvas, painter);
        for(Symbol s : answers)
        {
            s.draw(canvas, painter);
        }
    }

    /**
     * Touches are forwarded only until the round is decided, and each symbol records for itself
     * whether it was hit.
     */
    public void touchDown(float touchX, float touchY)
    {
        if(!isAnswered)
        {
            for(Symbol s : answers)
            {
                s.touchDown(touchX, touchY);
            }
        }
    }

    public void touchUp()
    {
        if(!isAnswered)
        {
            for(Symbol s : answers)
            {
                // Each symbol that reports a reveal is scored. An isAnswer symbol adds one and
                // settles the round as right when the count reaches the target, for example 2 of
                // 2. Any other symbol settles the round as wrong. The loop does not stop there, so
                // later symbols are still checked in the same call.
                if(s.touchUp())
                {
                    if(s.isAnswer())
                    {
                        rightAnswers++;
                        if(rightAnswers == totalRightAnswers)
                        {
                            isAnswered = true;
                            isRight = true;
                        }
                    }
                    else
                    {
                        isAnswered = true;
                        isRight = false;
                    }
                }
            }
        }
    }

    /**
     * Starts the recall phase: the question symbol animates open while each answer animates shut.
     */
    public void hide()
    {
        question.show();
        for(Symbol s : answers)
        {
            s.hide();
        }
    }

    public boolean isChecked()
    {
        return isChecked;
    }

    /**
     * Fades in from the current alpha. isChecked is cleared so that a new answer can be scored and
     * marked.
     */
    public void fadeIn()
    {
        isChecked = false;
        lastUpdateTime = System.currentTimeMillis();
        isFadeIn = true;
    }
    
    /**
     * isChecked is set first so that the caller scores this answer once and update stops
     * reapplying the mark.
     */
    public void fadeOut()
    {
        isChecked = true;
        lastUpdateTime = System.currentTimeMillis();
        freezeTime = 0;
        isFadeOut = true;
    }

    public boolean isFinished()
    {
        return this.isFinished;
    }

    /**
     * Makes the round fully opaque at once, for a round that is shown without fadeIn.
     */
    public void startVisible()
    {
        alpha = ALPHA_LIMIT;
        painter.setAlpha(alpha);
    }

    /**
     * Resets this round and each of its symbols to their starting frames so the question can be
     * played again when it comes up in its queue.
     */
    public void restart()
    {
        init();
        question.init();
        for(Symbol s : answers)
        {
            s.init();
        }
    }
}
