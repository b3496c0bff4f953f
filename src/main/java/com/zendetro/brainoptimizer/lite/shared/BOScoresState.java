package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Bitmap;
import android.graphics.Canvas;

/**
 * Results screen. Three score boxes slide in from the sides and their contents appear one after
 * another; then the retry and main menu buttons appear. calculateScore must run before init,
 * because init reads rightAnswers, bonusLevel and finalScore.
 */
public class BOScoresState extends BOGameState {
	// Positions according to the bitmaps originals dimensions. They are used
	// for correct display in all screen densities. In this way, the content
	// can be correctly located in all the device screens.
	private static final int RIGHT_ANSWERS_CENTER_Y = -185;
	private static final int BRAIN_LEVEL_CENTER_Y = -75;
	private static final int FINAL_SCORE_CENTER_Y = 40;
	// The buttons are placed symmetrically around the screen center.
	private static final int BUTTONS_CENTER_X = 83;
	private static final int BUTTONS_CENTER_Y = 210;
	// Delay after the final score content is shown before the buttons appear.
	private static final int SHOW_BUTTONS = 700; // ms
	// Current time;
	private long currentTimeMillis;
	// The last time the function update occurs.
	private long lastTimeMillis;
	// The results shown on this screen: right answers percentage, brain level
	// and final score.
	private int rightAnswers, bonusLevel, finalScore;
	// It is true when we have to show the retry and return to the main menu
	// buttons.
	private boolean isShowButtons;
	// The time elapsed while waiting to show the buttons.
	private int showButtonsTime;
	// The animated score entities.
	private BOScoresEntity rightAnswersEntity;
	private BOScoresEntity brainLevelEntity;
	private BOScoresEntity finalScoreEntity;
	// These bitmaps represents the background position where the entities will be
	// placed.
	private Bitmap rightAnswersBox,
				brainLevelBox,
				finalScoreBox,
				scoresDigitSprite,
				scoresBrainLevelSprite,
				scoresPtsSprite,
				bottomRight;
	// The retry and return to the main menu buttons.
	private BOButton retryButton, returnMainMenuButton;
	// Update and draw the entities only once they have been created.
	private boolean isInit;
	// Providing score VERY_HARD only.
	private float veryHardScoreFactor;
	
	/**
	 * @param rightAnswersBox the box background bitmap for the right answers value.
	 * @param brainLevelBox the box background bitmap for the brain level value.
	 * @param finalScoreBox the box background bitmap for the final score value.
	 * @param retryIcon the bitmap retry button.
	 * @param quitIcon the bitmap return to menu button.
	 * @param scoresDigitSprite the digits' sprite of the font to display.
	 * @param scoresBrainLevelSprite the brain-level text score bitmap.
	 * @param scoresPtsSprite  the symbol points and percent sprite of the font to display.
	 * @param bottomRight the bitmap representing the bottom-right section of the screen.
	 * @param veryHardScoreFactor the fraction of the remaining very hard points awarded per right answer.
	 * @param screenWidth the width of the screen.
	 * @param screenHeight the height of the screen.
	 * @param screenDensity density of the screen.
	 * @param scaleFactor the actual scale factor used to modify dimensions.
	 */
	public BOScoresState(BOGameView gameView, Bitmap rightAnswersBox, Bitmap brainLevelBox, 
			Bitmap finalScoreBox, Bitmap scoresButton, Bitmap retryIcon, 
			Bitmap quitIcon, Bitmap scoresDigitSprite, 
			Bitmap scoresBrainLevelSprite, Bitmap scoresPtsSprite, Bitmap bottomRight,
			float veryHardScoreFactor, 
			int screenWidth, int screenHeight, float screenDensity, float scaleFactor) {
		super(gameView, screenWidth, screenHeight, screenDensity, scaleFactor);
		
		this.rightAnswersBox = rightAnswersBox;
		this.brainLevelBox = brainLevelBox;
		this.finalScoreBox = finalScoreBox;
		this.scoresDigitSprite = scoresDigitSprite;
		this.scoresBrainLevelSprite = scoresBrainLevelSprite;
		this.scoresPtsSprite = scoresPtsSprite;
		this.bottomRight = bottomRight;
		this.veryHardScoreFactor = veryHardScoreFactor;
		retryButton = new BORetryButton(gameView,
				scoresButton, 
				retryIcon, 
				screenWidth, 
				screenHeight, 
				-(int) (BUTTONS_CENTER_X * screenDensity * scaleFactor), 
				(int) (BUTTONS_CENTER_Y * screenDensity * scaleFactor));
		returnMainMenuButton = new BOReturnToMainMenuButton(gameView,
				scoresButton, 
				quitIcon, 
				screenWidth, 
				screenHeight, 
				(int) (BUTTONS_CENTER_X * screenDensity * scaleFactor), 
				(int) (BUTTONS_CENTER_Y * screenDensity * scaleFactor));
		isInit = false;
	}
	
