/*
 * Builds the easy round, a queue of five questions. The first two have two symbol pairs and the
 * last three have three. Each pair is a TYPE_A and a TYPE_B circle with the same symbol, placed in
 * opposite columns. Column positions and spacing are read from Circles screen and scale fields
 * when the factory is built, and the button height is read each time a question is made, so both
 * must be set first. Rows are shuffled in each column, so a pair's two circles need not share a
 * row.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/***
 * Generate easy circles questions
 */

public class EasyCircleQuestionFactory implements BOFactory<CirclesQuestion> {
	private static final int NUMBER_OF_QUESTIONS_2 = 2;
	private static final int NUMBER_OF_QUESTIONS_3 = 3;
	private static final int TOTAL_QUESTIONS = NUMBER_OF_QUESTIONS_2 + NUMBER_OF_QUESTIONS_3;
	private static final int TOTAL_RIGHT_QUESTIONS = NUMBER_OF_QUESTIONS_2 + NUMBER_OF_QUESTIONS_3;
	private static final int NUMBER_OF_SYMBOLS = 10;
	private int numberOfConnections;
	/**
	 * These values are pixels: design units times the scale factor times screen density. The
	 * columns sit 132 units either side of the screen middle, and the question block is centred 30
	 * units below it.
	 */
	private float circleVerticalSpace = Circles.scaleFactor * 18f * Circles.screenDensity;
	private float leftCenterX = Circles.screenWidth / 2 - Circles.scaleFactor * 132f * Circles.screenDensity;
	private float rightCenterX = Circles.screenWidth / 2 + Circles.scaleFactor * 132f * Circles.screenDensity;
	private float questionVerticalCenter = Circles.screenHeight / 2 + Circles.scaleFactor * 30f * Circles.screenDensity;

	@Override
	public Queue<CirclesQuestion> generateQuestions() {
		// Capacity is exactly the five questions added below, so ArrayBlockingQueue.add would
		// throw if more were added.
		Queue<CirclesQuestion> allQuestions = new ArrayBlockingQueue<CirclesQuestion>(TOTAL_QUESTIONS);
		int i;
		for (i = 0; i < NUMBER_OF_QUESTIONS_2; i++) {
			allQuestions.add(createQuestion2());
		}
		for (i = 0; i < NUMBER_OF_QUESTIONS_3; i++) {
			allQuestions.add(createQuestion3());
		}
		return allQuestions;
	}

	/***
	 * Creates 2 connections question
	 * 
	 * @return
	 */
	private CirclesQuestion createQuestion2() {
		numberOfConnections = 2;
		List<Integer> symbols = new ArrayList<Integer>();
		// getHeight returns an int, so halving truncates before the value widens to float: a
		// 41-pixel button gives 20.
		float buttonHalfHeight = Circles.circleButton.getHeight() / 2;
		int i;
		for (i = 0; i < NUMBER_OF_SYMBOLS; i++) {
			symbols.add(i);
		}
		List<Integer> allLeftCenterY = new ArrayList<Integer>(3);
		List<Integer> allRightCenterY = new ArrayList<Integer>(3);
		// The first row lies one half height and two spaces above the question centre. With centre
		// 400, half height 20 and space 18, the rows are 344 and 402, one button height plus one
		// space apart.
		int centerY = (int) (questionVerticalCenter - buttonHalfHeight - (2 * circleVerticalSpace));
		for (i = 0; i < numberOfConnections; i++) {
			allLeftCenterY.add(centerY);
			allRightCenterY.add(centerY);
			centerY += 2 * buttonHalfHeight + circleVerticalSpace;
		}
		// Left and right rows are shuffled separately, so a pair's two circles can end up on
		// different rows.
		Collections.shuffle(allLeftCenterY);
		Collections.shuffle(allRightCenterY);
		Random rnd = new Random();
		List<Circle> allCircles = new ArrayList<Circle>(NUMBER_OF_SYMBOLS);
		for (i = 0; i < numberOfConnections; i++) {
			Circle circleA;
			Circle circleB;
			// The drawn symbol is removed from the list, so no two pairs in one question share a
			// symbol.
			int symbol = symbols.remove(rnd.nextInt(symbols.size()));
			// nextInt(4) > 1 holds for 2 or 3, an even chance that TYPE_A goes on the left. Either
			// branch takes one row from each column, so both row lists are empty after the loop.
			if (rnd.nextInt(4) > 1) {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
				circleB = new Circle(Circle.Type.TYPE_B, symbol, (int) rightCenterX, allRightCenterY.remove(0));
			} else {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) rightCenterX, allRightCenterY.remove(0));
				circleB = new Circle(Circle.Type.TYPE_B, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
			}
			// Circles are stored as consecutive A, B pairs.
			allCircles.add(circleA);
			allCircles.add(circleB);
		}
		return new CirclesQuestion(allCircles, numberOfConnections);
	}

	/***
	 * Creates 3 connections question
	 * 
	 * @return
	 */
	private CirclesQuestion createQuestion3() {
		numberOfConnections = 3;
		List<Integer> symbols = new ArrayList<Integer>();
		float buttonHalfHeight = Circles.circleButton.getHeight() / 2;
		int i;
		for (i = 0; i < NUMBER_OF_SYMBOLS; i++) {
			symbols.add(i);
		}
		List<Integer> allLeftCenterY = new ArrayList<Integer>(3);
		List<Integer> allRightCenterY = new ArrayList<Integer>(3);
		// Three rows start two half heights and two spaces above the centre: centre 400, half
		// height 20 and space 18 give rows 324, 382 and 440.
		int centerY = (int) (questionVerticalCenter - (2 * buttonHalfHeight) - (2 * circleVerticalSpace));
		for (i = 0; i < numberOfConnections; i++) {
			allLeftCenterY.add(centerY);
			allRightCenterY.add(centerY);
			centerY += 2 * buttonHalfHeight + circleVerticalSpace;
		}
		Collections.shuffle(allLeftCenterY);
		Collections.shuffle(allRightCenterY);
		Random rnd = new Random();

		List<Circle> allCircles = new ArrayList<Circle>(NUMBER_OF_SYMBOLS);
		for (i = 0; i < numberOfConnections; i++) {
			Circle circleA;
			Circle circleB;
			int symbol = symbols.remove(rnd.nextInt(symbols.size()));
			// nextInt(2) > 0 gives the same even left-or-right chance as the two-pair question.
			if (rnd.nextInt(2) > 0) {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
				circleB = new Circle(Circle.Type.TYPE_B, symbol, (int) rightCenterX, allRightCenterY.remove(0));
			} else {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) rightCenterX, allRightCenterY.remove(0));
				circleB = new Circle(Circle.Type.TYPE_B, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
			}
			allCircles.add(circleA);
			allCircles.add(circleB);
		}

		return new CirclesQuestion(allCircles, numberOfConnections);
	}

	@Override
	public int getTotalRightAnswers() {
		// Returns 5, the same as the number of questions queued.
		return TOTAL_RIGHT_QUESTIONS;
	}

}
