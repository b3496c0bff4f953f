/*
 * Builds one multiplication question. It draws one number from each inclusive range and randomly
 * decides which of the two is shown first. It then stores the product as the answer and "n1 x n2"
 * as the text.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import java.util.Random;

public class Multiplication extends Calculation {

	public Multiplication(int aRangeMin, int aRangeMax, int bRangeMin, int bRangeMax) {
		
		generateCalculation(aRangeMin, aRangeMax, bRangeMin, bRangeMax);
	}
	
	@Override
	protected void generateCalculation(int aRangeMin, int aRangeMax, int bRangeMin, int bRangeMax) {
		
		// Generate random numbers
		Random rnd = new Random();
		int n1, n2;
		
		// Switch order of numbers randomly
		if (rnd.nextInt(2) == 0) {
			
			// nextInt((max + 1) - min) + min is inclusive at both ends, e.g. range 4..6 gives
			// nextInt(3) + 4, which is 4, 5 or 6.
			n1 = rnd.nextInt((aRangeMax + 1) - aRangeMin) + aRangeMin;
			n2 = rnd.nextInt((bRangeMax + 1) - bRangeMin) + bRangeMin;
		}
		else {
			n2 = rnd.nextInt((aRangeMax + 1) - aRangeMin) + aRangeMin;
			n1 = rnd.nextInt((bRangeMax + 1) - bRangeMin) + bRangeMin;
		}
		
		answer = n1 * n2;
		
		// Set calculation String
		setCalculationText(Integer.toString(n1), "x", Integer.toString(n2));
			
	}
}
