/*
 * Builds the rounds of a symbol-matching puzzle laid out on a 4x4 grid. generateQuestions asks
 * createQuestion for eight questions. Each question picks one of the six symbol bitmaps as the
 * target shown above the grid, adds two to four copies of it as matching answers and fills the
 * other cells with different symbols. sort16AnswersPosition then shuffles that list and gives
 * every cell its grid position. Layout values are read once in the constructor from the static
 * screen metrics and bitmaps in Symbols, which must already be set.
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

public class VeryHardSymbolQuestionFactory implements BOFactory<SymbolQuestion> {

	/**
	 * Questions per round; every one uses the sixteen-cell grid, and the value also sets
	 * TOTAL_QUESTIONS and so the queue capacity.
	 */
	private final static int QUESTIONS_16_PIECES = 8;
	
	private final static int TOTAL_QUESTIONS = QUESTIONS_16_PIECES;
	
	private final static int NUMBER_OF_SYMBOLS = 6;

	private int centerX;
	
	private int centerY;
	
	private int questionCenterY;
	
	private int space;
	
	private int symbolDimension;

	private ArrayList<Bitmap> allSymbols;
	
	/**
	 * Upper bound of matching answers; createQuestion draws the count from 2 up to this value
	 * inclusive.
	 */
	private final static int MAX_NUMBER_OF_RIGHT_ANSWERS = 4;

	public VeryHardSymbolQuestionFactory() {
		
		this.centerX = Symbols.screenWidth / 2;

		// The grid centre sits 28 scaled units below the screen middle, while questionCenterY puts
		// the target symbol 202 scaled units above it.
		this.centerY = Symbols.screenHeight / 2 + (int) (28 * Symbols.screenDensity * Symbols.scaleFactor);

		this.questionCenterY = Symbols.screenHeight / 2 + (int) (-202 * Symbols.screenDensity * Symbols.scaleFactor);

		this.space = (int) (10 * Symbols.screenDensity * Symbols.scaleFactor);
		
		// Cell size is one eighth of the circle bitmap's width; the grid offsets combine it with
		// space so neighbouring cells are space + symbolDimension apart.
		this.symbolDimension = Symbols.symbol_circle.getWidth() / 8;
		
		this.allSymbols = new ArrayList<Bitmap>(NUMBER_OF_SYMBOLS);

		this.allSymbols.add(Symbols.symbol_circle);
		this.allSymbols.add(Symbols.symbol_triangle);
		this.allSymbols.add(Symbols.symbol_square);
		this.allSymbols.add(Symbols.symbol_losangle);
		this.allSymbols.add(Symbols.symbol_pentagon);
		this.allSymbols.add(Symbols.symbol_hexagon);
	}
	
	public Queue<SymbolQuestion> generateQuestions() {

		// Capacity equals the loop count below; ArrayBlockingQueue.add throws
		// IllegalStateException once full, so a larger loop needs a matching capacity.
		Queue<SymbolQuestion> symbolsQueue = new ArrayBlockingQueue<SymbolQuestion>(
				TOTAL_QUESTIONS);

		// Passed to createQuestion as the answer count; sort16AnswersPosition reads indices 0 to
		// 15, so this must stay 16.
		int nPieces = 16;
		
		for (int i = 0; i < TOTAL_QUESTIONS; i++)
			symbolsQueue.add(createQuestion(nPieces));

		return symbolsQueue;
	}
	
	private SymbolQuestion createQuestion(int totalAnswers) {

		Random rnd = new Random();
		
		// Works on a copy so removing the chosen target leaves allSymbols intact for later
		// questions.
		ArrayList<Bitmap> symbolsBitmap = (ArrayList<Bitmap>) this.allSymbols.clone();
		
		List<Symbol> answers = new ArrayList<Symbol>(totalAnswers);
		
		int i = rnd.nextInt(symbolsBitmap.size());
		
		Bitmap questionBitmap = symbolsBitmap.get(i);
		
		// Removing the target here keeps it out of the pool that wrong answers are drawn from.
		symbolsBitmap.remove(i);
		
		// Only the target passes true as the second flag; answers pass false, with the third flag
		// true for matches and false for the others.
		Symbol question = new Symbol(questionBitmap, true, true);
		
		question.setPosition(this.centerX, this.questionCenterY);
		
		// between 2 and MAX_NUMBER_OF_RIGHT_ANSWERS right answers
		final int nRightAnswers = rnd.nextInt(MAX_NUMBER_OF_RIGHT_ANSWERS - 1) + 2;
		
		// The cases have no break and fall through, so the adds total nRightAnswers: 2 runs only
		// case 2 (two matches), 3 adds one then two, and 4 adds one, one, then two.
		switch (nRightAnswers) {
		case 4:
				answers.add(new Symbol(questionBitmap, false, true));

		case 3:
				answers.add(new Symbol(questionBitmap, false, true));

		case 2:
				answers.add(new Symbol(questionBitmap, false, true));
				answers.add(new Symbol(questionBitmap, false, true));
		}
		// The pool holds each of the five remaining symbols four times (clone plus three addAll,
		// 20 bitmaps), enough for the at most 14 wrong cells while keeping any one symbol to four
		// copies.
		ArrayList<Bitmap> symbolsAnswers = (ArrayList<Bitmap>) symbolsBitmap.clone();
		symbolsAnswers.addAll(symbolsBitmap);
		symbolsAnswers.addAll(symbolsBitmap);
		symbolsAnswers.addAll(symbolsBitmap);
		
		Collections.shuffle(symbolsAnswers, new Random());		
		
		// Draws without replacement; e.g. with 3 matches it takes 13 of the 20 pooled bitmaps,
		// giving 16 answers in total.
		for (int j = 0; j < totalAnswers - nRightAnswers; j++) {
			i = rnd.nextInt(symbolsAnswers.size());
			answers.add(new Symbol(symbolsAnswers.get(i), false, false));
			symbolsAnswers.remove(i);
		}
		
		// Needs at least 16 entries here; fewer throw IndexOutOfBoundsException, and only the
		// first 16 get a position.
		sort16AnswersPosition(answers);
		
		return new SymbolQuestion(question, answers, nRightAnswers);
	}
	
	/**
	 * Shuffles so the matches land in random cells, then places the answers row by row. Column and
	 * row offsets from the grid centre are ±(space/2 + symbolDimension/2) and ±(space*3/2 +
	 * symbolDimension*3/2); e.g. space 20 and symbolDimension 60 give offsets -120, -40, 40 and
	 * 120. Each half is truncated separately by integer division, so odd values can shift a cell
	 * by a pixel.
	 */
	private void sort16AnswersPosition(List<Symbol> answers) {
		
		Collections.shuffle(answers, new Random());
		
		int posX;
		int posY;
		
		// Top row, indices 0 to 3; the later blocks repeat the same four column offsets for rows
		// two to four.
		posX = this.centerX - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		posY = this.centerY - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		answers.get(0).setPosition(posX, posY);
		
		posX = this.centerX - this.space / 2 - this.symbolDimension / 2;
		posY = this.centerY - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		answers.get(1).setPosition(posX, posY);
		
		posX = this.centerX + this.space / 2 + this.symbolDimension / 2;
		posY = this.centerY - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		answers.get(2).setPosition(posX, posY);
		
		posX = this.centerX + this.space * 3 / 2 + this.symbolDimension * 3 / 2;
		posY = this.centerY - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		answers.get(3).setPosition(posX, posY);
		
		posX = this.centerX - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		posY = this.centerY - this.space / 2 - this.symbolDimension / 2;
		answers.get(4).setPosition(posX, posY);
		
		posX = this.centerX - this.space / 2 - this.symbolDimension / 2;
		posY = this.centerY - this.space / 2 - this.symbolDimension / 2;	
		answers.get(5).setPosition(posX, posY);
		
		posX = this.centerX + this.space / 2 + this.symbolDimension / 2;
		posY = this.centerY - this.space / 2 - this.symbolDimension / 2;		
		answers.get(6).setPosition(posX, posY);
		
		posX = this.centerX + this.space * 3 / 2 + this.symbolDimension * 3 / 2;
		posY = this.centerY - this.space / 2 - this.symbolDimension / 2;		
		answers.get(7).setPosition(posX, posY);
		
		posX = this.centerX - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		posY = this.centerY + this.space / 2 + this.symbolDimension / 2;
		answers.get(8).setPosition(posX, posY);
		
		posX = this.centerX - this.space / 2 - this.symbolDimension / 2;
		posY = this.centerY + this.space / 2 + this.symbolDimension / 2;		
		answers.get(9).setPosition(posX, posY);
		
		posX = this.centerX + this.space / 2 + this.symbolDimension / 2;
		posY = this.centerY + this.space / 2 + this.symbolDimension / 2;		
		answers.get(10).setPosition(posX, posY);

		posX = this.centerX + this.space * 3 / 2 + this.symbolDimension * 3 / 2;
		posY = this.centerY + this.space / 2 + this.symbolDimension / 2;		
		answers.get(11).setPosition(posX, posY);
		
		posX = this.centerX - this.space * 3 / 2 - this.symbolDimension * 3 / 2;
		posY = this.centerY + this.space * 3 / 2 + this.symbolDimension * 3 / 2;		
		answers.get(12).setPosition(posX, posY);
		
		posX = this.centerX - this.space / 2 - this.symbolDimension / 2;
		posY = this.centerY + this.space * 3 / 2 + this.symbolDimension * 3 / 2;		
		answers.get(13).setPosition(posX, posY);
		
		posX = this.centerX + this.space / 2 + this.symbolDimension / 2;
		posY = this.centerY + this.space * 3 / 2 + this.symbolDimension * 3 / 2;		
		answers.get(14).setPosition(posX, posY);
		
		posX = this.centerX + this.space * 3 / 2 + this.symbolDimension * 3 / 2;
		posY = this.centerY + this.space * 3 / 2 + this.symbolDimension * 3 / 2;		
		answers.get(15).setPosition(posX, posY);		
	}

	@Override
	public int getTotalRightAnswers() {
		return 0;
	}
}
