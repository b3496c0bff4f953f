/*
 * Runs the play phase of a letter-sorting reflex game: letters come from up to three source boxes
 * and the player taps the mail box whose color index matches the letter before it crosses the miss
 * line. init builds the HUD, pre-generates letter queues for four difficulty tiers and shows the
 * first letter. update, called each frame, advances the clock, counts misses, consumes buffered
 * taps, spawns letters on a speed-scaled timer, and once the clock reaches zero waits FINISH_TIME
 * ms before passing the statistics to the scores state. The touch handlers only set flags, so all
 * scoring happens on the update path. Right answers fill the HUD bar and promote the level; a
 * streak of right answers boosts speed, and a wrong or missed letter resets it.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;
import com.zendetro.brainoptimizer.lite.shared.BOGameView;
import com.zendetro.brainoptimizer.lite.shared.BOHud;
import com.zendetro.brainoptimizer.lite.shared.BOReflexesBitmaps;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class LettersPlayState extends BOGameState {

	public LettersPlayState(BOGameView gameView) {
		// Java runs the field initializers below (mail boxes, source boxes, miss line) only after
		// this super call returns, so they see the screen metrics the superclass has stored by
		// then.
		super(gameView, Letters.screenWidth, Letters.screenHeight, Letters.screenDensity, Letters.scaleFactor);
	}
	
	/**
	 * While isPaused is set, update skips all gameplay and touchDown stops forwarding presses to
	 * the mail boxes; only the HUD keeps receiving touches.
	 */
	public void pauseGame() {
		isPaused = true;
		hud.pauseGame();
	}


	/**
	 * Both collections are notified because answered letters can still be animating toward a box
	 * or off screen when the game was paused.
	 */
	public void resumeGame() {
		
		isPaused = false;
		
		for (Letter letter : visibleLetters) {
			letter.onResumeMovement();
		}
		
		for (Letter letter : answeredLetters) {
			letter.onResumeMovement();
		}
		hud.resumeGame();
	}

	/**
	 * With isInit false, draw paints nothing and update skips both its gameplay and its finish
	 * branches until init runs again.
	 */
	public void invalidateInit() {
		isInit = false;		
	}
	
	public void touchDown(float motionX, float motionY) {
		if (!isFinish) {
			hud.touchDown(motionX, motionY);
		
			if (!isPaused) {		
				redMailBox.touchDown(motionX, motionY);
				blueMailBox.touchDown(motionX, motionY);		
				greenMailBox.touchDown(motionX, motionY);
				
			} 
		}
	}

	/**
	 * Unlike touchDown this does not check isPaused; at most one box flag is set per event, tested
	 * in red, blue, green order, and the flag stays set until update calls processTouch while the
	 * current letter is active.
	 */
	public void touchUp(float motionX, float motionY) {
		if (!isFinish) {
			hud.touchUp(motionX, motionY);
			
			if (redMailBox.touchUp(motionX, motionY)) {
				isRedBoxTouched = true;
			} else if (blueMailBox.touchUp(motionX, motionY)) {
				isBlueBoxTouched = true;
			} else if (greenMailBox.touchUp(motionX, motionY)) {
				isGreenBoxTouched = true;
			}	
		}
	} 


	/**
	 * Drawing order sets the layering: miss line, mail boxes, letters, then source boxes over the
	 * letters, the HUD, and finally the finish overlay on top.
	 */
	public void draw(Canvas canvas) {
		
		if (isInit) {
					
			// Draw Miss Line.
			canvas.drawBitmap(missLine, missLineLeft, missLineTop, null);
			
			// Draw mail boxes.
			redMailBox.draw(canvas);	
			blueMailBox.draw(canvas);		
			greenMailBox.draw(canvas);
			
			// Draw visible letters
			for (Letter letter : visibleLetters) {
				letter.draw(canvas);
			}
			
			for (Letter letter : answeredLetters) {
				letter.draw(canvas);
			}
			
			sourceBoxLeft.draw(canvas);
			sourceBoxCenter.draw(canvas);
			sourceBoxRight.draw(canvas);
			
			hud.draw(canvas);		
			
			if (isFinish) {
				// Draw transparent background;
				canvas.drawRect(0.0f, 0.0f, screenWidth, screenHeight, painter);
				
				// Draw Finish Text Image;
				canvas.drawBitmap(BOReflexesBitmaps.finish, 
								  screenWidth/2 - BOReflexesBitmaps.finish.getWidth()/2, 
								  screenHeight/2 - BOReflexesBitmaps.finish.getHeight()/2, 
								  null);
			}
			
			
		} 
		
	}


	/**
	 * Rebuilds the whole round from scratch; update and draw do nothing useful until this sets
	 * isInit at the end.
	 */
	public void init() {	    

	    hud = new BOHud(gameView, BOReflexesBitmaps.hudArms,
					  		   BOReflexesBitmaps.hudPauseSprite, 
					  		   BOReflexesBitmaps.pauseBackground,
					  		   BOReflexesBitmaps.pauseTitle,
					  		   BOReflexesBitmaps.pause_quit_button,
					  		   BOReflexesBitmaps.pause_resume_icon,
					  		   BOReflexesBitmaps.pause_quit_icon,
					  		   BOReflexesBitmaps.hudBonusSprite,
					  		   BOReflexesBitmaps.hudClockSprite,
					  		   BOReflexesBitmaps.hudClockDigitSprite,
					          Letters.screenWidth, Letters.screenHeight, Letters.screenDensity, Letters.scaleFactor);
	    
	    
	    this.painter = new Paint();
		// Alpha 150 of 255 black, used in draw to dim the whole screen behind the finish image.
		this.painter.setARGB(150, 0, 0, 0);
		 
		 
		 // Compute only once the source box positions and the miss line height.
		 int centerX = screenWidth / 2, centerY = screenHeight / 2;
		 // Offsets are in design units scaled by scaleFactor and screenDensity and added to the
		 // screen center; for example -132 at scale 1.0 and density 1.5 gives centerX - 198.
		 int leftRedBoxX = centerX + (int)(LettersPlayState.LEFT_CENTER_X * scaleFactor * screenDensity);
		 int centerBlueBoxX = centerX;
		 int rightGreenBoxX = centerX + (int)(LettersPlayState.RIGHT_CENTER_X * scaleFactor * screenDensity);
		 int sourceBoxesY = centerY + (int)(LettersPlayState.SOURCE_BOX_CENTER_Y * scaleFactor * screenDensity);
		 int missLineY = centerY + (int)(LettersPlayState.MISS_LINE_CENTER_Y * scaleFactor * screenDensity);
	     
		 this.answeredLetters = new ArrayList<Letter>();
		 // The visible queue is bounded at VISIBLE_LETTERS_LIMIT; ArrayBlockingQueue.add throws
		 // IllegalStateException when it is full.
		 this.visibleLetters = new ArrayBlockingQueue<Letter>(VISIBLE_LETTERS_LIMIT);
		 
		 easyLevelQuestions = 0;
		 normalLevelQuestions = 0;
		 hardLevelQuestions = 0;
		 straightAnswers = 0;
		 
		 // At the easy level six right answers in a row turn on the speed boost; changeLevel
		 // raises this threshold.
		 boostSpeedAnswers = 6;
		 
		 /* Generate sets of sequence depending on the current level. */
	     
	     // Generate Easy sequence.
	     lettersFactory = new EasyLettersFactory(leftRedBoxX, centerBlueBoxX, rightGreenBoxX,
	    			                     sourceBoxesY, missLineY);	     
	    	     
	     this.levelLetters = this.lettersFactory.generateQuestions();
	     
	     // The easy factory's right-answer total is both the bar length and the count that
	     // triggers promotion to normal.
	     this.easyLevelQuestions = this.lettersFactory.getTotalRightAnswers();
	     this.levelRightAnswers = this.lettersFactory.getTotalRightAnswers();
	     
	     hud.configBar(levelRightAnswers);
	     
	     this.currentLevel = BOGameView.EASY;
	     
	     // Assumes the easy factory produced at least one letter, since poll returns null on an
	     // empty queue.
	     currentLetter = this.levelLetters.poll(); //retrieves and removes.
	     currentLetter.enableVisibility();
	     this.visibleLetters.add(currentLetter);
	     
	     // Generate Normal and hard sequence.
	     
	     normalFactory = new NormalLettersFactory(leftRedBoxX, centerBlueBoxX, rightGreenBoxX,
	    			                     sourceBoxesY, missLineY);	     
	     
	     // lettersFactory is reassigned for each tier and ends pointing at the very hard factory;
	     // the typed factory fields are kept so changeLevel can read their source-box flags.
	     lettersFactory = normalFactory;
	     this.normalLetters = this.lettersFactory.generateQuestions();
	     this.normalLevelQuestions = this.lettersFactory.getTotalRightAnswers();
	     
	     hardFactory = new HardLettersFactory(leftRedBoxX, centerBlueBoxX, rightGreenBoxX,
                 sourceBoxesY, missLineY);	     
	     
	     lettersFactory = hardFactory;
	     this.hardLetters = this.lettersFactory.generateQuestions();
	     this.hardLevelQuestions = this.lettersFactory.getTotalRightAnswers();
	     
	     veryHardFactory = new VeryHardLettersFactory(leftRedBoxX, centerBlueBoxX, rightGreenBoxX,
                 sourceBoxesY, missLineY);	     
	     lettersFactory = veryHardFactory;
	     // No question count is kept for very hard because that tier never ends by count, only by
	     // the clock.
	     this.veryHardLetters = this.lettersFactory.generateQuestions();
	    
	     // Init parameters
	     isFinish = false;
	     isPaused = false;      		
	     
	     isBoostSpeed = false;
		 isRedBoxTouched = false;
		 isBlueBoxTouched = false;
		 isGreenBoxTouched = false;
		 
		 finishTime = 0;
		 nextLetterTime = 0;
		 timeDiff = 0;
		 currentTimeMillis = 0;
		 lastTimeMillis = 0;

		 
		 //STATISTICS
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

		 // Init animations from source boxes.
		 sourceBoxLeft.stopAnimation();
		 sourceBoxCenter.startAnimation();
	     sourceBoxRight.stopAnimation();
	     
	     
	     // Set just before the clock starts so the first update measures a small timeDiff instead
	     // of the time spent generating letters.
	     lastTimeMillis = System.currentTimeMillis();
	     
	     hud.startClock();
	     
	     isInit = true;
	}//init
	
	
	public void update() {
		
		currentTimeMillis = System.currentTimeMillis();
        // timeDiff is measured on every call, paused or not, and lastTimeMillis is refreshed at
        // the end, so time spent paused never reaches nextLetterTime or finishTime.
        timeDiff = currentTimeMillis - lastTimeMillis;

    	if (isInit && !isFinish && !isPaused) {
    		hud.update();
    		if (hud.isClockZero()) {
    			isFinish = true;
        		// This early return skips the assignment at the end of update, so lastTimeMillis
        		// is refreshed here instead.
        		lastTimeMillis = System.currentTimeMillis();
    			return;
    		}
    		
    		
			// A miss counts toward totalAnswers but not rightAnswers, breaks the streak, and moves
			// the head letter to answeredLetters so the next queued letter becomes current.
			if (currentLetter.isMissed()) {
				gameView.playSound(BOGameView.SOUND_WRONG, false);
				totalAnswers++;
				resetGameSpeed();
				
				answeredLetters.add(visibleLetters.poll());
				currentLetter = visibleLetters.peek();
			}
			

     	   // A buffered tap is scored only while the current letter is active; otherwise its flag
     	   // waits for a later frame.
     	   if ((isRedBoxTouched || isBlueBoxTouched || isGreenBoxTouched) && currentLetter.isActive()) {
     		   processTouch();
     	   }

     	     	   
     	   updateVisibleLetters(visibleLetters.iterator());
     	   updateVisibleLetters(answeredLetters.iterator());

     	   
     	   // Check if it's time to start the next letter.
     	   this.nextLetterTime += timeDiff;
     	   
     	   // The spawn interval shrinks as the current letter's speed constant grows; for example
     	   // a constant of 5 gives 4250 / 5 = 850 ms between letters.
     	   if (this.nextLetterTime > ((float) LettersPlayState.NEXT_LETTER_TIME / currentLetter.getSpeedConstant()) ) {
     		   startNextLetter();
     	   }
     	   
     	   sourceBoxLeft.update();
     	   sourceBoxCenter.update();
     	   sourceBoxRight.update();  	   
     	   redMailBox.update();	
     	   blueMailBox.update();	
     	   greenMailBox.update(); 
		   
    	} else if (isInit && isFinish) {
    		// Counts the milliseconds since the clock ran out so the finish overlay stays on
    		// screen for FINISH_TIME before the scores state takes over.
    		finishTime += timeDiff;

    		if (finishTime > LettersPlayState.FINISH_TIME) {
    			gameView.changeToScoresState(currentLevel, 
    						   easyLevelQuestions, easyTotalAnswers, easyRightAnswers, easyPercentage,
    						   normalLevelQuestions, normalTotalAnswers, normalRightAnswers, normalPercentage,
    						   hardLevelQuestions, hardTotalAnswers, hardRightAnswers, hardPercentage,
    						   totalAnswers, rightAnswers);
    		}
    	}
    	
    	lastTimeMillis = currentTimeMillis;
	}//update


	@Override
	public void onPause() {
		pauseGame();
		
	}


	@Override
	public void onResume() {

	}

	/**
	 * Held only so changeLevel can ask each tier which source boxes to animate.
	 */
	private VeryHardLettersFactory veryHardFactory;
	private HardLettersFactory hardFactory;
	private NormalLettersFactory normalFactory;
	
	private Paint painter;
	private BOFactory<Letter> lettersFactory;
	
	/**
	 * The queue of the current tier; changeLevel swaps it, and updateVisibleLetters appends
	 * recycled letters to whichever queue is current at that moment.
	 */
	private Queue<Letter> levelLetters;
	private Queue<Letter> normalLetters;
	private Queue<Letter> hardLetters;
	private Queue<Letter> veryHardLetters;
	
	
	private Letter currentLetter;
	/**
	 * FIFO of letters on screen; its head is always currentLetter, the only one a tap can answer.
	 */
	private Queue<Letter> visibleLetters; 
	/**
	 * Letters already answered or missed that are still animating; they are dropped once no longer
	 * visible.
	 */
	private List<Letter> answeredLetters;
	
	/**
	 * The second argument (0, 1, 2) matches the color codes processTouch compares against the
	 * letter's color.
	 */
	private MailBox redMailBox = new MailBox(Letters.redMailBox, 0,
			screenWidth / 2 + (int) (screenDensity * LEFT_CENTER_X * scaleFactor),
			screenHeight / 2 + (int) (screenDensity * MAIL_BOX_CENTER_Y * scaleFactor));
	private MailBox blueMailBox = new MailBox(Letters.blueMailBox, 1, screenWidth / 2,
			screenHeight / 2 + (int) (screenDensity * MAIL_BOX_CENTER_Y * scaleFactor));
	private MailBox greenMailBox = new MailBox(Letters.greenMailBox, 2,
			screenWidth / 2 + (int) (screenDensity * RIGHT_CENTER_X * scaleFactor),
			screenHeight / 2 + (int) (screenDensity * MAIL_BOX_CENTER_Y * scaleFactor));
	
	private SourceBox sourceBoxLeft = new SourceBox(Letters.sourceBox,
			screenWidth / 2 + (int) (screenDensity * LEFT_CENTER_X * scaleFactor),
			screenHeight / 2 + (int) (screenDensity * SOURCE_BOX_CENTER_Y * scaleFactor));
	private SourceBox sourceBoxCenter = new SourceBox(Letters.sourceBox, screenWidth / 2,
			screenHeight / 2 + (int) (screenDensity * SOURCE_BOX_CENTER_Y * scaleFactor));
	private SourceBox sourceBoxRight = new SourceBox(Letters.sourceBox,
			screenWidth / 2 + (int) (screenDensity * RIGHT_CENTER_X * scaleFactor),
			screenHeight / 2 + (int) (screenDensity * SOURCE_BOX_CENTER_Y * scaleFactor));
	
	private Bitmap missLine = Letters.missLine;
	/**
	 * Centered horizontally; the top edge is the scaled offset from the screen center minus half
	 * the bitmap height.
	 */
	private int missLineLeft = screenWidth / 2 - missLine.getWidth() / 2;
	private int missLineTop = screenHeight / 2 + (int) (MISS_LINE_CENTER_Y * screenDensity * scaleFactor) - missLine.getHeight() / 2;

	private int currentLevel;
	private int boostSpeedAnswers;
	
	private BOHud hud;
	/**
	 * Milliseconds elapsed since the game finished.
	 */
	private int finishTime;
	/**
	 * Milliseconds since the last letter was spawned; reset by startNextLetter.
	 */
	private int nextLetterTime;
	private long timeDiff;
	
	private long currentTimeMillis;
	private long lastTimeMillis;
	
	private int totalAnswers;
	private int rightAnswers;
	/**
	 * Right answers needed to leave the current level, also used as the HUD bar length.
	 */
	private int levelRightAnswers;
	/**
	 * Consecutive right answers; compared with boostSpeedAnswers and cleared by resetGameSpeed.
	 */
	private int straightAnswers;

	private boolean isFinish;
	private boolean isPaused;	
	private boolean isInit = false;	
	private boolean isBoostSpeed;
	private boolean isRedBoxTouched;
	private boolean isBlueBoxTouched;
	private boolean isGreenBoxTouched;
	
	/* Screen parameters */
	private static final int VISIBLE_LETTERS_LIMIT = 20;
	
	/**
	 * Vertical offset of the miss line from the screen center, in design units before scaling.
	 */
	private static final int MISS_LINE_CENTER_Y = 185;
	
	public static final int LEFT_CENTER_X = -132;
	public static final int RIGHT_CENTER_X = 132;
	
	public static final int SOURCE_BOX_CENTER_Y = -214;
	private static final int MAIL_BOX_CENTER_Y = 265;
	
	private static final int FINISH_TIME = 3000; //3 secs	
	/**
	 * Base spawn interval in milliseconds, divided by the current letter's speed constant in
	 * update.
	 */
	private static final int NEXT_LETTER_TIME = 4250;
	
	private int easyLevelQuestions;
	private int normalLevelQuestions;
	private int hardLevelQuestions;
	
	private int easyTotalAnswers;
	private int easyRightAnswers;
	
	private int normalTotalAnswers;
	private int normalRightAnswers;
	
	private int hardTotalAnswers;
	private int hardRightAnswers;
	
	/**
	 * Values returned by hud.levelUp when each level is completed.
	 */
	private float easyPercentage;
	private float normalPercentage;
	private float hardPercentage;
	
	/**
	 * Saves the finished level's counts, then switches to the next tier's queue, bar target and
	 * source boxes and speeds up every letter on screen; totalAnswers and rightAnswers are cleared
	 * so each level's figures stand alone.
	 */
	private void changeLevel() {
		
		gameView.playSound(BOGameView.SOUND_LEVEL_UP, false);
		
		int defaultSpeedMod = 0;
		int boostSpeedMod = 0;
		
		switch(currentLevel) {
		case BOGameView.EASY:

			this.easyTotalAnswers = totalAnswers;
			this.easyRightAnswers =rightAnswers;
			easyPercentage = hud.levelUp();
			
			defaultSpeedMod = 6;
			boostSpeedMod = 8;
			
			boostSpeedAnswers = 8;
			
			levelRightAnswers = normalLevelQuestions;
			levelLetters = normalLetters;			
			currentLevel = BOGameView.NORMAL;
			activateSources(normalFactory.isSourceLeft(), normalFactory.isSourceCenter(), normalFactory.isSourceRight());
			
			break;
		case BOGameView.NORMAL:
			
			this.normalTotalAnswers = totalAnswers;
			this.normalRightAnswers = rightAnswers;
			normalPercentage = hud.levelUp();
			
			defaultSpeedMod = 7;
			boostSpeedMod = 9;
			
			boostSpeedAnswers = 8;
			
			levelRightAnswers = hardLevelQuestions;
			levelLetters = hardLetters;
			
			currentLevel = BOGameView.HARD;
			activateSources(hardFactory.isSourceLeft(), hardFactory.isSourceCenter(), hardFactory.isSourceRight());
			
			break;
		case BOGameView.HARD:

			this.hardTotalAnswers = totalAnswers;
			this.hardRightAnswers = rightAnswers;
			hardPercentage = hud.levelUp();
			
			defaultSpeedMod = 8;
			boostSpeedMod = 10;
			boostSpeedAnswers = 10;
			
			levelLetters = this.veryHardLetters;
			currentLevel = BOGameView.VERY_HARD;	
			activateSources(veryHardFactory.isSourceLeft(), veryHardFactory.isSourceCenter(), veryHardFactory.isSourceRight());
			
			break;
		default:
			break;
		}

		// Very hard has no bar target, so the bonus and bar are left as they are and the current
		// speed state carries over unchanged.
		if (currentLevel != BOGameView.VERY_HARD) {
			hud.resetBonus();
			hud.configBar(levelRightAnswers);
			resetGameSpeed();
		}
		 
		// Letters already on screen or still animating take the new speed modifiers immediately.
		for (Letter letter : visibleLetters) {
			letter.upgradeSpeed(defaultSpeedMod, boostSpeedMod);
		}
		
		for (Letter letter : answeredLetters) {
			letter.upgradeSpeed(defaultSpeedMod, boostSpeedMod);
		}
		
		totalAnswers = 0;
		rightAnswers = 0;
	}

	/**
	 * Stopping all three first ensures only the boxes enabled for the new tier keep animating.
	 */
	private void activateSources(boolean sourceLeft, boolean sourceCenter, boolean sourceRight) {
		sourceBoxLeft.stopAnimation();
		sourceBoxCenter.stopAnimation();
		sourceBoxRight.stopAnimation();
		
		if (sourceLeft) {
			sourceBoxLeft.startAnimation();
		}
		if (sourceCenter) {
			sourceBoxCenter.startAnimation();
		}
		if (sourceRight) {
			sourceBoxRight.startAnimation();
		}
	}

	/**
	 * Handles at most one flag per call, in red, blue, green order; any other flag set in the
	 * meantime is handled on a later frame.
	 */
	private void processTouch() {
		
		int centerX = 0;
		int centerY = 0;
		boolean wrong = false;
		
		totalAnswers++;
		if (isRedBoxTouched) {
			isRedBoxTouched = false;
			centerX = redMailBox.getCenterX();
			centerY = redMailBox.getCenterY();
			// Color code 0 goes to the red box, 1 to blue and 2 to green; any other match counts
			// as wrong.
			wrong = (currentLetter.getColor() == 0) ? false : true;
			
		} else if (isBlueBoxTouched) {
			isBlueBoxTouched = false;
			centerX = blueMailBox.getCenterX();
			centerY = blueMailBox.getCenterY();
			wrong = (currentLetter.getColor() == 1) ? false : true;
		} else if (isGreenBoxTouched) {
			isGreenBoxTouched = false;
			centerX = greenMailBox.getCenterX();
			centerY = greenMailBox.getCenterY();
			wrong = (currentLetter.getColor() == 2) ? false : true;
		}
		
		if (wrong) {
			gameView.playSound(BOGameView.SOUND_WRONG, false);
			resetGameSpeed();
		} else {
			
			gameView.playSound(BOGameView.SOUND_RIGHT, false);
			rightAnswers++;
			if (currentLevel != BOGameView.VERY_HARD) {
				hud.increaseBar();
				// Promotion happens before the streak check; changeLevel calls resetGameSpeed
				// below very hard, so the streak restarts at 0 and the increment below makes it 1.
				if (rightAnswers == levelRightAnswers) {
					changeLevel();
				}
			}

			
			// Pre-increment and an equality test mean the boost fires once per streak; at the easy
			// level it fires on the sixth straight right answer.
			if (++straightAnswers == boostSpeedAnswers) {
				isBoostSpeed = true;
				
				for (Letter letter : visibleLetters) {
					letter.boostSpeed();
				}
				
				for (Letter letter : answeredLetters)
					letter.boostSpeed();
			}
		}
		
		// The letter flies to the tapped box's center whether right or wrong; the wrong flag is
		// passed along with the target.
		currentLetter.sendToBox(centerX, centerY, wrong);

		answeredLetters.add(visibleLetters.poll());
		// If the answered letter was the only one on screen, a new one is spawned at once so
		// currentLetter is not left empty.
		if (visibleLetters.size() == 0) {
			startNextLetter();
		}
		currentLetter = visibleLetters.peek();
	}

	// Methods to handle letters
	private void startNextLetter() {
		nextLetterTime = 0;
	    Letter nextLetter = levelLetters.poll();
	    if (isBoostSpeed) {
	    	nextLetter.boostSpeed();
	    }
	    	   
	    nextLetter.enableVisibility();
	    
 	    visibleLetters.add(nextLetter);
	}

	/**
	 * Uses the iterator's remove so letters can be dropped mid-loop; letters that are not zombies
	 * are appended to the current level queue for reuse.
	 */
	private void updateVisibleLetters(Iterator<Letter> i) {
		
		while (i.hasNext()) {
			Letter letter = i.next();
		    letter.update();
		    if (!letter.isVisible()) {	    	
		    	if (!letter.isZombie())
		    		levelLetters.add(letter);
		    	
		    	i.remove();
		    }
		}
	}

	/**
	 * Ends any streak boost and returns every on-screen and animating letter to its normal speed.
	 */
	private void resetGameSpeed() {
		straightAnswers = 0;
		isBoostSpeed = false;
		
		for (Letter letter : visibleLetters) {
			letter.resetSpeed();
		}
		
		for (Letter letter : answeredLetters) {
			letter.resetSpeed();
		}
	}




}
