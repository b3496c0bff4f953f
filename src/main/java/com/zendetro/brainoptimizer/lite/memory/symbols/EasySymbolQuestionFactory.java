/*
 * Builds the easy round of a symbol-matching exercise: a queue of eight questions, each showing
 * one target shape above a cluster of candidate shapes, exactly one of which matches it. The
 * constructor reads the screen size, density, scale and shape bitmaps from static fields of
 * Symbols, so those must be set before an instance is made, and it fixes every on-screen
 * coordinate once. generateQuestions calls createQuestion once per question; createQuestion picks
 * the target and distinct distractors from six shapes, then hands the answers to one of two layout
 * methods. Each layout method shuffles the answers and places them in one of eight randomly chosen
 * arrangements around the cluster centre.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class EasySymbolQuestionFactory implements BOFactory<SymbolQuestion> {

	/**
	 * Number of arrangements in each layout method; rand.nextInt uses it as its bound, so it must
	 * match the switch cases 0 to 7 or some draws would leave the answers unpositioned.
	 */
	private static final int NUMBER_OF_CONFIGURATIONS = 8;
	/**
	 * createQuestion adds exactly one answer that reuses the target's bitmap, which is what this
	 * count describes.
	 */
	private static final int NUMBER_OF_RIGHT_ANSWERS = 1;
	private static final int NUMBER_OF_SYMBOLS = 6;
	/**
	 * Capacity of the ArrayBlockingQueue; ArrayBlockingQueue.add throws IllegalStateException when
	 * full, so it must be at least QUESTIONS_4_PIECES plus QUESTIONS_5_PIECES (3 + 5 = 8).
	 */
	private static final int TOTAL_QUESTIONS = 8;
	/**
	 * Reported by getTotalRightAnswers; it is a separate constant and is not computed from the
	 * eight questions queued.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = 5;
	private static final int QUESTIONS_4_PIECES = 3;
	private static final int QUESTIONS_5_PIECES = 5;
	/**
	 * Layout coordinates in pixels, computed once in the constructor and shared by every question
	 * this factory builds.
	 */
	private int centerX;
	private int centerY;
	private int questionCenterY;
	private int space;
	private int symbolDimension;
	private ArrayList<Bitmap> allSymbols;

	public EasySymbolQuestionFactory() {
		// Worked example with a 480x800 screen, density 1.5, scale 1 and a 480-pixel-wide circle:
		// centerX 240, centerY 400 + 42 = 442, questionCenterY 400 - 303 = 97, space 15,
		// symbolDimension 60.
		centerX = Symbols.screenWidth / 2;
		centerY = (Symbols.screenHeight / 2)
				+ (int) (28 * Symbols.screenDensity * Symbols.scaleFactor);
		questionCenterY = (Symbols.screenHeight / 2)
				+ (int) (-202 * Symbols.screenDensity * Symbols.scaleFactor);
		space = (int) (10 * Symbols.screenDensity * Symbols.scaleFactor);
		// Every shape is treated as having this size, taken from the circle bitmap's width; the
		// other five bitmaps are not measured.
		symbolDimension = Symbols.symbol_circle.getWidth() / 8;
		// The list holds six shapes, and createQuestion's hard-coded bounds of 6 rely on that
		// count.
		allSymbols = new ArrayList<Bitmap>(NUMBER_OF_SYMBOLS);
		allSymbols.add(Symbols.symbol_circle);
		allSymbols.add(Symbols.symbol_triangle);
		allSymbols.add(Symbols.symbol_square);
		allSymbols.add(Symbols.symbol_losangle);
		allSymbols.add(Symbols.symbol_pentagon);
		allSymbols.add(Symbols.symbol_hexagon);
	}

	@Override
	public Queue<SymbolQuestion> generateQuestions() {
		Queue<SymbolQuestion> symbolsQueue = new ArrayBlockingQueue<SymbolQuestion>(
				TOTAL_QUESTIONS);
		// Create 3 questions with 4 pieces, then 5 questions with 5 pieces
		int nPieces = 4;
		for (int i = 0; i < QUESTIONS_4_PIECES; i++) {
			symbolsQueue.add(createQuestion(nPieces));
		}
		nPieces = 5;
		for (int i = 0; i < QUESTIONS_5_PIECES; i++) {
			symbolsQueue.add(createQuestion(nPieces));
		}
		return symbolsQueue;
	}

	private SymbolQuestion createQuestion(int nAnswers) {
		Random rnd;
		// Works on a clone so the removals below only shrink the copy, leaving allSymbols with all
		// six shapes for the next question.
		ArrayList<Bitmap> symbolsBitmap = (ArrayList<Bitmap>) allSymbols
				.clone();
		int i;
		Bitmap questionBitmap;
		Symbol question;
		List<Symbol> answers = new ArrayList<Symbol>(nAnswers);

		rnd = new Random();
		// The bound 6 matches the six entries in the copied list, so any index drawn is valid.
		i = rnd.nextInt(6);

		questionBitmap = symbolsBitmap.get(i);
		symbolsBitmap.remove(i);
		// The first flag is true only for this displayed target; the second is true for the target
		// and its matching answer and false for distractors.
		question = new Symbol(questionBitmap, true, true);
		question.setPosition(centerX, questionCenterY);

		// The matching answer is added first, at index 0, and only reaches a random slot through
		// the shuffle in the layout method.
		answers.add(new Symbol(questionBitmap, false, true));
		for (int j = 1; j < nAnswers; j++) {
			// The bound 6 - j always equals the copy's current size, because one shape is removed
			// per step; for five answers the bounds go 5, 4, 3, 2, so the four distractors are
			// distinct and never the target.
			i = rnd.nextInt(6 - j);
			answers.add(new Symbol(symbolsBitmap.get(i), false, false));
			symbolsBitmap.remove(i);
		}

		// Any count other than 4 goes to the five-answer layout, which reads indices 0 to 4, so
		// callers pass only 4 or 5.
		if (nAnswers == 4) {
			sort4AnswersPosition(answers);
		} else {
			sort5AnswersPosition(answers);
		}

		return new SymbolQuestion(question, answers, NUMBER_OF_RIGHT_ANSWERS);
	}

	/**
	 * Positions four answers. A full step is space + symbolDimension and a half step is space / 2
	 * + symbolDimension / 2, both with integer division; with space 15 and symbolDimension 60 that
	 * is 75 and 7 + 30 = 37.
	 */
	private void sort4AnswersPosition(List<Symbol> answers) {
		int posX, posY;
		// Shuffling first makes the matching answer's slot random, since the cases always assign
		// slots in list order.
		Collections.shuffle(answers, new Random());
		Random rand = new Random();
		int value = rand.nextInt(NUMBER_OF_CONFIGURATIONS);
		switch (value) {
		// Two-by-two grid, half a step from the centre on both axes; in the example the boxes sit
		// at x 203 or 277 and y 405 or 479.
		case 0:
			// 1st Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			break;
		// Two rows of two, with the top row shifted a full step right of the bottom row.
		case 1:
			// 1st Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			break;
		// Two rows of two, with the top row shifted a full step left of the bottom row.
		case 2:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			break;
		// Three rows in a zigzag: one box top right, two side by side in the middle, one bottom
		// left.
		case 3:
			// 1st Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY + space + symbolDimension;
			answers.get(3).setPosition(posX, posY);
			break;
		// Three rows in a zigzag: one box top left, two in the middle, one bottom right.
		case 4:
			// 1st Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY + space + symbolDimension;
			answers.get(3).setPosition(posX, posY);
			break;
		// Three boxes across the top row and one centred below them.
		case 5:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			break;
		// One box centred on top and three across the bottom row.
		case 6:
			// 1st Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			break;
		// A cross with the centre left empty: above, left, right and below the cluster centre.
		case 7:
			// 1st Box
			posX = centerX;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX - space - symbolDimension;
			posY = centerY;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX + space + symbolDimension;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space + symbolDimension;
			answers.get(3).setPosition(posX, posY);
			break;
		}
	}

	/**
	 * Positions five answers, shuffling first for the same reason as the four-answer method and
	 * using the same full and half steps; each case fills indices 0 to 4.
	 */
	private void sort5AnswersPosition(List<Symbol> answers) {
		int posX, posY;
		Collections.shuffle(answers, new Random());
		Random rand = new Random();
		int value = rand.nextInt(NUMBER_OF_CONFIGURATIONS);
		switch (value) {
		// Plus shape: centre box with one above, below, left and right.
		case 0:
			// 1st Box
			posX = centerX;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX - space - symbolDimension;
			posY = centerY;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space + symbolDimension;
			posY = centerY;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX;
			posY = centerY + space + symbolDimension;
			answers.get(4).setPosition(posX, posY);
			break;
		// Two-by-two block on the top and middle rows, plus a fifth box below the right column.
		case 1:
			// 1st Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY + space + symbolDimension;
			answers.get(4).setPosition(posX, posY);
			break;
		// Two boxes on the top row, left and centre, above three across the bottom.
		case 2:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(4).setPosition(posX, posY);
			break;
		// Same block as case 1, with the fifth box below the left column instead.
		case 3:
			// 1st Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY - space - symbolDimension;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX + space / 2 + symbolDimension / 2;
			posY = centerY;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX - space / 2 - symbolDimension / 2;
			posY = centerY + space + symbolDimension;
			answers.get(4).setPosition(posX, posY);
			break;
		// Two boxes on the top row, centre and right, above three across the bottom.
		case 4:
			// 1st Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(4).setPosition(posX, posY);
			break;
		// Two boxes on the top row at the outer columns, above three across the bottom.
		case 5:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(4).setPosition(posX, posY);
			break;
		// Three across the top row, two below at the outer columns.
		case 6:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space / 2 - symbolDimension / 2;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space / 2 + symbolDimension / 2;
			answers.get(4).setPosition(posX, posY);
			break;
		// Four corners a full step out diagonally plus the centre, like the five on a die.
		case 7:
			// 1st Box
			posX = centerX - space - symbolDimension;
			posY = centerY - space - symbolDimension;
			answers.get(0).setPosition(posX, posY);
			// 2nd Box
			posX = centerX + space + symbolDimension;
			posY = centerY - space - symbolDimension;
			answers.get(1).setPosition(posX, posY);
			// 3rd Box
			posX = centerX;
			posY = centerY;
			answers.get(2).setPosition(posX, posY);
			// 4th Box
			posX = centerX - space - symbolDimension;
			posY = centerY + space + symbolDimension;
			answers.get(3).setPosition(posX, posY);
			// 5th Box
			posX = centerX + space + symbolDimension;
			posY = centerY + space + symbolDimension;
			answers.get(4).setPosition(posX, posY);
			break;
		}
	}

	@Override
	public int getTotalRightAnswers() {
		// Returns the constant five whatever generateQuestions built.
		return TOTAL_RIGHT_QUESTIONS;
	}
}
