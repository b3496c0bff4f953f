/*
 * Builds the normal round: six questions, each with three symbol pairs. Each pair is a plain
 * TYPE_A circle and a rotating TYPE_B circle with the same symbol, placed in opposite columns
 * chosen at random. Rows are shuffled in each column, so partners may sit on different rows.
 * Layout values come from Circles fields read at construction, and the button height is read for
 * each question.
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
 * Generate normal circles questions
 */
public class NormalCircleQuestionFactory implements BOFactory<CirclesQuestion> {
	private static final int NUMBER_OF_QUESTIONS_3 = 6;
	private static final int TOTAL_QUESTIONS = NUMBER_OF_QUESTIONS_3;
	/**
	 * The reported right-answer target is 5 of the six questions queued.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = 5;
	private static final int NUMBER_OF_SYMBOLS = 10;
	private int numberOfConnections;
	private float circleVerticalSpace = 18f * Circles.scaleFactor * Circles.screenDensity;
	private float leftCenterX = Circles.screenWidth / 2 - Circles.scaleFactor * 132f * Circles.screenDensity;
	private float rightCenterX = Circles.screenWidth / 2 + Circles.scaleFactor * 132f * Circles.screenDensity;
	private float questionVerticalCenter = Circles.screenHeight / 2 + Circles.scaleFactor * 30f * Circles.screenDensity;

	@Override
	public Queue<CirclesQuestion> generateQuestions() {
		Queue<CirclesQuestion> allQuestions = new ArrayBlockingQueue<CirclesQuestion>(TOTAL_QUESTIONS);
		for (int i = 0; i < NUMBER_OF_QUESTIONS_3; i++) {
			allQuestions.add(createQuestion3());
		}
		return allQuestions;
	}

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
		// Each column is shuffled on its own, so matching circles can land on different rows.
		Collections.shuffle(allLeftCenterY);
		Collections.shuffle(allRightCenterY);
		Random rnd = new Random();
		List<Circle> allCircles = new ArrayList<Circle>(NUMBER_OF_SYMBOLS);
		for (i = 0; i < numberOfConnections; i++) {
			Circle circleA;
			Circle circleB;
			int symbol = symbols.remove(rnd.nextInt(symbols.size()));
			// An even chance picks the column for TYPE_A. Either branch takes one row from each
			// list, so all three rows of both columns are used.
			if (rnd.nextInt(2) > 0) {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
				circleB = new RotatingCircle(Circle.Type.TYPE_B, symbol, (int) rightCenterX, allRightCenterY.remove(0));
			} else {
				circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) rightCenterX, allRightCenterY.remove(0));
				circleB = new RotatingCircle(Circle.Type.TYPE_B, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
			}
			allCircles.add(circleA);
			allCircles.add(circleB);
		}
		return new CirclesQuestion(allCircles, numberOfConnections);
	}

	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
