/*
 * Builds the hard question set: five distinct puzzles are drawn at random from ten hard puzzle
 * classes. Each puzzle has 12 squares, and a right answer needs 3 blocks placed.
 * getTotalRightAnswers reports the 3 right answers needed to move from hard to very hard.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_0;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_1;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_2;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_3;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_4;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_5;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_6;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_7;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_8;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Hard_9;
import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class HardBlocksQuestionFactory implements BOFactory<BlocksQuestion> {
	
	/*
	 * Attributes for control puzzles received. Change them if necessary. 
	 */
	private static final int PUZZLE_NUMBER_OF_SQUARES = 12;
	/**
	 * Also the capacity of the returned queue. It must stay at or below NUMBER_OF_PUZZLES, or
	 * nextInt(0) throws once the list is empty.
	 */
	private static final int PUZZLE_NUMBER_OF_QUESTIONS = 5;
	private static final int NUMBER_OF_PUZZLES = 10;
	/**
	 * Right answers needed to leave the hard level; the play state stores it as
	 * hardLevelQuestions.
	 */
	private static int TOTAL_RIGHT_QUESTIONS = 3;
	
	/*
	 * Attributes for needed configuration for each puzzle. Check each one
	 * to know if you have to change them.
	 */
	private static final int PUZZLE_NUMBER_OF_RIGHT_ANSWERS = 3;
	
	@Override
	public Queue<BlocksQuestion> generateQuestions() {
		// Bounded queue sized to the question count, which leaves room for the play state to
		// re-add each polled question.
		Queue<BlocksQuestion> allQuestions = new ArrayBlockingQueue<BlocksQuestion>(PUZZLE_NUMBER_OF_QUESTIONS);
		
		// Puzzle indices still available; each pick removes one, so no puzzle appears twice.
		ArrayList<Integer> remainingPuzzles = new ArrayList<Integer>(NUMBER_OF_PUZZLES);
		remainingPuzzles.add(0);
		remainingPuzzles.add(1);
		remainingPuzzles.add(2);
		remainingPuzzles.add(3);
		remainingPuzzles.add(4);
		remainingPuzzles.add(5);
		remainingPuzzles.add(6);
		remainingPuzzles.add(7);
		remainingPuzzles.add(8);
		remainingPuzzles.add(9);

		Random rnd = new Random();
		int puzzleNumber;
		for(int i=0; i<PUZZLE_NUMBER_OF_QUESTIONS; i++) {
			// The random position is taken from the shrinking list. After two picks, nextInt(8)
			// chooses among the eight remaining values, and remove(int) returns the value at that
			// position for the switch.
			puzzleNumber = rnd.nextInt(remainingPuzzles.size());
			switch(remainingPuzzles.remove(puzzleNumber)) {
			case 0:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_0(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 1:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_1(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 2:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_2(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 3:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_3(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 4:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_4(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 5:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_5(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 6:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_6(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 7:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_7(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 8:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_8(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 9:
				allQuestions.add(new BlocksQuestion(new Puzzle_Hard_9(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			}
		}

		return allQuestions;
	}

	/**
	 * Returns the fixed level target, independent of the generated questions.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
