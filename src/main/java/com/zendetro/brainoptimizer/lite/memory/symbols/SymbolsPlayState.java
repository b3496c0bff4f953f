/*
 * Runs one timed game of symbols. init builds four question queues from the easy, normal, hard and
 * very hard factories and starts on the easy queue, with the first question already visible and
 * the ready button waiting. Each question goes through a ready tap, the covering of its answers,
 * taps to uncover them, and scoring in update. It is put back at the tail of the queue it came
 * from as soon as it is scored, and is restarted once its fade-out ends, while the next question
 * fades in. Right answers fill the HUD bar, and reaching the level's target moves play to the next
 * queue; very hard has no target. When the HUD clock reaches zero, a dimmed finish screen shows
 * for a little over three seconds before the counts are handed to the scores state.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOMemoryBitmaps;

import java.util.Queue;

public class SymbolsPlayState extends BOGameState
{    
    /**
     * The level queue holds every question of the current level except the one on screen: the next
     * question is polled from it, and the answered one is appended back.
     */
    private Queue<SymbolQuestion> normalSymbolQuestions, hardSymbolQuestions, veryHardSymbolQuestions, levelSymbolQuestions;
    
    private SymbolQuestion currentSymbolQuestion;
    private BOFactory<SymbolQuestion> symbolFactory;
    /**
     * The three per-level fields hold each factory's getTotalRightAnswers, which is the number of
     * right answers that completes that level. levelRightAnswers is the value for the current
     * level.
     */
    private int easyLevelQuestions, normalLevelQuestions, hardLevelQuestions, levelRightAnswers;
    private BOHud hud;
    private int currentLevel;
    /**
     * totalAnswers and rightAnswers count only the current level. changeLevel copies them into the
     * per-level fields and resets them.
     */
    private int totalAnswers, rightAnswers,
                easyTotalAnswers, easyRightAnswers,
                normalTotalAnswers, normalRightAnswers,
                hardTotalAnswers, hardRightAnswers;
    private float easyPercentage, normalPercentage, hardPercentage;
    
    private ReadyButton readyButton;
    
    private boolean isInit = false;
    private boolean isPaused, isFinish, isReady;
    
    private final static int FINISH_TIME = 3000;
    private int finishTime;
    private long currentTimeMillis, lastTimeMillis;
    
    private Paint painter;
    
    public SymbolsPlayState(BOGameView gameView)
    {
        // The screen metrics come from the statics that Symbols sets in onCreate, so that activity
        // must be created first.
        super(gameView, Symbols.screenWidth, Symbols.screenHeight, Symbols.screenDensity, Symbols.scaleFactor);
    }
    
    @Override
    public void init()
    {
        hud = new BOHud(
                        gameView,
                        BOMemoryBitmaps.hudArms,
                        BOMemoryBitmaps.hudPauseSprite,
                        BOMemoryBitmaps.pauseBackground,
                        BOMemoryBitmaps.pauseTitle,
                        BOMemoryBitmaps.pause_quit_button,
                        BOMemoryBitmaps.pause_resume_icon,
                        BOMemoryBitmaps.pause_quit_icon,
                        BOMemoryBitmaps.hudBonusSprite,
                        BOMemoryBitmaps.hudClockSprite,
                        BOMemoryBitmaps.hudClockDigitSprite,
                        Symbols.screenWidth,
                        Symbols.screenHeight,
                        Symbols.screenDensity,
                        Symbols.scaleFactor);
        
        painter = new Paint();
        // Black at alpha 150 of 255, used to dim the screen behind the finish bitmap.
        painter.setARGB(150, 0, 0, 0);
        
        readyButton = new ReadyButton();
        
        easyLevelQuestions = 0;
        normalLevelQuestions = 0;
        hardLevelQuestions = 0;
        
        // The factory field is reused for each level. The easy questions become the active queue
        // and the others wait for changeLevel. The very hard right-answer count is not read,
        // because that level has no target.
        symbolFactory = new EasySymbolQuestionFactory();
        levelSymbolQuestions = symbolFactory.generateQuestions();
        easyLevelQuestions = levelRightAnswers = symbolFactory.getTotalRightAnswers();
        
        // The bar is sized for the easy target; changeLevel sets it up again through the HUD for
        // later levels.
        hud.configBar(levelRightAnswers);
        currentLevel = BOGameView.EASY;
        
        symbolFactory = new NormalSymbolQuestionFactory();
        normalSymbolQuestions = symbolFactory.generateQuestions();
        normalLevelQuestions = symbolFactory.getTotalRightAnswers();
        
        symbolFactory = new HardSymbolQuestionFactory();
        hardSymbolQuestions = symbolFactory.generateQuestions();
        hardLevelQuestions = symbolFactory.getTotalRightAnswers();
        
        symbolFactory = new VeryHardSymbolQuestionFactory();
        veryHardSymbolQuestions = symbolFactory.generateQuestions();
        
        currentSymbolQuestion = levelSymbolQuestions.poll();
        // The first question is shown at full alpha without fading; later questions fade in from
        // update.
        currentSymbolQuestion.startVisible();
        
        finishTime = 0;
        currentTimeMillis = 0;
        lastTimeMillis = 0;
        
        totalAnswers = 0;
        rightAnswers = 0;
        
        easyTotalAnswers = 0;
        easyRightAnswers = 0;
        normalTotalAnswers = 0;
        normalRightAnswers = 0;
        hardTotalAnswers = 0;
        hardRightAnswers = 0;
        
        easyPercentage = 0;
        normalPercentage = 0;
        hardPercentage = 0;
        
        hud.startClock();
        
        isFinish = false;
        isPaused = false;
        isReady = true;
        // Set last, because update and draw do nothing until it is true.
        isInit = true;
    }

    @Override
    public void invalidateInit()
    {
        isInit = false;
    }

    @Override
    public void resumeGame()
    {
        isPaused = false;
        hud.resumeGame();
    }

    @Override
    public void pauseGame()
    {
        isPaused = true;
        hud.pauseGame();
    }
    
    @Override
    public void touchDown(float touchX, float touchY)
    {        
        // All touches are ignored once the clock has run out. While paused, only the HUD receives
        // them.
        if(!isFinish)
        {
            hud.touchDown(touchX, touchY);
            
            if(!isPaused)
            {
                // Before the ready tap, touches go to the ready button only; afterwards they go to
                // the question's symbols.
                if(isReady)
                {
                    readyButton.touchDown(touchX, touchY);
                }
                else
                {
                    currentSymbolQuestion.touchDown(touchX, touchY);
                }
            }
        }
    }
    
    @Override
    public void touchUp(float touchX, float touchY)
    {        
        if(!isFinish)
        {
            hud.touchUp(touchX, touchY);
            
            if(!isPaused)
            {
                // A successful ready tap starts the recall phase, in which the question opens and
                // the answers close. Any other release goes to the question, which ignores it once
                // the round is answered.
                if(isReady && readyButton.touchUp())
                {
                    isReady = false;
                    currentSymbolQuestion.hide();
                }
                else
                {
                    currentSymbolQuestion.touchUp();
                }
            }
        }
    }

    @Override
    public void update()
    {
        if(isInit && !isFinish && !isPaused)
        {
            hud.update();
            
            // The clock is checked before the question is updated. lastTimeMillis seeds the finish
            // timer in the branch below.
            if(hud.isClockZero())
            {
                isFinish = true;
                lastTimeMillis = System.currentTimeMillis();
            }
            else
            {
                currentSymbolQuestion.update();
                
                // fadeOut at the end of this block sets isChecked, so each answer is counted once
                // even though the question stays answered for many updates.
                if(!currentSymbolQuestion.isChecked() && currentSymbolQuestion.isAnswered())
                {
                    totalAnswers++;
                    
                    // Appended to the queue of the level it was played in, before changeLevel may
                    // switch levelSymbolQuestions to another queue.
                    levelSymbolQuestions.add(currentSymbolQuestion);
                    if(currentSymbolQuestion.isRight())
                    {
                        rightAnswers++;
                        
                        gameView.playSound(BOGameView.SOUND_RIGHT, false);
                        
                        // In very hard the bar is not filled and no level change happens; right
                        // answers are only counted.
                        if(currentLevel != BOGameView.VERY_HARD)
                        {
                            hud.increaseBar();
                            // With a target of 5, for example, the fifth right answer in the level
                            // calls changeLevel, which resets rightAnswers to 0.
                            if(rightAnswers == levelRightAnswers)
                            {
                                changeLevel();
                            }
                        }
                    }
                    else
                    {
                        gameView.playSound(BOGameView.SOUND_WRONG, false);
                    }
                    
                    currentSymbolQuestion.fadeOut();
                }
                
                // A question is finished only after its pause and fade-out. restart resets it
                // before it comes round again from its queue, the next question fades in, and the
                // ready button is shown again.
                if(currentSymbolQuestion.isFinished())
                {
                    currentSymbolQuestion.restart();
                    currentSymbolQuestion = levelSymbolQuestions.poll();
                    currentSymbolQuestion.fadeIn();
                    readyButton.show();
                    
                    isReady = true;
                }
            }
        }
        else if(isInit && isFinish)
        {
            currentTimeMillis = System.currentTimeMillis();
            
            // Wall-clock time accumulates across updates. After more than 3000 ms, the scores
            // state receives, for each of the first three levels, its target, answer count, right
            // count and HUD percentage, together with the counts of the level being played when
            // time ran out.
            finishTime += currentTimeMillis - lastTimeMillis;
            lastTimeMillis = currentTimeMillis;
           
            if(finishTime > FINISH_TIME)
            {
                gameView.changeToScoresState(currentLevel, easyLevelQuestions, easyTotalAnswers, easyRightAnswers, easyPercentage, normalLevelQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage, hardLevelQuestions, hardTotalAnswers, hardRightAnswers, hardPercentage, totalAnswers, rightAnswers);
            }
        }
    }
    
    @Override
    public void draw(Canvas canvas)
    {
        if(isInit)
        {
            // The drawing order is the ready button, then the question on top of it, then the HUD,
            // and finally the finish overlay covering everything.
            readyButton.draw(canvas);
            currentSymbolQuestion.draw(canvas);

            hud.draw(canvas);
            
            if(isFinish)
            {
                canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
                canvas.drawBitmap(BOMemoryBitmaps.finish, screenWidth / 2 - BOMemoryBitmaps.finish.getWidth() / 2, screenHeight / 2 - BOMemoryBitmaps.finish.getHeight() / 2, null);
            }
        }
    }
    
    @Override
    public void onPause()
    {
        // A system pause puts the game into its own paused state; onResume leaves it paused.
        pauseGame();
    }
    
    @Override
    public void onResume()
    {
        //do nothing, let the player push the Resume button to continue the game.
    }
    
    /**
     * Saves the counts and HUD percentage of the level just completed, then points the target and
     * the active queue at the next level. The question being scored is already in the old queue,
     * and the next one is polled from the new queue when the current one finishes. The default
     * branch changes nothing, although update does not call this in very hard.
     */
    private void changeLevel()
    {
        gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
        
        switch(currentLevel)
        {
            case BOGameView.EASY:
                easyTotalAnswers = totalAnswers;
                easyRightAnswers = rightAnswers;
                easyPercentage = hud.levelUp();
                
                levelRightAnswers = normalLevelQuestions;
                levelSymbolQuestions = normalSymbolQuestions;
                currentLevel = BOGameView.NORMAL;
                break;
                
            case BOGameView.NORMAL:
                normalTotalAnswers = totalAnswers;
                normalRightAnswers = rightAnswers;
                normalPercentage = hud.levelUp();
                
                levelRightAnswers = hardLevelQuestions;
                levelSymbolQuestions = hardSymbolQuestions;
                currentLevel = BOGameView.HARD;
                break;
                
            case BOGameView.HARD:
                hardTotalAnswers = totalAnswers;
                hardRightAnswers = rightAnswers;
                hardPercentage = hud.levelUp();
                
                levelSymbolQuestions = veryHardSymbolQuestions;
                currentLevel = BOGameView.VERY_HARD;
                break;
                
            default:
                break;
        }
        
        // The bonus is reset for normal and hard, but not on entering very hard.
        if(currentLevel != BOGameView.VERY_HARD)
        {
            hud.resetBonus();
        }
        
        totalAnswers = 0;
        rightAnswers = 0;
    }
}
