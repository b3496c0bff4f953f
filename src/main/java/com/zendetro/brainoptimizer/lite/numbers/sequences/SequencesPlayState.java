/*
 * Game state that runs timed sequence questions across four difficulty tiers. init builds one
 * question queue per tier from the factories, makes the easy queue active and starts the HUD
 * clock. Each update judges the current question once it is answered and puts it back at the end
 * of the level queue. A right answer counts toward the level's target, and reaching the target
 * moves play up a tier. When the clock runs out, a dimmed finish screen shows for FINISH_TIME ms,
 * and then the per-tier stats go to the scores state.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BONumbersBitmaps;

import java.util.Queue;

public class SequencesPlayState extends BOGameState{

	/**
	 * update and draw do nothing until init has finished.
	 */
	private boolean isInit=false;
	private Paint painter;

	/**
	 * The queues are reused in a cycle: a question is polled, re-added once judged, and restarted
	 * when its fade-out ends.
	 */
	private Queue<SequenceQuestion> veryHardSequenceQuestions;
	private Queue<SequenceQuestion> hardSequenceQuestions;
	private Queue<SequenceQuestion> normalSequenceQuestions;
	private Queue<SequenceQuestion> levelSequenceQuestions;
	private SequenceQuestion currentSequenceQuestion;

	private int currentLevel;
	private int finishTime;

	private long currentTimeMillis;
	private long lastTimeMillis;

	private static final int FINISH_TIME=3000;

	/**
	 * These counters cover only the current tier; changeLevel copies them into the tier fields and
	 * then zeroes them.
	 */
	private int totalAnswers;
	private int rightAnswers;
	
	private int easyTotalAnswers;
	private int easyRightAnswers;
	private float easyPercentage;
	
	private int normalTotalAnswers;
	private int normalRightAnswers;
	private float normalPercentage;
	
	private int hardTotalAnswers;
	private int hardRightAnswers;
	private float hardPercentage;
	
	private int levelRightAnswers;

	private boolean isFinish;
	private boolean isPaused;

	private BOFactory<SequenceQuestion> sequenceFactory;
	
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;
	
	private BOHud hud;


	public SequencesPlayState(BOGameView gameView) {
		super(gameView, Sequences.screenWidth, Sequences.screenHeight, Sequences.screenDensity, Sequences.scaleFactor);
	}

	@Override
	public void init() {
		hud=new BOHud(gameView, BONumbersBitmaps.hudArms, BONumbersBitmaps.hudPauseSprite, BONumbersBitmaps.pauseBackground, BONumbersBitmaps.pauseTitle, BONumbersBitmaps.pause_quit_button, BONumbersBitmaps.pause_resume_icon, BONumbersBitmaps.pause_quit_icon, BONumbersBitmaps.hudBonusSprite, BONumbersBitmaps.hudClockSprite, BONumbersBitmaps.hudClockDigitSprite, Sequences.screenWidth, Sequences.screenHeight, Sequences.screenDensity, Sequences.scaleFactor);
		
		painter=new Paint();
		painter.setARGB(150, 0, 0, 0);

		//STATS
		easyLevelQuestions=0;
		normalLevelQuestions=0;
		hardLevelQuestions=0;

		sequenceFactory= new EasySequenceQuestionFactory();
		levelSequenceQuestions=sequenceFactory.generateQuestions();
		// The factory's right-answer total is both the easy target and the easy stat.
		easyLevelQuestions=levelRightAnswers=sequenceFactory.getTotalRightAnswers();
		hud.configBar(levelRightAnswers);

		currentLevel=BOGameView.EASY;
		
		sequenceFactory= new NormalSequenceQuestionFactory();
		normalSequenceQuestions=sequenceFactory.generateQuestions();
		normalLevelQuestions=sequenceFactory.getTotalRightAnswers();
		
		sequenceFactory= new HardSequenceQuestionFactory();
		hardSequenceQuestions=sequenceFactory.generateQuestions();
		hardLevelQuestions=sequenceFactory.getTotalRightAnswers();
		
		sequenceFactory= new VeryHardSequenceQuestionFactory();
		// The very hard count is not kept, because no tier follows it to reach.
		veryHardSequenceQuestions=sequenceFactory.generateQuestions();

		currentSequenceQuestion=levelSequenceQuestions.poll();
		// The first question appears at once without a fade-in.
		currentSequenceQuestion.startVisible();

		finishTime=0;
		currentTimeMillis=0;
		lastTimeMillis=0;
		totalAnswers=0;
		rightAnswers=0;
		
		easyTotalAnswers=0;
		easyRightAnswers=0;
		
		normalTotalAnswers=0;
		normalRightAnswers=0;
		
		hardTotalAnswers=0;
		hardRightAnswers=0;
		
		easyPercentage=0;
		normalPercentage=0;
		hardPercentage=0;
		
		hud.startClock();

		isFinish=false;
		isPaused=false;
		isInit=true;

	}

	@Override
	public void invalidateInit() {
		isInit=false;
	}

	@Override
	public void resumeGame() {
		isPaused=false;
		hud.resumeGame();
	}

	@Override
	public void pauseGame() {
		isPaused=true;
		hud.pauseGame();
	}

	@Override
	public void touchDown(float x, float y) {
		if (!isFinish) {
			hud.touchDown(x,y);
			if (!isPaused) {
				currentSequenceQuestion.touchDown(x, y);
			}
		}

	}

	@Override
	public void touchUp(float x, float y) {
		if (!isFinish) {
			hud.touchUp(x,y);
			if (!isPaused) {
				currentSequenceQuestion.touchUp(x, y);
			}
		}
	}

	@Override
	public void update() {
		if (isInit && !isFinish && !isPaused) {
			hud.update();
			if (hud.isClockZero()) {
				isFinish=true;
				// This marks the start of the finish-screen timer.
				lastTimeMillis=System.currentTimeMillis();
			}else{
				currentSequenceQuestion.update();
				// fadeOut sets isChecked, so an answer is scored once even though isAnswered stays
				// true until restart.
				if(!currentSequenceQuestion.isChecked() && currentSequenceQuestion.isAnswered()){
					totalAnswers++;
					// The question is re-queued before changeLevel can swap queues, so it returns
					// to its own tier's queue.
					levelSequenceQuestions.add(currentSequenceQuestion);
					if (currentSequenceQuestion.isRight()) {
						rightAnswers++;
						gameView.playSound(BOGameView.SOUND_RIGHT, false);
						// In very hard the bar and the level change are skipped, and right answers
						// are only counted.
						if (currentLevel!=BOGameView.VERY_HARD) {
							hud.increaseBar();
							// With an easy target of 5, the fifth right answer moves currentLevel
							// from EASY to the next constant. This relies on the tier constants
							// following one another in order.
							if(rightAnswers==levelRightAnswers){
								currentLevel++;
								changeLevel();
							}
						}
					}else{
						gameView.playSound(BOGameView.SOUND_WRONG, false);
					}
					currentSequenceQuestion.fadeOut();
				}
				// The finished question is restarted before polling, because the same object may
				// come back from the queue.
				if (currentSequenceQuestion.isFinished()) {
					currentSequenceQuestion.restart();
					currentSequenceQuestion=levelSequenceQuestions.poll();
					currentSequenceQuestion.fadeIn();
				}
			}
		}else if (isInit && isFinish) {
			currentTimeMillis=System.currentTimeMillis();
			// Elapsed ms accumulate across frames until they pass FINISH_TIME.
			finishTime+=(currentTimeMillis-lastTimeMillis);
			lastTimeMillis=currentTimeMillis;
			if (finishTime>FINISH_TIME) {
				gameView.changeToScoresState(currentLevel,easyLevelQuestions,easyTotalAnswers,easyRightAnswers,easyPercentage,normalLevelQuestions,normalTotalAnswers,normalRightAnswers,normalPercentage,hardLevelQuestions,hardTotalAnswers,hardRightAnswers,hardPercentage,totalAnswers,rightAnswers);
			}
		}
	}

	@Override
	public void draw(Canvas canvas) {
		if (isInit) {
			currentSequenceQuestion.draw(canvas);
			hud.draw(canvas);
			if (isFinish) {
				// The translucent black paint from init dims the board behind the finish bitmap.
				canvas.drawRect(0, 0, screenWidth, screenHeight, painter);
				canvas.drawBitmap(BONumbersBitmaps.finish, screenWidth/2-BONumbersBitmaps.finish.getWidth()/2, screenHeight/2-BONumbersBitmaps.finish.getHeight()/2, null);
			}
		}
	}

	@Override
	public void onPause() {
		// onResume does nothing, so the game stays paused until resumeGame is called.
		pauseGame();
	}

	@Override
	public void onResume() {		
	}

	private void changeLevel() {
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		// The stats of the tier just left are recorded from the counters before they are reset
		// below.
		switch (currentLevel) {
		case BOGameView.NORMAL:
			easyTotalAnswers=totalAnswers;
			easyRightAnswers=rightAnswers;
			easyPercentage=hud.levelUp();
			levelRightAnswers=normalLevelQuestions;
			levelSequenceQuestions=normalSequenceQuestions;
			break;
		case BOGameView.HARD:
			normalTotalAnswers=totalAnswers;
			normalRightAnswers=rightAnswers;
			normalPercentage=hud.levelUp();
			levelRightAnswers=hardLevelQuestions;
			hud.configBar(levelRightAnswers);
			levelSequenceQuestions=hardSequenceQuestions;
			break;
		case BOGameView.VERY_HARD:
			hardTotalAnswers=totalAnswers;
			hardRightAnswers=rightAnswers;
			hardPercentage=hud.levelUp();
			levelSequenceQuestions=veryHardSequenceQuestions;
			break;
		default:
			break;
		}
		// The bonus is reset on each level-up except the move into very hard.
		if (currentLevel != BOGameView.VERY_HARD) {
			hud.resetBonus();
		}
		totalAnswers=0;
		rightAnswers=0;
	};

}
