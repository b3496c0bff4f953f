/*
 * Runs one timed Circles session. init builds question queues from the easy, normal, hard and very
 * hard factories and starts on easy. update counts each answer once, puts the answered question
 * back at the tail of the current queue so questions cycle, and swaps in the next level's queue
 * once that level's right-answer target is met, saving per-level totals and the HUD percentage.
 * When the HUD clock reaches zero a finish overlay is shown and, after three seconds, all counts
 * go to the scores state. isInit gates update and draw until init has run.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;

import java.util.Queue;

public class CirclesPlayState extends BOGameState {
	
	/*
	 * Constants
	 */
	private static final int FINISH_TIME = 3000;
	
	/*
	 * Instance variables
	 */
	private BOHud hud;
	
	//Questions for the following levels
	private Queue<CirclesQuestion> normalCirclesQuestions;
	private Queue<CirclesQuestion> hardCirclesQuestions;
	private Queue<CirclesQuestion> veryHardCirclesQuestions;
	
	//Current level question
	private Queue<CirclesQuestion> levelCirclesQuestions;
	
	//Current question
	private CirclesQuestion currentCirclesQuestion;
	
	//Circles factory
	private BOFactory<CirclesQuestion> circlesFactory;
	
	//Current answers, level and questions
	private int totalAnswers;
	private int rightAnswers;
	private int levelRightAnswers;
	private int currentLevel;
	
	//Total and right answers per level
	private int easyTotalAnswers;
	private int normalTotalAnswers;
	private int hardTotalAnswers;
	
	private int easyRightAnswers;
	private int normalRightAnswers;
	private int hardRightAnswers;
	
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;
	
	//Percentages
	private float easyPercentage;
	private float normalPercentage;
	private float hardPercentage;
	
	//State info
	private boolean isPaused;
	private boolean isInit = false;
	private boolean isFinish;
	private int finishTime;
	private long currentTimeMillis;
	private long lastTimeMillis;
	
	//Painter
	private Paint painter;
	
	/*
	 * Constructor
	 */
	public CirclesPlayState(BOGameView brainOptimizer) {
		super(brainOptimizer, Circles.screenWidth, Circles.screenHeight, Circles.screenDensity, Circles.scaleFactor);
	}

	@Override
	public void init() {
		hud = new BOHud(gameView, BOLogicBitmaps.hudArms, BOLogicBitmaps.hudPauseSprite, BOLogicBitmaps.pauseBackground,
				BOLogicBitmaps.pauseTitle, BOLogicBitmaps.pause_quit_button, BOLogicBitmaps.pause_resume_icon,
				BOLogicBitmaps.pause_quit_icon, BOLogicBitmaps.hudBonusSprite, BOLogicBitmaps.hudClockSprite,
				BOLogicBitmaps.hudClockDigitSprite, Circles.screenWidth, Circles.screenHeight,
				Circles.screenDensity, Circles.scaleFactor);
		
		painter = new Paint();
		painter.setARGB(150, 0, 0, 0);
		
		easyLevelQuestions = 0;
		normalLevelQuestions = 0;
		hardLevelQuestions = 0;
		
		//Generate circles questions factory
		circlesFactory = new EasyCircleQuestionFactory();
		levelCirclesQuestions = circlesFactory.generateQuestions();
		// The easy factory's right-answer total is both the easy target and the HUD bar length;
		// the other levels' totals are kept for changeLevel.
		easyLevelQuestions = levelRightAnswers = circlesFactory.getTotalRightAnswers();
		hud.configBar(levelRightAnswers);
		currentLevel = BOGameView.EASY;
		
		circlesFactory = new NormalCircleQuestionFactory();
		normalCirclesQuestions = circlesFactory.generateQuestions();
		normalLevelQuestions = circlesFactory.getTotalRightAnswers();
		
		circlesFactory = new HardCircleQuestionFactory();
		hardCirclesQuestions = circlesFactory.generateQuestions();
		hardLevelQuestions = circlesFactory.getTotalRightAnswers();
		
		circlesFactory = new VeryHardCircleQuestionFactory();
		veryHardCirclesQuestions = circlesFactory.generateQuestions();
		
		// The first question appears at full alpha without a fade; later ones fade in after the
		// previous one fades out.
		currentCirclesQuestion = levelCirclesQuestions.poll();
		currentCirclesQuestion.startVisible();
		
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
		
		isInit = true;
	}

	@Override
	public void invalidateInit() {
		isInit = false;
	}
	
	@Override
	public void resumeGame() {
		isPaused = false;
		hud.resumeGame();
	}

	@Override
	public void pauseGame() {
		isPaused = true;
		hud.pauseGame();
	}
	
	@Override
	public void touchDown(float eventX, float eventY) {
		if (!isFinish) {
			// The HUD gets touches even while paused; only the question is shielded from them.
			hud.touchDown(eventX, eventY);
			if (!isPaused) {
				currentCirclesQuestion.touchDown(eventX, eventY);
			}
		}
	}

	@Override
	public void move(float eventX, float eventY) {
		if (!isFinish && !isPaused) {
			currentCirclesQuestion.move(eventX, eventY);
		}
	}

	@Override
	public void touchUp(float eventX, float eventY) {
		if (!isFinish) {
			hud.touchUp(eventX, eventY);
			if (!isPaused) {
				currentCirclesQuestion.touchUp(eventX, eventY);
			}
		}
	}
	
	@Override
	public void update() {
		if (isInit && !isFinish && !isPaused) {
			hud.update();
			
			if (hud.isClockZero()) {
				isFinish = true;
				// The finish timer starts from this moment, so the first delta below measures time
				// since the clock ran out.
				lastTimeMillis = System.currentTimeMillis();
			} else {
				currentCirclesQuestion.update();
				
				//If current question has been answered
				if (!currentCirclesQuestion.isChecked() && currentCirclesQuestion.isAnswered()) {
					totalAnswers++;
					// The answered question returns to the tail of the queue it came from; if this
					// answer changes the level, it stays in the old level's queue and the next
					// poll reads the new one.
					levelCirclesQuestions.add(currentCirclesQuestion);

					//If it was right
					if (currentCirclesQuestion.isRight()) {
						rightAnswers++;
						
						gameView.playSound(BOGameView.SOUND_RIGHT, false);
						
						// At very hard there is no bar and no further level, so right answers only
						// add to the counts.
						if (currentLevel != BOGameView.VERY_HARD) {
							hud.increaseBar();
							
							// rightAnswers is reset on each level change, so this compares right
							// answers within the current level: with a target of 5, the fifth
							// right answer there moves up.
							if (rightAnswers == levelRightAnswers) {
								changeLevel();
							}
						}
					} else {
						gameView.playSound(BOGameView.SOUND_WRONG, false);
					}

					currentCirclesQuestion.fadeOut();
				}

				//If it has finished
				if (currentCirclesQuestion.isFinished()) {
					currentCirclesQuestion.restart();
					currentCirclesQuestion = levelCirclesQuestions.poll();
					currentCirclesQuestion.fadeIn();
				}
			}
			
		//End of the game
		} else if (isInit && isFinish) {
			currentTimeMillis = System.currentTimeMillis();
			// Elapsed time is summed per frame; once it passes 3000 ms the scores state gets the
			// saved per-level figures plus the counts of the level that was running.
			finishTime += (currentTimeMillis - lastTimeMillis);
			lastTimeMillis = currentTimeMillis;
			
			if (finishTime > FINISH_TIME) {
				gameView.changeToScoresState(currentLevel, easyLevelQuestions, easyTotalAnswers, easyRightAnswers, easyPercentage,
						normalLevelQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage, hardLevelQuestions,
						hardTotalAnswers, hardRightAnswers, hardPercentage, totalAnswers, rightAnswers);
			}
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		if (isInit) {
			currentCirclesQuestion.draw(canvas);
			hud.draw(canvas);
			if (isFinish) {
				// A black fill at alpha 150 dims the whole screen before the finish image is
				// centered on it.
				canvas.drawRect(0F, 0F, screenWidth, screenHeight, painter);
				canvas.drawBitmap(BOLogicBitmaps.finish, (screenWidth / 2) - (BOLogicBitmaps.finish.getWidth() / 2), (screenHeight / 2) - (BOLogicBitmaps.finish.getHeight() / 2), null);
			}
		}
	}
	
	@Override
	public void onPause() {
		// Going to the background pauses the game; onResume does nothing, so play continues only
		// when resumeGame is called.
		pauseGame();
	}
	
	@Override
	public void onResume() {}
	
	
	/*
	 * Private methods
	 */
	private void changeLevel() {
		// Saves the finished level's answer counts and HUD percentage, then makes the next level
		// current with its own target and queue. Entering very hard sets no new target or bar and
		// keeps the bonus; totalAnswers and rightAnswers restart at zero for every level.
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		
		switch (currentLevel) {
		case BOGameView.EASY:
			easyTotalAnswers = totalAnswers;
			easyRightAnswers = rightAnswers;
			easyPercentage = hud.levelUp();
			
			levelRightAnswers = normalLevelQuestions;
			hud.configBar(levelRightAnswers);
			levelCirclesQuestions = normalCirclesQuestions;
			currentLevel = BOGameView.NORMAL;
			break;
		case BOGameView.NORMAL:
			normalTotalAnswers = totalAnswers;
			normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			
			levelRightAnswers = hardLevelQuestions;
			hud.configBar(levelRightAnswers);
			levelCirclesQuestions = hardCirclesQuestions;
			currentLevel = BOGameView.HARD;
			break;
		case BOGameView.HARD:
			hardTotalAnswers = totalAnswers;
			hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			
			levelCirclesQuestions = veryHardCirclesQuestions;
			currentLevel = BOGameView.VERY_HARD;
			break;
		default:
			break;
		}
		
		if (currentLevel != BOGameView.VERY_HARD) {
			hud.resetBonus();
		}
		
		totalAnswers = 0;
		rightAnswers = 0;
	}
}
