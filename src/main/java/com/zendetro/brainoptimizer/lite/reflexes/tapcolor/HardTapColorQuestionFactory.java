/*
 * Builds the six rounds of the hard tap-colour game, each showing two different target colours
 * side by side above a grid of 5 columns and 6 rows. createQuestion draws both targets from a
 * shrinking colour list and adds three right squares per target. It then fills the remaining cells
 * with random decoys, shuffles them and places them row by row. As in the other factories, the
 * constructor takes its sizes from TapColor's loaded square sprite and screen fields.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class HardTapColorQuestionFactory implements BOFactory<TapColorQuestion> {

	private static final int COLUMNS = 5;
	private static final int LINES = 6;
	private static final int NUMBER_OF_COLORS = 8;
	private static final int TOTAL_RIGHT_QUESTIONS = 4;
	private static final int MIN_RIGHT_ANSWERS = TOTAL_RIGHT_QUESTIONS - 1;
	private static final int MAX_RIGHT_ANSWERS = TOTAL_RIGHT_QUESTIONS;
	private static final int TOTAL_SQUARES = COLUMNS * LINES;
	private static final int TOTAL_QUESTIONS = 6;
	private static final int TOTAL_SQUARE_QUESTIONS = 2;
	
	private int squareSpriteWidth;
	private int squareSpriteHeight;
	private int centerY;
	private int squareSpace;
	
	public HardTapColorQuestionFactory() {
		super();
		squareSpriteWidth = TapColor.squareSprite.getWidth() / NUMBER_OF_COLORS;
		squareSpriteHeight = TapColor.squareSprite.getHeight();
		centerY = (int) (TapColor.screenHeight / 2 + TapColor.QUESTION_VERTICAL_CENTER_OFFSET * TapColor.scaleFactor * TapColor.screenDensity);
		squareSpace = (int) (TapColor.SQUARES_SPACE * TapColor.scaleFactor * TapColor.screenDensity);
	}
	
	@Override
	public Queue<TapColorQuestion> generateQuestions() {
		Queue<TapColorQuestion> allQuestions = new ArrayBlockingQueue<>(TOTAL_QUESTIONS);
		for (int i = 0; i < TOTAL_QUESTIONS; i++) {
			allQuestions.add(createQuestion());
		}
		return allQuestions;
	}
	
	private TapColorQuestion createQuestion() {
		final Random rnd = new Random();
		// COLUMNS / 2 is integer 2, plus .5 gives 2.5 widths, and the four gaps give two gaps on
		// each side of the middle. The six rows span three heights and 2.5 gaps above and below
		// centerY.
		final int answerLeft = (int) (TapColor.screenWidth / 2
				- squareSpriteWidth * ((COLUMNS / 2) + .5f)
				- squareSpace * 2f);
		final int answerTop = (int) (centerY
				- squareSpriteHeight * (LINES / 2f)
				- squareSpace * 2.5f);

		// The pair of targets starts one width plus one gap left of the middle, and each next
		// target moves right by one width plus two gaps.
		int questionLeft = TapColor.screenWidth / 2 
				- squareSpriteWidth * TOTAL_SQUARE_QUESTIONS / 2
				- squareSpace * TOTAL_SQUARE_QUESTIONS / 2;
		final int questionTop = (int) (answerTop - squareSpriteHeight * 1.6f);

		final List<TapColorSquareQuestion> allSquareQuestions = new ArrayList<>(TOTAL_SQUARE_QUESTIONS);
		final List<TapColorSquare> allSquares = new ArrayList<>(TOTAL_SQUARES);
		
		// Removing each picked colour from this list makes the two targets different.
		final List<TapColorSquare.Color> possibleColors = new ArrayList<>(NUMBER_OF_COLORS);
		possibleColors.add(TapColorSquare.Color.GREEN);
		possibleColors.add(TapColorSquare.Color.RED);
		possibleColors.add(TapColorSquare.Color.YELLOW);
		possibleColors.add(TapColorSquare.Color.PINK);
		possibleColors.add(TapColorSquare.Color.BLUE);
		possibleColors.add(TapColorSquare.Color.ORANGE);
		possibleColors.add(TapColorSquare.Color.SILVER);
		possibleColors.add(TapColorSquare.Color.LIGHT_BLUE);

		int nRightAnswers = 0;
		
		int nSquareQuestions = TOTAL_SQUARE_QUESTIONS;
		while (nSquareQuestions-- > 0) {
			final int choice = rnd.nextInt(possibleColors.size());
			TapColorSquare.Color questionColor = possibleColors.get(choice);
			possibleColors.remove(choice);
			allSquareQuestions.add(new TapColorSquareQuestion(questionColor, questionLeft, questionTop));
			// MAX - MIN is 1 and nextInt(1) is always 0, so each target gets exactly 3 right
			// squares. That makes 6 in all and leaves 24 decoy cells.
			nRightAnswers = rnd.nextInt(MAX_RIGHT_ANSWERS - MIN_RIGHT_ANSWERS) + MIN_RIGHT_ANSWERS;
			while (nRightAnswers-- > 0) {
				allSquares.add(new TapColorSquare(questionColor, TapColorSquare.Direction.UP, true));
			}
			questionLeft += squareSpriteWidth + squareSpace * 2;
		}
		// Read back from the list because the countdown left the variable at -1; this is now the
		// total over both targets.
		nRightAnswers = allSquares.size();
		
		int stillAvailabe = TOTAL_SQUARES - nRightAnswers;
		
		while (stillAvailabe-- > 0) {
			TapColorSquare.Color color = randomColor();
			// A decoy matching either target colour points DOWN so it never looks like a right
			// square. hasImagined records that case and skips the random direction given to other
			// colours.
			boolean hasImagined = false;
			for (TapColorSquareQuestion question : allSquareQuestions) {
				TapColorSquare.Color questionColor = question.getColor();
				if (color == questionColor) {
					allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.DOWN, false));
					hasImagined = true;
					break;
				}
			}
			if (!hasImagined) {
				if (rnd.nextBoolean()) {
					allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.UP, false));
				} else {
					allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.DOWN, false));
				}
			}
		}
		
		// After the shuffle the list is walked from its last element, row by row, giving each of
		// the 30 squares one cell at answerLeft + j×(width+gap), answerTop + i×(height+gap).
		Collections.shuffle(allSquares);
		int counter = TOTAL_SQUARES - 1;
		for (int i = 0; i < LINES; i++) {
			for (int j = 0; j < COLUMNS; j++) {
				final TapColorSquare square = allSquares.get(counter);
				square.setCenterPosition(answerLeft + squareSpriteWidth * j + squareSpace * j, answerTop + squareSpriteHeight * i + squareSpace * i);
				counter--;
			}
		}
		
		return new TapColorQuestion(allSquareQuestions, allSquares, nRightAnswers);
	}
	
	/**
	 * Picks one of the eight colours uniformly with a fresh Random; nextInt(8) returns 0 to 7, so
	 * the default branch is not reached.
	 */
	private TapColorSquare.Color randomColor() {
		TapColorSquare.Color color;
		final Random rnd = new Random();
		switch (rnd.nextInt(NUMBER_OF_COLORS)) {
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
		default:
			color = TapColorSquare.Color.GREEN;
			break;
		}
		return color;
	}

	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
