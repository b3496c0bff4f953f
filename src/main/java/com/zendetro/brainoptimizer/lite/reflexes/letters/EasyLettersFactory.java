/*
 * Builds the easy round's queue of twenty falling letters, each given a random colour. Every
 * letter starts at the same centre column and source height, and shares the same miss line and
 * speed constants. Letter reads its bitmap size at construction, so the static bitmaps in Letters
 * must already be set before generateQuestions is called.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class EasyLettersFactory implements BOFactory<Letter>{
	
	/*CONSTANTS*/
	private static final int NUMBER_OF_LETTERS = 20;
	private static final int TOTAL_RIGHT_ANSWERS = 16;
	private static final int NUMBER_OF_COLORS = 3;//Red, Green, Blue
	private static final int SPEED_MOD = 5;
	private static final int BOOST_SPEED_MOD = 7;
	public static final int BOOST_SPEED_ANSWERS = 6;
	
	private int centerX;
	private int sourceY;
	private int missedLineY;
	
	/**
	 * leftX and rightX are accepted but not stored, because easy letters only ever start from the
	 * centre column.
	 */
	public EasyLettersFactory(int leftX, int centerX, int rightX, int sourceY, int missedLineY) {
		this.centerX = centerX;
		this.sourceY = sourceY;
		this.missedLineY = missedLineY;
	}

	@Override
	public Queue<Letter> generateQuestions() {
		Queue<Letter> lettersQueue = new ArrayBlockingQueue<Letter>(NUMBER_OF_LETTERS);
		Random rnd = new Random();
		
		for(int i=0;i<NUMBER_OF_LETTERS;i++){
			// nextInt(3) returns 0 to 2, which match RED, BLUE and GREEN, so each pass adds one
			// letter. The queue therefore ends exactly at its capacity of NUMBER_OF_LETTERS, and a
			// further add would throw.
			switch (rnd.nextInt(NUMBER_OF_COLORS)) {
			case Letter.RED:
				lettersQueue.add(new Letter(Letters.redLetter, Letter.RED, 
						SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
			
			case Letter.BLUE:
				lettersQueue.add(new Letter(Letters.blueLetter, Letter.BLUE, 
						SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
				
			case Letter.GREEN:
				lettersQueue.add(new Letter(Letters.greenLetter, Letter.GREEN, 
						SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
				break;
			}
		}
		
		return lettersQueue;
	}

	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_ANSWERS;
	}

}
