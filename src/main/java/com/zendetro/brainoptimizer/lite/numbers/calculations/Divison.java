/*
 * Builds a division question whose dividend is a random multiple of the divisor, so the answer is
 * always a whole number.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import java.util.Random;

public class Divison extends Calculation {

	public Divison(int aRangeMin, int aRangeMax, int aDivisor) {
		generateCalculation(aRangeMin, aRangeMax, aDivisor, 0);
	}

	@Override
	protected void generateCalculation(int aRangeMin, int aRangeMax, int aDivisor, int trash) {
		Random rnd = new Random();
		// nextInt spans min to max inclusive; with range 3–9 and divisor 3, picking 5 gives 15 /
		// 3, answer 5.
		int aDividend = (rnd.nextInt(aRangeMax + 1 - aRangeMin) + aRangeMin) * aDivisor;
		answer = aDividend / aDivisor;
		setCalculationText(Integer.toString(aDividend), "/", Integer.toString(aDivisor));
	}

}
