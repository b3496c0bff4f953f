/*
 * Builds one round of 12 calculations. Eight of them (two sums, two subtractions, two products and
 * two divisions) are created and shuffled into the queue. Four fixed-order extras follow: a sum, a
 * subtraction, a product and a division by 2. The eight shuffled items match
 * TOTAL_RIGHT_QUESTIONS, and the extras fill the queue up to TOTAL_QUESTIONS.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class NormalCalculationFactory implements BOFactory<Calculation> {

	private static final int TOTAL_SUMS = 2;
	private static final int TOTAL_SUBS = 2;
	private static final int TOTAL_MUL1 = 1;
	private static final int TOTAL_MUL2 = 1;
	private static final int TOTAL_DIVS_BY_2 = 1;
	private static final int TOTAL_DIVS_BY_5 = 1;
	/**
	 * Also the capacity of the queue; ArrayBlockingQueue.add throws IllegalStateException once 12
	 * items are in it.
	 */
	public static final int TOTAL_QUESTIONS = 12;
	public static final int TOTAL_RIGHT_QUESTIONS = 8;
	private static final int EXTRA_QUESTIONS = 4;
	
	private static final int SUM_A_RANGE_MIN = 10;
	private static final int SUM_A_RANGE_MAX = 20;
	private static final int SUM_B_RANGE_MIN = 2;
	private static final int SUM_B_RANGE_MAX = 9;
	
	private static final int SUB_A_RANGE_MIN = 10;
	private static final int SUB_A_RANGE_MAX = 20;
	private static final int SUB_B_RANGE_MIN = 2;
	private static final int SUB_B_RANGE_MAX = 8;
	
	private static final int MUL1_A_RANGE_MIN = 4;
	private static final int MUL1_A_RANGE_MAX = 6;
	private static final int MUL1_B_RANGE_MIN = 4;
	private static final int MUL1_B_RANGE_MAX = 6;
	
	private static final int MUL2_A_RANGE_MIN = 6;
	private static final int MUL2_A_RANGE_MAX = 10;
	private static final int MUL2_B_RANGE_MIN = 2;
	private static final int MUL2_B_RANGE_MAX = 5;
	
	private static final int DIV_BY_2_RANGE_MIN = 2;
	private static final int DIV_BY_2_RANGE_MAX = 10;
	private static final int DIV_BY_2_DIVISOR = 2;
	
	private static final int DIV_BY_5_RANGE_MIN = 2;
	private static final int DIV_BY_5_RANGE_MAX = 5;
	private static final int DIV_BY_5_DIVISOR = 5;
	
	List<Calculation> buildList = new ArrayList<Calculation>(TOTAL_QUESTIONS);
	/**
	 * The same queue object is returned on every call, so a second call adds to whatever the
	 * caller left in it; any leftover item makes the twelfth add throw.
	 */
	Queue<Calculation> normalCalculations = new ArrayBlockingQueue<Calculation>(TOTAL_QUESTIONS);
	
	@Override
	public Queue<Calculation> generateQuestions() {
		
		for (int i = 0; i < TOTAL_SUMS; i++) {
			
			buildList.add(new Sum(	SUM_A_RANGE_MIN,
									SUM_A_RANGE_MAX,
									SUM_B_RANGE_MIN,
									SUM_B_RANGE_MAX));
		}
		
		for (int i = 0; i < TOTAL_SUBS; i++) {
			
			buildList.add(new Sub(	SUB_A_RANGE_MIN, 
									SUB_A_RANGE_MAX,
									SUB_B_RANGE_MIN,
									SUB_B_RANGE_MAX));
		}
		
		for (int i = 0; i < TOTAL_MUL1; i++) {
			
			buildList.add(new Multiplication(	MUL1_A_RANGE_MIN,
												MUL1_A_RANGE_MAX,
												MUL1_B_RANGE_MIN,
												MUL1_B_RANGE_MAX));
		}
		
		for (int i = 0; i < TOTAL_MUL2; i++) {
			
			buildList.add(new Multiplication(	MUL2_A_RANGE_MIN,
												MUL2_A_RANGE_MAX,
												MUL2_B_RANGE_MIN,
												MUL2_B_RANGE_MAX));
		}
		
		for (int i = 0; i < TOTAL_DIVS_BY_2; i++) {
			
			buildList.add(new Divison(	DIV_BY_2_RANGE_MIN,
										DIV_BY_2_RANGE_MAX,
										DIV_BY_2_DIVISOR));
		}
		
		for (int i = 0; i < TOTAL_DIVS_BY_5; i++) {
			
			buildList.add(new Divison(	DIV_BY_5_RANGE_MIN,
										DIV_BY_5_RANGE_MAX,
										DIV_BY_5_DIVISOR));
		}
		
		// Each pass picks a random index among the remaining items and moves that item to the
		// queue; with 8 items, nextInt(8) then nextInt(7) and so on, so each item is moved once.
		int listSize = buildList.size();
		Calculation c;
		
		// Move the calculations to the queue in random order
		while(!buildList.isEmpty()) {
			
			Random random = new Random();
			int rnd = random.nextInt(listSize);
			c = buildList.get(rnd);
			normalCalculations.add(c);
			buildList.remove(c);
			listSize = buildList.size();
		}
		
		// Appended after the shuffle, so these four always come last and in this order; the
		// product uses the MUL2 ranges.
		normalCalculations.add(new Sum(	SUM_A_RANGE_MIN,
				SUM_A_RANGE_MAX,
				SUM_B_RANGE_MIN,
				SUM_B_RANGE_MAX));
		normalCalculations.add(new Sub(	SUB_A_RANGE_MIN, 
				SUB_A_RANGE_MAX,
				SUB_B_RANGE_MIN,
				SUB_B_RANGE_MAX));
		normalCalculations.add(new Multiplication(	MUL2_A_RANGE_MIN,
				MUL2_A_RANGE_MAX,
				MUL2_B_RANGE_MIN,
				MUL2_B_RANGE_MAX));
		normalCalculations.add(new Divison(	DIV_BY_2_RANGE_MIN,
				DIV_BY_2_RANGE_MAX,
				DIV_BY_2_DIVISOR));
		
		
		return normalCalculations;
	}

	@Override
	public int getTotalRightAnswers() {
		// Equals the number of shuffled calculations, 2 + 2 + 1 + 1 + 1 + 1 = 8.
		return TOTAL_RIGHT_QUESTIONS;
	}

}
