/*
 * Builds a batch of six grid puzzles for this difficulty. Each puzzle shows two distinct target
 * colours above a 6×6 grid and adds upward-triangle answer squares in those colours. Random
 * non-answer squares fill the rest, and the grid is shuffled and centred on screen. Sizes come
 * from shared TapColor sprite and screen values read when the factory is constructed.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardTapColorQuestionFactory implements BOFactory<TapColorQuestion>{

	private static final int TOTAL_SQUARE_QUESTIONS = 2;
	private static final int MIN_RIGHT_ANSWERS = 4;
	private static final int MAX_RIGHT_ANSWERS = 5;
	private static final int LINES = 6;
	private static final int COLUMNS = 6;
	private static final int TOTAL_SQUARES = LINES * COLUMNS;
	private static final int TOTAL_QUESTIONS = 6;
	private static final int TOTAL_RIGHT_QUESTIONS = 4;
	private static final int NUMBER_OF_COLORS = 8;

	private int squareSpriteWidth = TapColor.squareSprite.getWidth() / 8;
	private int squareSpriteHeight = TapColor.squareSprite.getHeight();
	/**
	 * This is the grid's vertical centre: half the screen height shifted by the scaled,
	 * density-adjusted question offset.
	 */
	private int centerY = (int) (TapColor.screenHeight / 2 + TapColor.QUESTION_VERTICAL_CENTER_OFFSET * TapColor.scaleFactor * TapColor.screenDensity);
	private int squareSpace = (int) (TapColor.SQUARES_SPACE * TapColor.scaleFactor * TapColor.screenDensity);

	@Override
	public Queue<TapColorQuestion> generateQuestions() {
		// The capacity equals the question count, so the queue is exactly full after the loop.
		Queue<TapColorQuestion> allQuestions = new ArrayBlockingQueue<TapColorQuestion>(TOTAL_QUESTIONS);
		for (int i = 0; i < TOTAL_QUESTIONS; i++) {
			allQuestions.add(createQuestion());
		}
		
		return allQuestions;
	}

	private TapColorQuestion createQuestion() {
		Random rnd = new Random();

		//create the squares
		int nSquareQuestions = TOTAL_SQUARE_QUESTIONS;
		// The grid is six frames and five gaps wide, so it starts 3 frames plus 2.5 gaps left of
		// the screen centre; an 800-pixel screen with 100-pixel frames and 10-pixel gaps gives a
		// grid from 75 to 725.
		int answerLeft = (int) (TapColor.screenWidth / 2 - 3 * squareSpriteWidth - 2.5f * squareSpace);
		int answerTop = (int) (centerY - 3 * squareSpriteHeight - 2.5f * squareSpace);
		// Centres the target row, which is two frames plus two gaps wide to match the per-target
		// step below; it sits 1.6 frame heights above the grid, leaving a 0.6-height gap.
		int questionLeft = TapColor.screenWidth / 2 - nSquareQuestions * squareSpriteWidth / 2 - nSquareQuestions * squareSpace / 2;
		int questionTop = (int) (answerTop - 1.6f * squareSpriteHeight);

		List<TapColorSquareQuestion> allSquareQuestions = new ArrayList<TapColorSquareQuestion>(TOTAL_SQUARE_QUESTIONS);
		List<TapColorSquare> allSquares = new ArrayList<TapColorSquare>(TOTAL_SQUARES);
		List<TapColorSquare.Color> possibleColors = new ArrayList<TapColorSquare.Color>(NUMBER_OF_COLORS);
		possibleColors.add(TapColorSquare.Color.GREEN);
		possibleColors.add(TapColorSquare.Color.RED);
		possibleColors.add(TapColorSquare.Color.YELLOW);
		possibleColors.add(TapColorSquare.Color.PINK);
		possibleColors.add(TapColorSquare.Color.BLUE);
		possibleColors.add(TapColorSquare.Color.ORANGE);
		possibleColors.add(TapColorSquare.Color.SILVER);
		possibleColors.add(TapColorSquare.Color.LIGHT_BLUE);
		while (nSquareQuestions-- > 0) {
			int colorIndex = rnd.nextInt(possibleColors.size());
			TapColorSquare.Color questionColor = possibleColors.get(colorIndex);
			// Removing the drawn colour guarantees that the two target colours differ.
			possibleColors.remove(colorIndex);
			allSquareQuestions.add(new TapColorSquareQuestion(questionColor, questionLeft, questionTop));

			// nextInt(1) always returns 0, so each target colour gets exactly 4 answer squares, 8
			// in all.
			int nRightAnswers = rnd.nextInt(MAX_RIGHT_ANSWERS - MIN_RIGHT_ANSWERS) + MIN_RIGHT_ANSWERS;
			while (nRightAnswers-- > 0) {
				allSquares.add(new TapColorSquare(questionColor, TapColorSquare.Direction.UP, true));
			}
			questionLeft += squareSpriteWidth + squareSpace * 2;
		}

		int nRightAnswers = allSquares.size();
		// 36 cells minus 8 answers leaves 28 filler squares.
		int nWrongAnswers = TOTAL_SQUARES - nRightAnswers;

		while (nWrongAnswers-- > 0) {
			TapColorSquare.Color answerColor = randomColor();
			boolean isQuestionColor = false;
			// A filler in a target colour always points DOWN, so only UP squares of a target
			// colour are answers; fillers in other colours point a random way.
			for (TapColorSquareQuestion question : allSquareQuestions) {
				TapColorSquare.Color questionColor = question.getColor();
				if (answerColor == questionColor) {
					allSquares.add(new TapColorSquare(answerColor, TapColorSquare.Direction.DOWN, false));
					isQuestionColor = true;
					break;
				}
			}

			if (!isQuestionColor) {
				if (rnd.nextBoolean()) {
					allSquares.add(new TapColorSquare(answerColor, TapColorSquare.Direction.UP, false));
				} else {
					allSquares.add(new TapColorSquare(answerColor, TapColorSquare.Direction.DOWN, false));
				}
			}
		}

		Collections.shuffle(allSquares);

		//set the rectangles
		int index = TOTAL_SQUARES - 1;
		// Positions are assigned from the end of the shuffled list, row by row; cell (i, j) gets
		// the left edge answerLeft + j × (frame width + gap) and the top answerTop + i × (frame
		// height + gap).
		for (int i = 0; i < LINES; i++) {
			for (int j = 0; j < COLUMNS; j++) {
				TapColorSquare square = allSquares.get(index--);
				square.setCenterPosition(j * squareSpriteWidth + answerLeft + j * squareSpace,
										 i * squareSpriteHeight + answerTop + i * squareSpace);
			}
		}

		return new TapColorQuestion(allSquareQuestions, allSquares, nRightAnswers);
	}

	/**
	 * Draws uniformly over the eight colours in enum order; repeats are allowed, and the result
	 * may match a target colour.
	 */
	private TapColorSquare.Color randomColor() {
		TapColorSquare.Color color = TapColorSquare.Color.GREEN;
		Random rnd = new Random();
		switch(rnd.nextInt(NUMBER_OF_COLORS)) {
		case 0:
			color = TapColorSquare.Color.GREEN;
			break;
		case 1:
			color = TapColorSquare.Color.RED;
			break;
		case 2:
			color = TapColorSquare.Color.YELLOW;
			break;
		case 3:
			color = TapColorSquare.Color.PINK;
			break;
		case 4:
			color = TapColorSquare.Color.BLUE;
			break;
		case 5:
			color = TapColorSquare.Color.ORANGE;
			break;
		case 6:
			color = TapColorSquare.Color.SILVER;
			break;
		case 7:
			color = TapColorSquare.Color.LIGHT_BLUE;
			break;
		}
		return color;
	}

	/**
	 * Returns the fixed constant 4, not a count taken from the generated questions.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
