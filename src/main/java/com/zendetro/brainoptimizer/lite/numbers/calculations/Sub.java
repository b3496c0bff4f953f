/*
 * Builds one subtraction question. It draws one number from each inclusive range in random order
 * and then puts the larger number first. It stores the difference as the answer and "n1 - n2" as
 * the text.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import java.util.Random;

public class Sub extends Calculation {
	
	public Sub(int aRangeMin, int aRangeMax, int bRangeMin, int bRangeMax) {
		
		generateCalculation(aRangeMin, aRangeMax, bRangeMin, bRangeMax);
	}
	
	@Override
	protected void generateCalculation(int aRangeMin, int aRangeMax, int bRangeMin, int bRangeMax) {
		
		// Generate random numbers
		Random rnd = new Random();
		int n1, n2, aux;
		
		// Switch order of numbers randomly
		if (rnd.nextInt(2) == 0) {
			
			n1 = rnd.nextInt((aRangeMax + 1) - aRangeMin) + aRangeMin;
			n2 = rnd.nextInt((bRangeMax + 1) - bRangeMin) + bRangeMin;
		}
		else {
			n2 = rnd.nextInt((aRangeMax + 1) - aRangeMin) + aRangeMin;
			n1 = rnd.nextInt((bRangeMax + 1) - bRangeMin) + bRangeMin;
		}
		
		// Ensure non-negative result
		if (n2 > n1) {
			
			aux = n2;
			n2 = n1;
			n1 = aux;
		}
		
		answer = n1 - n2;
		
		// Set calculation String
		setCalculationText(Integer.toString(n1), "-", Integer.toString(n2));
					
	}
}
