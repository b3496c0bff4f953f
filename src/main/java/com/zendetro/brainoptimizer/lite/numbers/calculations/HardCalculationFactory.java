/*
 * Produces the hard level's queue: eight questions covering sums, subtractions, two multiplication
 * ranges and exact divisions by 3 and 4, shuffled, then four fixed extras, twelve in all. The play
 * state switches to this queue after the normal level and levels up again after
 * getTotalRightAnswers right answers.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class HardCalculationFactory implements BOFactory<Calculation> {

	/**
	 * Capacity of the queue: 8 shuffled questions plus 4 extras.
	 */
	public final static int TOTAL_QUESTIONS = 12;
	public final static int TOTAL_RIGHT_QUESTIONS = 8;
	private static final int EXTRA_QUESTIONS = 4;
	private static final int TOTAL_SUMS = 2;
	private static final int SUM_A_RANGE_MIN = 10;
	private static final int SUM_A_RANGE_MAX = 30;
	private static final int SUM_B_RANGE_MIN = 11;
	private static final int SUM_B_RANGE_MAX = 20;
	private static final int TOTAL_SUBS = 2;
	private static final int SUB_A_RANGE_MIN = 20;
	private static final int SUB_A_RANGE_MAX = 30;
	private static final int SUB_B_RANGE_MIN = 9;
	private static final int SUB_B_RANGE_MAX = 16;
	private static final int TOTAL_MULS1 = 1;
	private static final int MUL1_A_RANGE_MIN = 6;
	private static final int MUL1_A_RANGE_MAX = 10;
	private static final int MUL1_B_RANGE_MIN = 10;
	private static final int MUL1_B_RANGE_MAX = 11;
	private static final int TOTAL_MULS2 = 1;
	private static final int MUL2_A_RANGE_MIN = 6;
	private static final int MUL2_A_RANGE_MAX = 9;
	private static final int MUL2_B_RANGE_MIN = 7;
	private static final int MUL2_B_RANGE_MAX = 9;
	private static final int TOTAL_DIVS_BY_3 = 1;
	/**
	 * Divison multiplies a value from this range by the divisor, so dividends run from 9 to 27
	 * here and from 12 to 24 for the by-4 group below.
	 */
	private static final int DIV_BY_3_DIVISOR = 3;
	private static final int DIV_BY_3_RANGE_MIN = 3;
	private static final int DIV_BY_3_RANGE_MAX = 9;
	private static final int TOTAL_DIVS_BY_4 = 1;
	private static final int DIV_BY_4_DIVISOR = 4;
	private static final int DIV_BY_4_RANGE_MIN = 3;
	private static final int DIV_BY_4_RANGE_MAX = 6;
	/**
	 * Filled in place, so each instance supports a single generateQuestions call before the
	 * 12-slot queue is full.
	 */
	List<Calculation> buildList = new ArrayList<Calculation>(TOTAL_QUESTIONS);
	Queue<Calculation> hardCalculations = new ArrayBlockingQueue<Calculation>(
			TOTAL_QUESTIONS);

	@Override
	public Queue<Calculation> generateQuestions() {
		for (int i = 0; i < TOTAL_SUMS; i++) {
			buildList.add(new Sum(SUM_A_RANGE_MIN, SUM_A_RANGE_MAX,
					SUM_B_RANGE_MIN, SUM_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_SUBS; i++) {
			buildList.add(new Sub(SUB_A_RANGE_MIN, SUB_A_RANGE_MAX,
					SUB_B_RANGE_MIN, SUB_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_MULS1; i++) {
			buildList.add(new Multiplication(MUL1_A_RANGE_MIN,
					MUL1_A_RANGE_MAX, MUL1_B_RANGE_MIN, MUL1_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_MULS2; i++) {
			buildList.add(new Multiplication(MUL2_A_RANGE_MIN,
					MUL2_A_RANGE_MAX, MUL2_B_RANGE_MIN, MUL2_B_RANGE_MAX));
		}

		for (int i = 0; i < TOTAL_DIVS_BY_3; i++) {
			buildList.add(new Divison(DIV_BY_3_RANGE_MIN, DIV_BY_3_RANGE_MAX,
					DIV_BY_3_DIVISOR));
		}

		for (int i = 0; i < TOTAL_DIVS_BY_4; i++) {
			buildList.add(new Divison(DIV_BY_4_RANGE_MIN, DIV_BY_4_RANGE_MAX,
					DIV_BY_4_DIVISOR));
		}

		// Uses the same shuffle as the easy factory: a random remaining entry moves to the queue
		// until the list is empty.
		int listSize = buildList.size();
		Calculation aCalculation;
		while (!buildList.isEmpty()) {
			Random rnd = new Random();
			int index = rnd.nextInt(listSize);
			aCalculation = buildList.get(index);
			hardCalculations.add(aCalculation);
			buildList.remove(aCalculation);
			listSize = buildList.size();
		}

		//Add the extra questions after the shuffled ones
		hardCalculations.add(new Sum(SUM_A_RANGE_MIN, SUM_A_RANGE_MAX,
				SUM_B_RANGE_MIN, SUM_B_RANGE_MAX));
		// The extras reuse the sum, subtraction, first multiplication and by-3 division settings;
		// nothing from the second multiplication range or the by-4 group is added again.
		hardCalculations.add(new Sub(SUB_A_RANGE_MIN, SUB_A_RANGE_MAX,
				SUB_B_RANGE_MIN, SUB_B_RANGE_MAX));
		hardCalculations.add(new Multiplication(MUL1_A_RANGE_MIN,
				MUL1_A_RANGE_MAX, MUL1_B_RANGE_MIN, MUL1_B_RANGE_MAX));
		hardCalculations.add(new Divison(DIV_BY_3_RANGE_MIN, DIV_BY_3_RANGE_MAX,
				DIV_BY_3_DIVISOR));

		return hardCalculations;
	}

	@Override
	public int getTotalRightAnswers() {
		// Eight right answers, matching the shuffled set, end this level in the play state.
		return TOTAL_RIGHT_QUESTIONS;
	}

}
