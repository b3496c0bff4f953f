/*
 * Holds one Tap Color question: target squares drawn over a background sprite, plus answer squares
 * the player taps. touchUp results feed checkAnswer, which marks the question answered once every
 * required right square is tapped or at the first wrong one, and colors all squares to match.
 * update drives alpha fades from frame-time deltas. The owning state calls fadeOut after scoring,
 * watches isFinished, then calls restart and fadeIn to reuse the object. One Paint's alpha is
 * shared by the background, targets and answer squares, so they fade together.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.List;

public class TapColorQuestion {
	
	private List<TapColorSquareQuestion> targetQuestions;
	private List<TapColorSquare> answerSquares;
	
	private boolean isAnswered;
	private boolean isRight;
	
	private Paint painter;
	
	private long lastUpdateTime;
	private long currentUpdateTime;
	private long timeDiff;
	private long freezeTime;
	private int alpha;
	private boolean isFadeIn;
	private boolean isFadeOut;
	private boolean isFinished;
	private boolean isChecked;
	private int nRightAnswers; // Counts the correct squares touched so far
	private int totalRightAnswers;
	
	private Bitmap questionBackgroundSprite;
	private int bckSpriteWidth;
	private int bckSpriteHeight;
	private Rect srcRect;
	private Rect dstRect;
	
	private static final float ALPHA_INC = 1.75f;
	private static final int ALPHA_LIMIT = 255;
	private static final int FREEZE_TIME = 450;

	public TapColorQuestion(List<TapColorSquareQuestion> targetQuestions, List<TapColorSquare> answerSquares, int totalRightAnswers) {
		this.targetQuestions = targetQuestions;
		this.answerSquares = answerSquares;
		this.totalRightAnswers = totalRightAnswers;	
		
		this.questionBackgroundSprite = TapColor.questionSprite;
		this.bckSpriteWidth = questionBackgroundSprite.getWidth();
		// The sprite stacks BACKGROUND_SPRITE_FRAMES frames vertically, so one frame's height is
		// the bitmap height divided by that count.
		this.bckSpriteHeight = questionBackgroundSprite.getHeight() / TapColor.BACKGROUND_SPRITE_FRAMES;
		
		painter = new Paint();			
		
		// The frame is chosen by target count: one target uses frame 0, two use frame 1, i.e.
		// source rows bckSpriteHeight to 2 * bckSpriteHeight. The list must be non-empty, which
		// get(0) below also needs.
		int spriteFrame = targetQuestions.size() - 1;
		srcRect = new Rect(0, bckSpriteHeight * spriteFrame , 
				bckSpriteWidth, bckSpriteHeight * spriteFrame + bckSpriteHeight);	
		int left = TapColor.screenWidth / 2 - bckSpriteWidth / 2;
		// Centred horizontally on the screen and vertically on the first target's centre.
		int top = targetQuestions.get(0).getCenterY() - bckSpriteHeight / 2;
		int right = TapColor.screenWidth / 2 + bckSpriteWidth / 2;
		int bottom = top + bckSpriteHeight;
		dstRect = new Rect(left, top, right, bottom);
		
		init();
	}
	
	private void init() {
		nRightAnswers = 0;
		timeDiff = 0;
		freezeTime = 0;
		alpha = 0;
		isAnswered = false;
		isFadeIn = false;
		isFadeOut = false;
		isFinished = false;
		isChecked = false;
		isRight = false;
		painter.setAlpha(alpha);
	}
	
	public void touchDown(float explicitX, float explicitY) {
		if (!isAnswered) {		
			for(TapColorSquare square : answerSquares) {
				// Only the first square that accepts the press receives it.
				if (square.touchDown(explicitX, explicitY)) {
					break;
				}
			}
		}
	}
	
	public void touchUp(float explicitX, float explicitY) {
		if (!isAnswered) {		
			// No break here: every square that reports a release is checked, so one release can
			// count more than one square.
			for(TapColorSquare square : answerSquares) {
				if (square.touchUp(explicitX, explicitY)) {
					checkAnswer(square);
				}
			}
		}
	}
	
	private void checkAnswer(TapColorSquare square) {
		// Right squares count toward totalRightAnswers, and the question is right only when all of
		// them are found; a single wrong square ends the question at once.
		if (square.isAnswer()) {
			nRightAnswers++;
			if (nRightAnswers == totalRightAnswers) {
				isAnswered = true;
				isRight = true;					
				// We color all the squares when the question
				// has been correctly answered
				for(TapColorSquare s : answerSquares) {
					s.setRight();
				}
			}
		} else {
			// If that square is not correct we show the status of all the squares, even those we didn't answer
			isAnswered = true;
			isRight = false;
			// We color all the squares when the question answer is wrong
			for(TapColorSquare s : answerSquares) {
				s.setWrong();
			}
		}
	}
	
	public void update() {
		currentUpdateTime = System.currentTimeMillis();
		timeDiff = currentUpdateTime - lastUpdateTime;
		if (isFadeIn) {
			// The int alpha keeps the truncated sum; e.g. a 16 ms frame adds 28, so a full fade-in
			// from 0 takes about 146 ms.
			alpha += timeDiff * ALPHA_INC;
			if (alpha >= ALPHA_LIMIT) {
				alpha = ALPHA_LIMIT;
				isFadeIn = false;							
			}
			painter.setAlpha(alpha);			
		} else if (isFadeOut) {
			// The answer stays at full alpha for FREEZE_TIME (450 ms) before fading; the fade-out
			// then runs at the same rate as the fade-in.
			freezeTime += timeDiff;
			if (freezeTime > FREEZE_TIME) {
				alpha -= timeDiff * ALPHA_INC;
				if (alpha <= 0) {
					alpha = 0;
					isFadeOut = false;
					isFinished = true;
				}
				painter.setAlpha(alpha);
			}
		}
		// Advanced on every call so timeDiff is the gap between frames; startVisible and fadeIn
		// reset it so an idle gap is not counted.
		lastUpdateTime = currentUpdateTime;			
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(questionBackgroundSprite, srcRect, dstRect, painter);
		for(TapColorSquareQuestion q : targetQuestions) {
			q.draw(canvas, painter);
		}
		for(TapColorSquare a : answerSquares) {
			a.draw(canvas, painter);
		}		
	}
		
	public void startVisible() {
		lastUpdateTime = System.currentTimeMillis();
		alpha = ALPHA_LIMIT;
		painter.setAlpha(alpha);
	}
	
	public void fadeIn() {
		lastUpdateTime = System.currentTimeMillis();
		isChecked = false;
		isFadeIn = true;
	}
	
	public void fadeOut() {
		// Setting isChecked here is what stops the play state from scoring this answer twice.
		isChecked = true;
		isFadeOut = true;
	}
	
	public boolean isRight() {
		return isRight;
	}
	
	public boolean isAnswered() {
		return isAnswered;
	}	
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public void restart() {
		// Alpha drops to 0 here, so the next fadeIn starts from transparent.
		init();
		for(TapColorSquare a : answerSquares) {
			a.init();
		}
	}
}