	@Override
	public void init() {
		// Vertical positions are design offsets from the screen center, scaled like the other
		// layout values. Negative values are above center.
		int centerY = screenHeight / 2 + (int) (RIGHT_ANSWERS_CENTER_Y * scaleFactor * screenDensity);
		// Starts centered at minus half the box width, so the box begins fully past the left edge.
		rightAnswersEntity = new BOScoresNumberEntity(rightAnswersBox, 
				scoresDigitSprite, 
				scoresPtsSprite, 
				rightAnswers,
				BOScoresNumberEntity.PERCENTAGE,
				-rightAnswersBox.getWidth() / 2,
				centerY, 
				screenWidth / 2,
				centerY,
				BOScoresEntity.SHOW_CONTENT_TIME, 
				screenDensity, 
				scaleFactor);
		centerY = screenHeight / 2 + (int) (BRAIN_LEVEL_CENTER_Y * scaleFactor * screenDensity);
		// Starts just past the right edge and slides in from the right, opposite to the other two
		// boxes.
		brainLevelEntity = new BOScoresBrainLevelEntity(brainLevelBox, 
				scoresBrainLevelSprite, 
				bonusLevel, 
				screenWidth + brainLevelBox.getWidth() / 2,  
				centerY, 
				screenWidth / 2,
				centerY,
				BOScoresEntity.SHOW_CONTENT_TIME, 
				screenDensity, 
				scaleFactor);
		centerY = screenHeight / 2 + (int) (FINAL_SCORE_CENTER_Y * scaleFactor * screenDensity);
		// Its content waits SHOW_CONTENT_TIME * (bonusLevel + 3) ms after its animation. That is
		// 560 ms times 2 to 5 for bonusLevel -1 to 2, so 1120 to 2800 ms. The other two boxes wait
		// 560 ms, so the final score shows last.
		finalScoreEntity = new BOScoresNumberEntity(finalScoreBox, 
				scoresDigitSprite, 
				scoresPtsSprite, 
				finalScore,
				BOScoresNumberEntity.POINTS,
				-finalScoreBox.getWidth() / 2, centerY, screenWidth / 2, centerY,
				BOScoresEntity.SHOW_CONTENT_TIME * (bonusLevel + 3),
				screenDensity,
				scaleFactor);
		// Resets the timers so the button delay starts fresh on each init.
		this.isShowButtons = false;
		this.showButtonsTime = 0;
		this.currentTimeMillis = 0;
		this.lastTimeMillis = 0;
		// The entities already hold their values, so clearing these only affects a later round.
		// calculateScore leaves rightAnswers at 0 when no answers were given. bonusLevel is not
		// reset.
		this.finalScore = 0;
		this.rightAnswers = 0;
		// Let's show it now!
		rightAnswersEntity.startAnimation();
		brainLevelEntity.startAnimation();
		finalScoreEntity.startAnimation();
		// Set last, so update and draw never touch the entities before they exist.
		isInit = true;
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * The implementation for this state is to set to true the 'isInit' variable. 
	 */
	@Override
	public void invalidateInit() {
		this.isInit = true;
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void resumeGame() {

	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void pauseGame() {
		
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void touchDown(float x, float y) {
		// Touches are ignored until the buttons are visible.
		if (isShowButtons) {
			retryButton.touchDown(x, y);
			returnMainMenuButton.touchDown(x, y);
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void touchUp(float x, float y) {
		if (isShowButtons) {
			retryButton.touchUp(x, y);
			returnMainMenuButton.touchUp(x, y);
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void update() {
		if (isInit == true) {
			currentTimeMillis = System.currentTimeMillis();
			rightAnswersEntity.update();
			brainLevelEntity.update();
			finalScoreEntity.update();
			// Once the final score content is shown, wait a while before
			// showing the buttons.
			if (!isShowButtons)
				if (finalScoreEntity.isShowContent()) {
					// lastTimeMillis is refreshed on every update, so here it holds the previous
					// frame's time, not the 0 set in init.
					showButtonsTime += (currentTimeMillis - lastTimeMillis);
					// Buttons appear once more than SHOW_BUTTONS ms have passed since the final
					// score content showed.
					if (showButtonsTime > SHOW_BUTTONS) {
						isShowButtons = true;
					}
				}
			lastTimeMillis = currentTimeMillis;
		}
	}

	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void draw(Canvas canvas) {
		// The corner bitmap is drawn even before init, aligned to the bottom-right corner.
		canvas.drawBitmap(bottomRight, screenWidth - this.bottomRight.getWidth(), screenHeight - this.bottomRight.getHeight(), null);
		if (isInit) {
			rightAnswersEntity.draw(canvas);
			brainLevelEntity.draw(canvas);
			finalScoreEntity.draw(canvas);
			if (this.isShowButtons) {
				retryButton.draw(canvas);
				returnMainMenuButton.draw(canvas);
			}
		}
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void onPause() {
		
	}
	
	/**
	 * {@inheritDoc} 
	 */
	@Override
	public void onResume() {
		
	}
	
	// This member function is for calculate the score given the current level.
	// Each level returns different points according the current task.
	public void calculateScore(int gameLevel,
						int easyQuestions, int easyTotalAnswers, 
						int easyRightAnswers, float easyTimeTested,
						int normalQuestions,
						int normalTotalAnswers,	int normalRightAnswers,
						float normalTimeTested,
						int hardQuestions, int hardTotalAnswers,
						int hardRightAnswers,
						float hardTimeTested,
						int currentTotalAnswers,
						int currentRightAnswers) {
		// gameLevel is the level the player ended on: 0 easy, 1 normal, 2 hard, 3 very hard.
		// Finished levels use their stored totals; the level played last uses the current*
		// arguments. Any other value leaves all results unchanged. The percentage is truncated,
		// e.g. 7 right of 9 gives 77. With no answers it keeps its previous value.
		int _rightAnswers = 0, totalAnswers = 0, easyFinalScore = 0, 
				normalFinalScore = 0, hardFinalScore = 0;
		// The last level a player was on.
		switch (gameLevel) {
			case BOGameView.EASY:
				// The player ended on the easy level: brain level -1.
				// The easy level is worth up to 200 points.
				bonusLevel = BOScoresBrainLevelEntity.EMPTY;
				totalAnswers = currentTotalAnswers;
				_rightAnswers = currentRightAnswers;
				easyFinalScore = computeScore(easyQuestions,
											currentTotalAnswers, currentRightAnswers,
											easyTimeTested, BOGameView.BRONZE_POINTS, BOGameView.BONUS_POINTS);
				finalScore = easyFinalScore;
				break;
			case BOGameView.NORMAL:
				// The player ended on the normal level after finishing
				// the easy level.
				bonusLevel = BOScoresBrainLevelEntity.BRONZE;
				_rightAnswers = easyRightAnswers + currentRightAnswers;
				totalAnswers = easyTotalAnswers + currentTotalAnswers;
				easyFinalScore = computeScore(easyQuestions,
											easyTotalAnswers, easyRightAnswers,
											easyTimeTested, BOGameView.BRONZE_POINTS, BOGameView.BONUS_POINTS);
				normalFinalScore = computeScore(normalQuestions,
											currentTotalAnswers, currentRightAnswers,
											normalTimeTested, BOGameView.SILVER_POINTS, BOGameView.BONUS_POINTS);
				finalScore = easyFinalScore + normalFinalScore;
				break;
			case BOGameView.HARD:
				// The player ended on the hard level after finishing
				// the easy and normal levels.
				bonusLevel = BOScoresBrainLevelEntity.SILVER;
				_rightAnswers = easyRightAnswers + normalRightAnswers + currentRightAnswers;
				totalAnswers = easyTotalAnswers + normalTotalAnswers + currentTotalAnswers;
				easyFinalScore = computeScore(easyQuestions,
											easyTotalAnswers, easyRightAnswers,
											easyTimeTested, BOGameView.BRONZE_POINTS, BOGameView.BONUS_POINTS);
				normalFinalScore = computeScore(normalQuestions,
											normalTotalAnswers,	normalRightAnswers,
											normalTimeTested, BOGameView.SILVER_POINTS, BOGameView.BONUS_POINTS);
				hardFinalScore = computeScore(hardQuestions, currentTotalAnswers,
											currentRightAnswers,
											hardTimeTested, BOGameView.GOLD_POINTS, BOGameView.BONUS_POINTS);
				finalScore = easyFinalScore + normalFinalScore + hardFinalScore;
				break;
			case BOGameView.VERY_HARD:
				// The player passed the easy, normal and hard levels and
				// ended on the very hard level.
				bonusLevel = BOScoresBrainLevelEntity.GOLD;
				_rightAnswers = easyRightAnswers + normalRightAnswers
							+ hardRightAnswers + currentRightAnswers;
				totalAnswers = easyTotalAnswers + normalTotalAnswers
							+ hardTotalAnswers + currentTotalAnswers;
				easyFinalScore = computeScore(easyQuestions,
										easyTotalAnswers, easyRightAnswers,
										easyTimeTested, BOGameView.BRONZE_POINTS, BOGameView.BONUS_POINTS);
				normalFinalScore = computeScore(normalQuestions,
										normalTotalAnswers,	normalRightAnswers,
										normalTimeTested, BOGameView.SILVER_POINTS, BOGameView.BONUS_POINTS);
				hardFinalScore = computeScore(hardQuestions,
										hardTotalAnswers, hardRightAnswers,
										hardTimeTested, BOGameView.GOLD_POINTS, BOGameView.BONUS_POINTS);
				// Very hard replaces the plain sum with a capped total built by
				// computeVeryHardScore.
				finalScore = computeVeryHardScore(easyFinalScore,
													normalFinalScore,
													hardFinalScore,
													currentRightAnswers);
				break;
		}
		// Calculate total percentage.
		if (totalAnswers != 0)
			rightAnswers = _rightAnswers * 100 / totalAnswers;
	}
	
	/**
	 * Score = right/answered * right/questions * totalLevelPoints, truncated, plus timeElapsed *
	 * maxCompensationPoints. Example: 10 questions, 8 answered, 6 right, 200 points gives 0.75 *
	 * 0.6 * 200 = 90. With no answers, the float division gives NaN and the int cast turns it into
	 * 0, leaving only the time part.
	 */
	private int computeScore(int totalQuestions,
			int totalAnswers, int rightAnswers, 
			float timeElapsed, int totalLevelPoints,
			int maxCompensationPoints) {
		// Right answers fraction of total of answers given.
		float rightOfAnswered = 1.0f * rightAnswers / totalAnswers;
		// Right answers fraction of total possible right answers.
		float rightOfQuestions = 1.0f * rightAnswers / totalQuestions;
		// Compute score and add the time compensation.
		return (int) ((int) (rightOfAnswered * rightOfQuestions * totalLevelPoints) + timeElapsed * maxCompensationPoints);
	}
	
	/**
	 * Caps the first three levels at 922 and fills the remaining 78 up to 1000 from very hard
	 * right answers. Writes the finalScore field as well as returning it.
	 */
	private int computeVeryHardScore(int easyFinalScore, int normalFinalScore, 
							int hardFinalScore, int veryHardRightAnswers) {
		// Score = min(easyFinalScore + normalFinalScore + hardFinalScore, 922)
		// 			+ points awarded for each very hard right answer.
		finalScore = easyFinalScore + normalFinalScore + hardFinalScore;
		if (finalScore >= BOGameView.PERFECT_PERFOMANCE_POINTS) {
			finalScore = BOGameView.PERFECT_PERFOMANCE_POINTS;
		}
		// Each right answer awards a fraction of the remaining of 78 points,
		// at least 1 point.
		int scoreAcc = 0;
		while(veryHardRightAnswers > 0) {
			// Each answer earns veryHardScoreFactor of what is left of 78, truncated, with a
			// minimum of 1. With factor 0.5 that gives 39, 19, 10, 5 and so on. Because of the
			// minimum, the sum can pass 78; the cap below keeps the total at most 1000.
			int acc = (int) ((BOGameView.VERY_HARD_POINTS - scoreAcc) * veryHardScoreFactor);
			if (acc <= 1)
				acc = 1;
			finalScore += acc;
			scoreAcc += acc;
			--veryHardRightAnswers;
		}
		if (finalScore > BOGameView.TOTAL_POINTS) {
			finalScore = BOGameView.TOTAL_POINTS;
		}
		
		switch (gameView.gameID) {
			default:
				break;
		}
		return finalScore;
	}
	
}
