/*
 * Builds the question queue for a normal-difficulty Blocks round by drawing five different puzzles
 * at random, without repeats, from ten puzzle classes. Each puzzle is built with eight squares and
 * paired with two right answers in a BlocksQuestion. getTotalRightAnswers reports how many
 * questions count as the goal for the round.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_0;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_1;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_2;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_3;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_4;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_5;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_6;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_7;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_8;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Normal_9;
import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class NormalBlocksQuestionFactory implements BOFactory<BlocksQuestion> {

	/**
	 * Must equal the number of case labels in the switch; any drawn number without a case falls to
	 * default, and no question is added for it.
	 */
	private static final int NUMBER_OF_PUZZLES = 10;
	
	private static final int PUZZLE_NUMBER_OF_SQUARES = 8;    // must be well aligned with the puzzles
	private static final int PUZZLE_NUMBER_OF_RIGHT_ANSWERS = 2;	// must be manually alligned with the puzzles
	
	/**
	 * Also sets the queue capacity, and must not exceed NUMBER_OF_PUZZLES, or nextInt is called on
	 * an empty list.
	 */
	private static final int PUZZLE_NUMBER_OF_QUESTIONS = 5;
	
	private static int TOTAL_RIGHT_QUESTIONS = 3;  // cannot be above the number of questions
	
	@Override
	public Queue<BlocksQuestion> generateQuestions() {
		
		// The capacity equals the number of questions added, so the queue is exactly full when it
		// is returned.
		Queue<BlocksQuestion> allQuestions = new ArrayBlockingQueue<BlocksQuestion>(PUZZLE_NUMBER_OF_QUESTIONS);

		ArrayList<Integer> remainingPuzzles = new ArrayList<Integer>(NUMBER_OF_PUZZLES);
		for (int i = 0; i < NUMBER_OF_PUZZLES; i++) {
			remainingPuzzles.add(i);
		}
		Random rnd = new Random();

		for (int i = 0; i < PUZZLE_NUMBER_OF_QUESTIONS; i++) {
			// remove(int) takes the list index and returns the stored puzzle number, so no puzzle
			// repeats. For example, with [0..9] and n = 3, puzzle 3 is chosen and the list shrinks
			// to nine entries for the next draw.
			int n = rnd.nextInt(remainingPuzzles.size());
			int puzzleNumber = remainingPuzzles.remove(n);
			switch (puzzleNumber) {
				case 0:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_0(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 1:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_1(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 2:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_2(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 3:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_3(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 4:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_4(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 5:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_5(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 6:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_6(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 7:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_7(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 8:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_8(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 9:
					allQuestions.add(new BlocksQuestion(new Puzzle_Normal_9(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				// Cannot be reached while the list holds only the numbers 0 to 9.
				default:
					break;
				}
		}
		
		return allQuestions;
	}

	@Override
	public int getTotalRightAnswers() {
		// Returns the static count of 3, not the number of questions generated.
		return TOTAL_RIGHT_QUESTIONS;
	}
}
