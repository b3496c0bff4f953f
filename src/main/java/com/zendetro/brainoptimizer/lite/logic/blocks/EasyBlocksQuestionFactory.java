/*
 * Builds the easy question set by drawing five distinct puzzles at random from ten easy puzzle
 * classes. Each puzzle has 8 squares, and a right answer needs 2 blocks placed.
 * getTotalRightAnswers reports the 3 right answers a player needs to leave the easy level.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_0;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_1;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_2;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_3;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_4;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_5;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_6;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_7;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_8;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Easy_9;
import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class EasyBlocksQuestionFactory implements BOFactory<BlocksQuestion> {
	
	/*
	 * Attributes for control puzzles received. Change them if necessary.
	 */
	private static final int PUZZLE_NUMBER_OF_SQUARES = 8;
	/**
	 * Also the capacity of the returned queue. It must not exceed NUMBER_OF_PUZZLES, because with
	 * the list empty, nextInt(0) throws.
	 */
	private static final int PUZZLE_NUMBER_OF_QUESTIONS = 5;
	private static final int NUMBER_OF_PUZZLES = 10;
	/**
	 * Right answers needed to leave the level; the play state uses it as the level target and hud
	 * bar length.
	 */
	private static int TOTAL_RIGHT_QUESTIONS = 3;
	
	/*
	 * Attributes for needed configuration for each puzzle. Check each one
	 * to know if you have to change them.
	 */
	private static final int PUZZLE_NUMBER_OF_RIGHT_ANSWERS = 2;
	
	@Override
	public Queue<BlocksQuestion> generateQuestions() {
		// Capacity equals the question count; the play state appends answered questions back only
		// after polling one, so the queue stays within capacity.
		Queue<BlocksQuestion> allQuestions = new ArrayBlockingQueue<BlocksQuestion>(PUZZLE_NUMBER_OF_QUESTIONS);
				
		// Indices of the puzzles not yet chosen; each draw shrinks it by one.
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
			// Drawing a position and then removing it gives sampling without repeats. If
			// nextInt(10) returns 3, value 3 is removed and the next draw picks from the nine
			// left. remove(int) works by position and returns the removed value, which the switch
			// maps to a puzzle class.
			puzzleNumber = rnd.nextInt(remainingPuzzles.size());
			switch(remainingPuzzles.remove(puzzleNumber)) {
			case 0:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_0(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 1:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_1(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 2:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_2(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 3:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_3(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 4:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_4(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 5:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_5(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 6:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_6(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 7:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_7(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 8:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_8(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			case 9:
				allQuestions.add(new BlocksQuestion(new Puzzle_Easy_9(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
				break;
			}
		}

		return allQuestions;
	}

	/**
	 * Returns the fixed level target, not a count taken from the generated questions.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
