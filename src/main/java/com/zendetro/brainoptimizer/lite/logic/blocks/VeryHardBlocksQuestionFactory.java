/*
 * Builds the question queue for a very-hard Blocks round by choosing five distinct puzzles at
 * random from eight puzzle classes. Each puzzle is built with sixteen squares and paired with four
 * right answers in a BlocksQuestion. getTotalRightAnswers returns the fixed goal of three.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks;

import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_0;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_1;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_2;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_3;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_4;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_5;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_6;
import com.zendetro.brainoptimizer.lite.logic.blocks.puzzles.Puzzle_Very_Hard_7;
import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardBlocksQuestionFactory implements BOFactory<BlocksQuestion> {
	
	/**
	 * Must match the case labels 0 to 7 below; a drawn number outside them adds no question.
	 */
	private static final int NUMBER_OF_PUZZLES = 8;
	
	private static final int PUZZLE_NUMBER_OF_SQUARES = 16;    // must be well aligned with the puzzles
	private static final int PUZZLE_NUMBER_OF_RIGHT_ANSWERS = 4;	// must be manually alligned with the puzzles
	
	/**
	 * Must stay at or below NUMBER_OF_PUZZLES; with 5 drawn from 8, three puzzles go unused in
	 * each round.
	 */
	private static final int PUZZLE_NUMBER_OF_QUESTIONS = 5;
	
	private static int TOTAL_RIGHT_QUESTIONS = 3;  // cannot be above the number of questions

	@Override 
	public Queue<BlocksQuestion> generateQuestions() {
	
		// Sized to hold exactly the five questions, so every add succeeds.
		Queue<BlocksQuestion> allQuestions = new ArrayBlockingQueue<BlocksQuestion>(PUZZLE_NUMBER_OF_QUESTIONS);

		ArrayList<Integer> remainingPuzzles = new ArrayList<Integer>(NUMBER_OF_PUZZLES);
		for (int i = 0; i < NUMBER_OF_PUZZLES; i++) {
			remainingPuzzles.add(i);
		}
		Random rnd = new Random();

		for (int i = 0; i < PUZZLE_NUMBER_OF_QUESTIONS; i++) {
			// Drawing an index and removing it samples without replacement. For example, from
			// [0..7], n = 7 picks puzzle 7 and leaves seven entries, so the next draw uses
			// nextInt(7).
			int n = rnd.nextInt(remainingPuzzles.size());
			int puzzleNumber = remainingPuzzles.remove(n);
			switch (puzzleNumber) {
				case 0:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_0(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 1:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_1(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 2:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_2(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 3:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_3(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 4:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_4(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 5:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_5(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 6:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_6(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				case 7:
					allQuestions.add(new BlocksQuestion(new Puzzle_Very_Hard_7(PUZZLE_NUMBER_OF_SQUARES), PUZZLE_NUMBER_OF_RIGHT_ANSWERS));
					break;
				// Unreachable while the remaining numbers are only 0 to 7.
				default:
					break;
				}
		}
		
		return allQuestions;
	}

	@Override
	public int getTotalRightAnswers() {
		// This is the static setting, independent of how many questions were actually queued.
		return TOTAL_RIGHT_QUESTIONS;
	}
	
}
