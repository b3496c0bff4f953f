/*
 * Runs one timed session of the blocks game. init builds four question queues, one per difficulty,
 * and shows the first easy question. update then drives the current BlocksQuestion, counts
 * answers, plays sounds and climbs levels until the hud clock reaches zero. Touches go to the hud
 * and, when not paused, to the current question. An answered question goes back to the tail of the
 * active queue, so a level cycles through its puzzles until enough right answers move play on.
 * When the clock ends, a dimmed finish image shows for three seconds before the scores state
 * receives the per-level statistics.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOLogicBitmaps;

import java.util.Queue;

public class BlocksPlayState extends BOGameState {
	
	// Level management
	private static final int FINISH_TIME = 3000;
	/**
	 * Gates update and draw; it is false until init completes and again after invalidateInit.
	 */
	private boolean isInit = false;
	private boolean isPaused;
	private boolean isFinish;
	private BOHud hud;
	/**
	 * Milliseconds summed since the clock reached zero, compared with FINISH_TIME.
	 */
	private int finishTime;
	private long currentTimeMillis;
	private long lastTimeMillis;
	
	// Logic
	private BlocksQuestion currentBlocksQuestion;
	/**
	 * Queue the current question is taken from; changeLevel points it at the next difficulty's
	 * queue.
	 */
	private Queue<BlocksQuestion> levelBlocksQuestions;
	private Queue<BlocksQuestion> normalBlocksQuestions;
	private Queue<BlocksQuestion> hardBlocksQuestions;
	private Queue<BlocksQuestion> veryHardBlocksQuestions;
	/**
	 * Right answers required to leave each level, as reported by the matching factory.
	 */
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;
	private BOFactory<BlocksQuestion> blocksFactory;
	
	// Answers
	private int rightAnswers;
	/**
	 * Counts for the level in progress; changeLevel copies them into the per-level fields below
	 * and resets them to zero.
	 */
	private int totalAnswers;
	/**
	 * Right answers needed to finish the current level. It keeps the hard value once very hard is
	 * reached, where it is no longer checked.
	 */
	private int levelRightAnswers;
	private int easyRightAnswers;
	private int easyTotalAnswers;
	private float easyPercentage;
	private int normalRightAnswers;
	private int normalTotalAnswers;
	private float normalPercentage;
	private int hardRightAnswers;
	private int hardTotalAnswers;
	private float hardPercentage;
	
	// Level during game
	private int currentLevel;
	/**
	 * Translucent black (alpha 150) that dims the screen under the finish image.
	 */
	private Paint painter;

	public BlocksPlayState(BOGameView gameView){
		super(gameView, Blocks.screenWidth, Blocks.screenHeight, Blocks.screenDensity, Blocks.scaleFactor);
	}
	
	@Override
	public void init() {
		hud = new BOHud(gameView, BOLogicBitmaps.hudArms, BOLogicBitmaps.hudPauseSprite,
				BOLogicBitmaps.pauseBackground, BOLogicBitmaps.pauseTitle,
				BOLogicBitmaps.pause_quit_button, BOLogicBitmaps.pause_resume_icon,
				BOLogicBitmaps.pause_quit_icon, BOLogicBitmaps.hudBonusSprite,
				BOLogicBitmaps.hudClockSprite, BOLogicBitmaps.hudClockDigitSprite, Blocks.screenWidth, Blocks.screenHeight, Blocks.screenDensity, Blocks.scaleFactor);
		
		painter = new Paint();
		painter.setARGB(150, 0, 0, 0);
		
		easyLevelQuestions = 0;
		normalLevelQuestions = 0;
		hardLevelQuestions = 0;
		
		// One factory variable is reused for all four difficulties, and only the easy queue
		// becomes active here; the others wait for changeLevel. The easy count, 3 with the current
		// factory, is both the level target and the hud bar length.
		blocksFactory = new EasyBlocksQuestionFactory();
		levelBlocksQuestions = blocksFactory.generateQuestions();
		this.easyLevelQuestions = this.levelRightAnswers = blocksFactory.getTotalRightAnswers();
		hud.configBar(levelRightAnswers);
		currentLevel = BOGameView.EASY;
		
		blocksFactory = new NormalBlocksQuestionFactory();
		normalBlocksQuestions = blocksFactory.generateQuestions();
		this.normalLevelQuestions = blocksFactory.getTotalRightAnswers();
		
		blocksFactory = new HardBlocksQuestionFactory();
		hardBlocksQuestions = blocksFactory.generateQuestions();
		this.hardLevelQuestions = blocksFactory.getTotalRightAnswers();
		
		blocksFactory = new VeryHardBlocksQuestionFactory();
		veryHardBlocksQuestions = blocksFactory.generateQuestions();
		
		// The first question starts at full alpha instead of fading in; later ones fade in from
		// zero after restart.
		currentBlocksQuestion = levelBlocksQuestions.poll();
		currentBlocksQuestion.startVisible();
		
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
	public void touchDown(float x, float y) {
		// The hud still receives touches while paused, but the question only receives them while
		// play runs; after the finish nothing reacts.
		if(isFinish == false) {
			hud.touchDown(x, y);
			if(isPaused == false) {
				currentBlocksQuestion.touchDown(x, y);
			}
		}
	}

	@Override
	public void move(float x, float y) {
		if(isFinish == false && isPaused == false) {
			currentBlocksQuestion.move(x, y);
		}
	}

	@Override
	public void touchUp(float x, float y) {
		if(isFinish == false) {
			hud.touchUp(x, y);
			if(isPaused == false) {
				currentBlocksQuestion.touchUp();
			}
		}
	}

	@Override
	public void update() {
		if(isInit && isFinish == false && isPaused == false) {
			hud.update();
			// Once the clock reaches zero play stops, and lastTimeMillis marks the start of the
			// finish delay.
			if(hud.isClockZero()) {
				isFinish = true;
				lastTimeMillis = System.currentTimeMillis();
			} else {
				currentBlocksQuestion.update();
					
				// isChecked is set by fadeOut below, so an answer is scored once even though
				// isAnswered stays true during the fade.
				if(currentBlocksQuestion.isChecked() == false) {
					if(currentBlocksQuestion.isAnswered() == true) {
						totalAnswers ++;
						// The answered question goes back to the tail of the active queue. That
						// queue lost one element at poll, so its capacity of five is not exceeded.
						levelBlocksQuestions.add(currentBlocksQuestion);
						if(currentBlocksQuestion.isRight() == true) {
							rightAnswers ++;
							// right answer sound
							gameView.playSound(BOGameView.SOUND_RIGHT, false);
							// At very hard there is no further level, so right answers no longer
							// fill the bar or trigger a change. On easy, the third right answer
							// makes rightAnswers equal levelRightAnswers (3), and changeLevel
							// runs.
							if(currentLevel != BOGameView.VERY_HARD) {
								hud.increaseBar();
								if(rightAnswers == levelRightAnswers) {
									changeLevel();
								}
							}
						} else {
							// wrong answer sound
							gameView.playSound(BOGameView.SOUND_WRONG, false);
						}
						currentBlocksQuestion.fadeOut();
					}
				}
				
				// After the fade out ends, the question is reset for later reuse, and the next one
				// from the active queue fades in; it may belong to a new level.
				if(currentBlocksQuestion.isFinished() == true) {
					currentBlocksQuestion.restart();
					currentBlocksQuestion = levelBlocksQuestions.poll();
					currentBlocksQuestion.fadeIn();
				}
			}
		} else if(isInit && isFinish == true) {
			currentTimeMillis = System.currentTimeMillis();
			// Real time is summed frame by frame. With 16 ms frames, finishTime first exceeds 3000
			// after 188 updates, at 3008.
			finishTime += (currentTimeMillis-lastTimeMillis);
			lastTimeMillis = currentTimeMillis;
			if(finishTime > FINISH_TIME) {
				// Levels never reached keep their zeroed statistics; totalAnswers and rightAnswers
				// here hold only the level in progress.
				gameView.changeToScoresState(currentLevel, easyLevelQuestions, easyTotalAnswers, easyRightAnswers,
						easyPercentage, normalLevelQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage,
						hardLevelQuestions, hardTotalAnswers, hardRightAnswers, hardPercentage, totalAnswers, rightAnswers);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if(isInit) {
			currentBlocksQuestion.draw(canvas);
			hud.draw(canvas);
			if(isFinish) {
				canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
				// The finish image is centred using integer halves: a 300-wide image on a 720-wide
				// screen sits at x = 210.
				canvas.drawBitmap(BOLogicBitmaps.finish, screenWidth/2
						- BOLogicBitmaps.finish.getWidth()/2,
						screenHeight/2 - BOLogicBitmaps.finish.getHeight()/2, null);
			}
		}
	}

	@Override
	public void onPause() {
		// onResume does nothing, so after onPause the game stays paused until resumeGame is
		// called.
		pauseGame();
	}

	@Override
	public void onResume() {
	}
	
	/**
	 * Stores the finished level's counts and the percentage returned by hud.levelUp, then points
	 * the target and queue at the next difficulty. The bonus is reset for every new level except
	 * very hard, and the per-level counters restart at zero.
	 */
	private void changeLevel() {
		// level up sound
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		switch(currentLevel) {
		case BOGameView.EASY:
			easyTotalAnswers = totalAnswers;
			easyRightAnswers = rightAnswers;
			easyPercentage = hud.levelUp();
			levelRightAnswers = normalLevelQuestions;
			levelBlocksQuestions = normalBlocksQuestions;
			currentLevel = BOGameView.NORMAL;
			break;
		case BOGameView.NORMAL:
			normalTotalAnswers = totalAnswers;
			normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			levelRightAnswers = hardLevelQuestions;
			levelBlocksQuestions = hardBlocksQuestions;
			currentLevel = BOGameView.HARD;
			break;
		case BOGameView.HARD:
			hardTotalAnswers = totalAnswers;
			hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			levelBlocksQuestions = veryHardBlocksQuestions;
			currentLevel = BOGameView.VERY_HARD;
			break;
		}
		if(currentLevel != BOGameView.VERY_HARD) {
			hud.resetBonus();
		}
		totalAnswers = 0;
		rightAnswers = 0;
	}

}
