/*
 * Builds the hard round's queue of twenty-five random-colour letters. Each call picks one side
 * column, left or right, and then starts every letter at random from either the centre column or
 * that side column. The isSource flags report which columns the latest call used.
 * generateQuestions reads and writes instance fields, including centerX inside its loop, so calls
 * must not overlap.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class HardLettersFactory implements BOFactory<Letter>{

	/*CONSTANTS*/
	private static final int NUMBER_OF_LETTERS = 25;
	private static final int TOTAL_RIGHT_ANSWERS = 28;
	private static final int NUMBER_OF_COLORS = 3;//Red, Green, Blue
	public static final int SPEED_MOD = 7;
	public static final int BOOST_SPEED_MOD = 9;
	public static final int BOOST_SPEED_ANSWERS = 8;
	
	/**
	 * leftX and rightX are only used as candidates for bCenterX, the side column chosen per call.
	 */
	private int leftX;
	private int centerX;
	private int rightX;
	private int aCenterX;
	private int bCenterX;
	private int sourceY;
	private int missedLineY;
	
	private boolean isSourceLeft;
	private boolean isSourceCenter;
	private boolean isSourceRight;
	
	public HardLettersFactory(int leftX, int centerX, int rightX, int sourceY, int missedLineY) {
		this.centerX = centerX;
		this.leftX = leftX;
		this.rightX = rightX;
		this.sourceY = sourceY;
		this.missedLineY = missedLineY;
		isSourceLeft = false;
		isSourceCenter = false;
		isSourceRight = false;
	}

	@Override
	public Queue<Letter> generateQuestions() {
		Queue<Letter> lettersQueue = new ArrayBlockingQueue<Letter>(NUMBER_OF_LETTERS);
		Random rnd = new Random();
		
		// aCenterX saves the real centre before the letter loop starts overwriting centerX.
		aCenterX = centerX;
		isSourceCenter = true;
		// Only the side column picked by this call is flagged.
		isSourceLeft = false;
		isSourceRight = false;
		// NUMBER_OF_COLUMNS is 2, so the pick is 0 (LEAVE_LEFT) or 1 (LEAVE_RIGHT), and bCenterX
		// is always set.
		switch (rnd.nextInt(Letter.NUMBER_OF_COLUMNS)) {
		case Letter.LEAVE_LEFT:
			bCenterX = leftX;
			isSourceLeft = true;
			break;
		case Letter.LEAVE_RIGHT:
			bCenterX = rightX;
			isSourceRight = true;
			break;
		}
		for(int i=0;i<NUMBER_OF_LETTERS;i++){
			// The LEAVE_ constants are reused here as column indices: 0 starts the letter in the
			// centre and 1 starts it in the side column. If the right side was picked, each letter
			// starts at either centerX or rightX with equal odds.
			switch (rnd.nextInt(Letter.NUMBER_OF_DIRECTIONS)) {
			case Letter.LEAVE_LEFT:
				centerX = aCenterX;
				break;
			case Letter.LEAVE_RIGHT:
				centerX = bCenterX;
				break;
			}
			switch (rnd.nextInt(NUMBER_OF_COLORS)) {
			case Letter.RED:
				lettersQueue.add(new Letter(Letters.redLetter, Letter.RED, SPEED_MOD, 
						BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
			
			case Letter.BLUE:
				lettersQueue.add(new Letter(Letters.blueLetter, Letter.BLUE, SPEED_MOD, 
						BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
				
			case Letter.GREEN:
				lettersQueue.add(new Letter(Letters.greenLetter, Letter.GREEN, SPEED_MOD, 
						BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
			}
		}
		// The centre column goes back into centerX, where the next call reads it.
		centerX = aCenterX;
		
		return lettersQueue;
	}

	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_ANSWERS;
	}
	
	public boolean isSourceLeft(){
		return isSourceLeft;
	}
	
	public boolean isSourceCenter(){
		return isSourceCenter;
	}
	
	public boolean isSourceRight(){
		return isSourceRight;
	}
}
