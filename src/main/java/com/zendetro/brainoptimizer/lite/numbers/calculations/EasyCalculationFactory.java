/*
 * Produces the easy level's question queue: eight sums, subtractions and multiplications in random
 * order, then five more in fixed order, thirteen in all. The play state polls this queue and
 * treats getTotalRightAnswers as the number of right answers that ends the level.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class EasyCalculationFactory implements BOFactory<Calculation> {

	public final static int TOTAL_QUESTIONS = 13;
	public final static int TOTAL_RIGHT_QUESTIONS = 8;
	private static final int EXTRA_QUESTIONS = 5;
	private static final int TOTAL_SUMS = 3;
	private static final int SS_A_RANGE_MIN = 1;
	private static final int SS_A_RANGE_MAX = 9;
	private static final int SS_B_RANGE_MIN = 0;
	private static final int SS_B_RANGE_MAX = 9;
	private static final int TOTAL_SUBS = 3;
	private static final int TOTAL_MUL = 2;
	private static final int MUL_A_RANGE_MIN = 1;
	private static final int MUL_A_RANGE_MAX = 5;
	private static final int MUL_B_RANGE_MIN = 0;
	private static final int MUL_B_RANGE_MAX = 3;
	/**
	 * Both collections are filled in place on each call, so an instance supports one call; a
	 * second call would push a fourteenth item into the full queue.
	 */
	List<Calculation> buildList = new ArrayList<Calculation>(TOTAL_QUESTIONS);
	/**
	 * Bounded to exactly TOTAL_QUESTIONS. add throws IllegalStateException once it is full, and
	 * the 8 shuffled plus 5 extra questions fill it completely.
	 */
	Queue<Calculation> easyCalculations = new ArrayBlockingQueue<Calculation>(
			TOTAL_QUESTIONS);

	@Override
	public Queue<Calculation> generateQuestions() {
		for (int i = 0; i < TOTAL_SUMS; i++) {
			buildList.add(new Sum(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
					SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_SUBS; i++) {
			buildList.add(new Sub(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
					SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_MUL; i++) {
			buildList.add(new Multiplication(MUL_A_RANGE_MIN,
					MUL_A_RANGE_MAX, MUL_B_RANGE_MIN, MUL_B_RANGE_MAX));
		}

		// Shuffles by repeatedly picking a random remaining index and moving that entry to the
		// queue until the list is empty.
		int listSize = buildList.size();
		Calculation aCalculation;
		while (!buildList.isEmpty()) {
			Random rnd = new Random();
			int index = rnd.nextInt(listSize);
			aCalculation = buildList.get(index);
			easyCalculations.add(aCalculation);
			buildList.remove(aCalculation);
			listSize = buildList.size();
		}

		//Add the extra questions after the shuffled ones
		easyCalculations.add(new Sum(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
				SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		// These follow the shuffled ones and are reached only after the first eight have been
		// polled.
		easyCalculations.add(new Sum(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
				SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		easyCalculations.add(new Sub(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
				SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		easyCalculations.add(new Sub(SS_A_RANGE_MIN, SS_A_RANGE_MAX,
				SS_B_RANGE_MIN, SS_B_RANGE_MAX));
		easyCalculations.add(new Multiplication(MUL_A_RANGE_MIN,
				MUL_A_RANGE_MAX, MUL_B_RANGE_MIN, MUL_B_RANGE_MAX));

		return easyCalculations;
	}

	@Override
	public int getTotalRightAnswers() {
		// Equals the eight shuffled questions, so the play state levels up on the eighth right
		// answer.
		return TOTAL_RIGHT_QUESTIONS;
	}

}
