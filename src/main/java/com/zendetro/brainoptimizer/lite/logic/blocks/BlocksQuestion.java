/*
 * Holds one puzzle and its draggable blocks. Touch events become block moves, and update decides
 * whether the player's placement is right or wrong. It also runs its own fade in, and a freeze
 * followed by a fade out. It reports isAnswered, isChecked and isFinished, so the caller can score
 * it once and swap to the next question. restart returns it to the unanswered, invisible state for
 * reuse.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle;

import java.util.Queue;

public class BlocksQuestion {
	
	// fade management
	private static final float ALPHA_INC = 1.75f;
	private static final int ALPHA_LIMIT = 255;
	/**
	 * Milliseconds the answered question stays fully visible before its fade out begins.
	 */
	private static final int FREEZE_TIME = 450;
	private int alpha;
	private boolean isFadeIn;
	private boolean isFadeOut;
	private boolean isFinished;
	private boolean isChecked;
	private long freezeTime;
	
	// Check status
	private boolean isBlockTouchedDown;
	private boolean isBlockReleased;
	private boolean isAnswered;
	private boolean isRight;
	
	// RIGHT ANSWERS
	private int totalRightAnswers;
	
	// Puzzle
	private Puzzle puzzle;
	/**
	 * Blocks currently dropped inside the puzzle; update compares this with totalRightAnswers to
	 * judge the answer.
	 */
	private int nBlocksOnPuzzle;
	
	// Blocks
	private Queue<Block> answers; 
	private Block currentBlock;
	private float lastMoveX;
	private float lastMoveY;
	
	// Time
	private long lastUpdateTime;
	private long currentUpdateTime;
	private long timeDiff;
	
	// Painter
	private Paint painter;

	public BlocksQuestion(Puzzle puzzle, int totalRightAnswers) {
		this.puzzle = puzzle;
		this.answers = puzzle.getAnswers();
		this.totalRightAnswers = totalRightAnswers;
		
		this.painter = new Paint();
		
		init();
	}
	
	public void init() {
		
		/* Check Status */
		isBlockReleased = false;
		isAnswered = false;
		isRight = false;
		isChecked = false;
		
		/* Fade status */
		isFadeIn = false;
		isFadeOut = false;
		isFinished = false;
		
		/* Puzzle status */
		nBlocksOnPuzzle = 0;
		
		/* Time */
		timeDiff = 0;
		freezeTime = 0;
		
		// Paint
		alpha = 0;
		painter.setAlpha(alpha);
	}
	
	/**
	 * Takes the first block in queue order that reports a hit. If none does, currentBlock ends
	 * null and later moves are ignored.
	 */
	public void touchDown(float x, float y) {
		if(isAnswered == false) {
			for(Block block : answers) {
				if(block.touchDown(x, y) == true) {
					lastMoveX = x;
					lastMoveY = y;
					currentBlock = block;
					isBlockTouchedDown = true;
					return;
				} else {
					currentBlock = null;
				}
			}
		}
	}
	
	public void move(float x, float y) {
		if(isAnswered == false) {
			if(currentBlock != null) {
				// Blocks move by the change from the previous touch point, which is updated even
				// when no block is selected.
				currentBlock.move(x-lastMoveX, y-lastMoveY);
			}
			lastMoveX = x;
			lastMoveY = y;
		}
	}
	
	public void touchUp() {
		if(isAnswered == false) {
			if(currentBlock != null) {
				isBlockReleased = true;
				if(puzzle.isBlockInPuzzle(currentBlock) == true) {
					// The isOnPuzzle checks keep the count from changing when a block is dropped
					// again on the same side.
					if(currentBlock.isOnPuzzle() == false) {
						currentBlock.onPuzzle();
						nBlocksOnPuzzle ++;
					}
				} else {
					if(currentBlock.isOnPuzzle() == true) {
						currentBlock.offPuzzle();
						nBlocksOnPuzzle --;
					}
				}
				currentBlock.touchUp();
				currentBlock = null;
			}
		}
	}
	
	public void update() {
		currentUpdateTime = System.currentTimeMillis();
		timeDiff = currentUpdateTime - lastUpdateTime;
		
		// Fade
		if(isFadeIn == true) {
			alpha += timeDiff * ALPHA_INC;
			if(alpha >= ALPHA_LIMIT) {
				alpha = ALPHA_LIMIT;
				isFadeIn = false;
			}
			painter.setAlpha(alpha);
		} else if(isFadeOut == true) {
			// Freeze time accumulates first. Once it passes 450 ms, the whole time gap of that
			// frame is applied to alpha.
			freezeTime += timeDiff;
			if(freezeTime > FREEZE_TIME) {
				alpha -= timeDiff * ALPHA_INC;
				if(alpha <= 0) {
					alpha = 0;
					isFadeOut = false;
					isFinished = true;
				}
				painter.setAlpha(alpha);
			}
		}
		
		// Touch down management
		if(isBlockTouchedDown == true && currentBlock != null) {
			// Moving the touched block to the tail makes draw, which walks answers in order, paint
			// it over the others.
			answers.remove(currentBlock);
			answers.add(currentBlock);
			isBlockTouchedDown = false;
		}
		
		// Touch up management
		if(isBlockReleased == true && nBlocksOnPuzzle >= totalRightAnswers) {
			isBlockReleased = false;
			if(puzzle.isFill(answers)) {
				isAnswered = true;
				if(nBlocksOnPuzzle == totalRightAnswers) {
					isRight = true;
					for(Block block : answers) {
						block.setRight();
					}
				} else {
					isRight = false;
					for(Block block : answers) {
						block.setWrong();
					}
				}
			}
		}

		lastUpdateTime = currentUpdateTime;
	}
	
	public void draw(Canvas canvas) {
		puzzle.draw(canvas, painter);
		for(Block block : answers) {
			block.draw(canvas, painter);
		}
	}
	
	public boolean isAnswered() {
		return isAnswered;
	}
	
	
	public boolean isRight() {
		return isRight;
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	/**
	 * lastUpdateTime is refreshed so the first fade step measures from now, not from an older
	 * update.
	 */
	public void fadeIn() {
		isChecked = false;
		lastUpdateTime = System.currentTimeMillis();
		isFadeIn = true;
	}
	
	public void fadeOut() {
		isChecked = true;
		lastUpdateTime = System.currentTimeMillis();
		freezeTime = 0;
		isFadeOut = true;
	}
	
	public void startVisible() {
		alpha = ALPHA_LIMIT;
		painter.setAlpha(alpha);
	}

	/**
	 * Resets this question, its puzzle and every block, leaving alpha at zero so the next fadeIn
	 * starts from invisible.
	 */
	public void restart() {
		init();
		puzzle.init();
		for(Block block : answers) {
			block.init();
		}
	}

}
