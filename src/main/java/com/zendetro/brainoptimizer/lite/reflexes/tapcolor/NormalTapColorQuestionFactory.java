/*
 * Builds the six rounds of the normal tap-colour game. Each round shows one target colour above a
 * 5×5 grid. createQuestion picks the target and adds four or five right squares. It then fills the
 * remaining cells with random decoys, shuffles them and places them row by row. Sizes come from
 * TapColor's static sprite and screen fields, read once in the constructor, so the square sprite
 * must be loaded first.
 */
package com.zendetro.brainoptimizer.lite.reflexes.tapcolor;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class NormalTapColorQuestionFactory implements BOFactory<TapColorQuestion> {

	private static final int COLUMNS = 5;
	private static final int LINES = 5;
	private static final int NUMBER_OF_COLORS = 8;
	private static final int TOTAL_RIGHT_QUESTIONS = 5;
	private static final int MIN_RIGHT_ANSWERS = TOTAL_RIGHT_QUESTIONS - 1;
	private static final int MAX_RIGHT_ANSWERS = TOTAL_RIGHT_QUESTIONS + 1;
	private static final int TOTAL_SQUARES = COLUMNS * LINES;
	private static final int TOTAL_QUESTIONS = 6;
	private static final int TOTAL_SQUARE_QUESTIONS = 1;
	
	private int squareSpriteWidth;
	private int squareSpriteHeight;
	private int centerY;
	private int squareSpace;
	
	public NormalTapColorQuestionFactory() {
		super();
		// One square is the sprite strip's width divided by its eight colour frames; a 480-pixel
		// strip gives 60.
		squareSpriteWidth = TapColor.squareSprite.getWidth() / NUMBER_OF_COLORS;
		squareSpriteHeight = TapColor.squareSprite.getHeight();
		// The grid's centre line is half the screen height, moved by a fixed offset scaled for the
		// device's scale factor and density.
		centerY = (int) (TapColor.screenHeight / 2 + TapColor.QUESTION_VERTICAL_CENTER_OFFSET * TapColor.scaleFactor * TapColor.screenDensity);
		squareSpace = (int) (TapColor.SQUARES_SPACE * TapColor.scaleFactor * TapColor.screenDensity);
	}
	
	@Override
	public Queue<TapColorQuestion> generateQuestions() {
		// Capacity equals the number of rounds, so the six adds fill the queue exactly.
		Queue<TapColorQuestion> allQuestions = new ArrayBlockingQueue<>(TOTAL_QUESTIONS);
		for (int i = 0; i < TOTAL_QUESTIONS; i++) {
			allQuestions.add(createQuestion());
		}
		return allQuestions;
	}
	
	private TapColorQuestion createQuestion() {
		final Random rnd = new Random();
		// COLUMNS / 2 and LINES / 2 are integer 2, plus .5 gives 2.5 squares, and four gaps give
		// two per side. With a 480-pixel screen, 60-pixel squares and 10-pixel gaps, answerLeft is
		// 240 - 150 - 20 = 70.
		final int answerLeft = (int) (TapColor.screenWidth / 2
				- squareSpriteWidth * ((COLUMNS / 2) + .5f)
				- squareSpace * 2f);
		final int answerTop = (int) (centerY
				- squareSpriteHeight * ((LINES / 2) + .5f)
				- squareSpace * 2f);

		// The target square is centred horizontally, 1.6 square heights above the grid.
		int questionLeft = TapColor.screenWidth / 2 - squareSpriteWidth / 2;
		final int questionTop = (int) (answerTop - squareSpriteHeight * 1.6f);

		final List<TapColorSquareQuestion> allSquareQuestions = new ArrayList<>(TOTAL_SQUARE_QUESTIONS);
		final List<TapColorSquare> allSquares = new ArrayList<>(TOTAL_SQUARES);

		int nRightAnswers = 0;
		
		TapColorSquare.Color questionColor = randomColor();
		allSquareQuestions.add(new TapColorSquareQuestion(questionColor, questionLeft, questionTop));
		// nextInt(2) + 4 gives 4 or 5 right squares, leaving 21 or 20 decoy cells.
		nRightAnswers = rnd.nextInt(MAX_RIGHT_ANSWERS - MIN_RIGHT_ANSWERS) + MIN_RIGHT_ANSWERS;
		while (nRightAnswers-- > 0) {
			allSquares.add(new TapColorSquare(questionColor, TapColorSquare.Direction.UP, true));
		}
		// The countdown left the variable at -1, so the count is read back from the list, which so
		// far holds only right squares.
		nRightAnswers = allSquares.size();
		
		int stillAvailabe = TOTAL_SQUARES - nRightAnswers;

		for(int i =0; i<stillAvailabe;i++){
			final TapColorSquare.Color color = randomColor();
			// A decoy in the target colour always points DOWN, so only target-colour UP squares
			// are right; decoys in other colours get a random direction.
			if (color == questionColor) {
				allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.DOWN, false));
			} else {
				if (rnd.nextBoolean()) {
					allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.UP, false));
				} else {
					allSquares.add(new TapColorSquare(color, TapColorSquare.Direction.DOWN, false));
				}
			}
		}
		
		// After the shuffle the list is walked from its last element, giving each of the 25
		// squares one cell at answerLeft + j×(width+gap), answerTop + i×(height+gap).
		Collections.shuffle(allSquares);
		int counter = TOTAL_SQUARES - 1;
		for (int i = 0; i < LINES; i++) {
			for (int j = 0; j < COLUMNS; j++) {
				final TapColorSquare square = allSquares.get(counter);
				square.setCenterPosition(answerLeft + squareSpriteWidth * j +  squareSpace * j, 
						answerTop + squareSpriteHeight * i + squareSpace * i);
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
