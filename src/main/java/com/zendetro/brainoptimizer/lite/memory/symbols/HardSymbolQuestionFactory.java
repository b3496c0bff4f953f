/*
 * Builds a queue of eight symbol questions, each with one question shape placed above a grid of 10
 * or 12 answer shapes, one to three of which use the question's bitmap. generateQuestions calls
 * createQuestion three times with 10 answers and then five times with 12. createQuestion picks the
 * question shape and mixes copies of it with copies of the other five shapes. It then hands the
 * list to sort10AnswersPosition or sort12AnswersPosition, which shuffle it and write a screen
 * position into every answer Symbol. All layout values are read from the static fields of Symbols
 * when the factory is constructed, so those must already be set.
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

/**
 * allSymbols is the only state shared between questions, and createQuestion clones it before
 * removing anything, so each question starts from the same six shapes.
 */
public class HardSymbolQuestionFactory implements BOFactory<SymbolQuestion> {
	/**
	 * Total of questions to be generated
	 */
	private final static int TOTAL_QUESTIONS = 8;
	
	/**
	 * Total of right questions to be generated
	 */
	private final static int TOTAL_RIGHT_QUESTIONS = 5;
	
	/**
	 * Number of symbols to be used in questions
	 */
	private final static int NUMBER_OF_SYMBOLS = 6;
	
	/**
	 * Three 10-answer and five 12-answer questions add up to TOTAL_QUESTIONS (8), the capacity of
	 * the queue; a larger sum would make ArrayBlockingQueue.add throw IllegalStateException.
	 */
	private final static int QUESTIONS_10_PIECES = 3;
	private final static int QUESTIONS_12_PIECES = 5;
	
	/**
	 * These values must match the number of case labels in sort10AnswersPosition (0 to 5) and
	 * sort12AnswersPosition (0 and 1); a larger value could draw a case with no layout, and no
	 * answer would get a position.
	 */
	private final static int NUMBER_OF_CONFIGURATIONS_10_PIECES = 6;
	private final static int NUMBER_OF_CONFIGURATIONS_12_PIECES = 2;
	
	/**
	 * The maximum number of right answers
	 */
	private final static int MAX_NUMBER_OF_RIGHT_ANSWERS = 3;
	
	/**
	 * Center coordinates of the answers area and of the question symbol
	 */
	private int centerX = Symbols.screenWidth/2;
	/**
	 * Offsets are multiplied by Symbols.screenDensity and Symbols.scaleFactor and truncated to
	 * int. For example, with density 2 and scale 1, centerY sits 56 px below the middle of the
	 * screen and questionCenterY sits 404 px above it.
	 */
	private int centerY = Symbols.screenHeight/2+(int)(28.0f * Symbols.screenDensity * Symbols.scaleFactor);
	private int questionCenterY = Symbols.screenHeight/2 + (int)(-202.0f * Symbols.screenDensity * Symbols.scaleFactor);
	
	/**
	 * Space between symbols
	 */
	private int space =  (int)(10.0f * Symbols.screenDensity * Symbols.scaleFactor);
	
	/**
	 * The dimension of a symbol
	 */
	private int symbolDimension = Symbols.symbol_circle.getWidth()/8;
	
	/**
	 * All symbols
	 */
	private ArrayList<Bitmap> allSymbols = new ArrayList<Bitmap>(NUMBER_OF_SYMBOLS);
		
	/**
	 * Field initializers run before this body, so Symbols.symbol_circle must be non-null here
	 * because its width is read. createQuestion chooses the question shape by index into this list
	 * of six, and the five shapes left over supply the wrong answers.
	 */
	public HardSymbolQuestionFactory() {
		
		allSymbols.add(Symbols.symbol_circle);
		allSymbols.add(Symbols.symbol_triangle);
		allSymbols.add(Symbols.symbol_square);
		allSymbols.add(Symbols.symbol_losangle);
		allSymbols.add(Symbols.symbol_pentagon);
		allSymbols.add(Symbols.symbol_hexagon);
	}
			
	/**
	 * The 10-answer questions are added first and the 12-answer ones after them, so a FIFO
	 * consumer of the ArrayBlockingQueue sees the smaller grids first.
	 */
	@Override
	public Queue<SymbolQuestion> generateQuestions() {
		
		Queue<SymbolQuestion> symbolsQueue = new ArrayBlockingQueue<SymbolQuestion>(TOTAL_QUESTIONS);
		
		// nPieces becomes totalAnswers in createQuestion, where exactly 10 selects the 10-slot
		// layouts and any other value selects the 12-slot ones.
		int nPieces = 10;
		
		for(int i=0; i<QUESTIONS_10_PIECES; i++) {					
			symbolsQueue.add(createQuestion(nPieces));
		}
		
		nPieces = 12;
		
		for(int i=0; i<QUESTIONS_12_PIECES; i++) {					
			symbolsQueue.add(createQuestion(nPieces));
		}
		
		return symbolsQueue;
	}
	
	/**
	 * Create a symbols question and set the position to each symbol
	 * 
	 * @param totalAnswers the number of symbols question should have
	 * 
	 * @return The symbols question
	 */	
	private SymbolQuestion createQuestion(int totalAnswers) {
		
		// A new Random is created on every call, so the choices are not reproducible from a seed.
		Random rnd = new Random();
		
		// Shallow copy, so the remove below takes the question bitmap out of this copy only and
		// leaves allSymbols whole for the next question.
		ArrayList<Bitmap> symbolsBitmap = (ArrayList<Bitmap>)allSymbols.clone();
		
		List<Symbol> answers = new ArrayList<Symbol>(totalAnswers);
		
		// An index from 0 to 5 picks the question shape; after the remove, symbolsBitmap holds the
		// other five shapes.
		int i = rnd.nextInt(symbolsBitmap.size());
		
		Bitmap questionBitmap = symbolsBitmap.get(i);
		
		symbolsBitmap.remove(i);
		
		// The question Symbol gets true for both flags. Right answers below get false, true and
		// wrong answers get false, false, so the last flag separates matching answers from
		// non-matching ones.
		Symbol question = new Symbol(questionBitmap,true,true);
		question.setPosition(centerX, questionCenterY);	

		// nextInt(3)+1 yields 1, 2 or 3 matching answers; the same count is passed to
		// SymbolQuestion.
		int nRightAnswers = rnd.nextInt(MAX_NUMBER_OF_RIGHT_ANSWERS)+1;
		
		//Right answers
		switch(nRightAnswers) {
		
		// Each case adds nRightAnswers copies of the question bitmap. These sit at the start of
		// answers until the sort method shuffles the list.
		case 1:
			answers.add(new Symbol(questionBitmap, false, true));
			break;
		case 2:
			answers.add(new Symbol(questionBitmap, false, true));
			answers.add(new Symbol(questionBitmap, false, true));
			break;
		case 3:
			answers.add(new Symbol(questionBitmap, false, true));
			answers.add(new Symbol(questionBitmap, false, true));
			answers.add(new Symbol(questionBitmap, false, true));
			break;
		}
		
		
		// The pool holds 15 bitmaps, each of the five non-question shapes three times. Drawing
		// without replacement caps any one wrong shape at three copies. The pool also never runs
		// out, since at most 11 wrong answers are needed (12 minus 1 right).
		ArrayList<Bitmap> symbolsAnswers = (ArrayList<Bitmap>)symbolsBitmap.clone();
		symbolsAnswers.addAll(symbolsBitmap);
		symbolsAnswers.addAll(symbolsBitmap);
		
		// The pool is shuffled here, and the loop below also draws random indices from it.
		Collections.shuffle(symbolsAnswers, new Random());
		
		//Wrong answers
		for(int j=0; j < totalAnswers-nRightAnswers; j++) {
						
			// Wrong answers fill the remaining slots; for example, 10 answers with 2 right ones
			// take 8 draws. Removing each drawn entry keeps the three-per-shape cap.
			i = rnd.nextInt(symbolsAnswers.size());
			answers.add(new Symbol(symbolsAnswers.get(i), false, false));
			symbolsAnswers.remove(i);
		}
		
		// Only 10 goes to the 10-slot layouts. Every other count goes to the 12-slot layouts,
		// which read indices up to 11, so totalAnswers must be 10 or 12.
		if(totalAnswers == 10) 
			sort10AnswersPosition(answers);
		else
			sort12AnswersPosition(answers);
		
		// The question Symbol was positioned above, and every answer was positioned by the sort
		// call, so the returned SymbolQuestion is ready to draw.
		return new SymbolQuestion(question,answers,nRightAnswers);		
	}
	
	/**
	 * Set the position to each answer symbol of the question. For this method we have six
	 * configurations and its picked randomly, for the questions with 10 symbols
	 * 
	 * @param answers the answers symbols to set the position
	 */
	private void sort10AnswersPosition(List<Symbol> answers) {
		
		// Shuffling before cells are assigned scatters the right answers, which createQuestion put
		// first, across random cells. The list must hold at least 10 entries because indices 0 to
		// 9 are read.
		Collections.shuffle(answers, new Random());
		
		Random rnd = new Random();
		
		int posX;
		int posY;
		
		// Each case puts the ten answers on cells of a grid whose neighbouring cells are
		// space+symbolDimension apart. Integer arithmetic applies, so space*3/2 means (space*3)/2.
		// For example, with space 20 and symbolDimension 60, four-column layouts use x =
		// centerX-120, -40, +40, +120 and rows y = centerY-80, centerY, centerY+80. Three-column
		// layouts swap the axes: x = centerX-80, centerX, centerX+80, with four rows at
		// centerY-120, -40, +40, +120.
		switch(rnd.nextInt(NUMBER_OF_CONFIGURATIONS_10_PIECES)) {
									
			// Four columns by three rows; the middle row leaves out its two outer cells.
			case 0:
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(9).setPosition(posX, posY);
				
				
				break;
				
			// Three columns by four rows; the top and bottom rows leave out the centre cell.
			case 1:
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(9).setPosition(posX, posY);
				
				break;				
								
			// Four columns by three rows; the top row leaves out the rightmost cell and the bottom
			// row the leftmost.
			case 2:
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(9).setPosition(posX, posY);
				
				break;
			// Three columns by four rows; the top row leaves out the left cell and the bottom row
			// the right.
			case 3:
				
				posX = centerX;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(9).setPosition(posX, posY);
				
				break;	
				
			// Four columns by three rows; the top row leaves out the leftmost cell and the bottom
			// row the rightmost.
			case 4:
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(9).setPosition(posX, posY);
				
				break;
				
			// Three columns by four rows; the top row leaves out the right cell and the bottom row
			// the left.
			case 5:
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(7).setPosition(posX, posY);
									
				posX = centerX;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(9).setPosition(posX, posY);
				
				break;		
		}
	}
	
	/**
	 * Set the position to each answer symbol of the question. For this method we have two
	 * configurations and its picked randomly, for the questions with 12 symbols
	 * 
	 * @param answers the answers symbols to set the position
	 */
	private void sort12AnswersPosition(List<Symbol> answers) {
		
		// The shuffle works as in sort10AnswersPosition, but this list must hold at least 12
		// entries because indices run to 11.
		Collections.shuffle(answers, new Random());
		
		Random rnd = new Random();
				
		int posX;
		int posY;
		
		// Both layouts use the same cell coordinates as sort10AnswersPosition, with no cell left
		// out.
		switch(rnd.nextInt(NUMBER_OF_CONFIGURATIONS_12_PIECES)) {
							
			// The full grid of four columns by three rows.
			case 0:
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY-space-symbolDimension;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(9).setPosition(posX, posY);
				
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(10).setPosition(posX, posY);
				
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY+space+symbolDimension;
				
				answers.get(11).setPosition(posX, posY);
				
				
				break;
				
			// The full grid of three columns by four rows.
			case 1:
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(0).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(1).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space*3/2-symbolDimension*3/2;
				
				answers.get(2).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(3).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(4).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				
				answers.get(5).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(6).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(7).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				
				answers.get(8).setPosition(posX, posY);
				
				posX = centerX-space-symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(9).setPosition(posX, posY);
				
				posX = centerX;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(10).setPosition(posX, posY);
				
				posX = centerX+space+symbolDimension;
				posY = centerY+space*3/2+symbolDimension*3/2;
				
				answers.get(11).setPosition(posX, posY);
				
				break;								
		}
	}
	
	/**
	 * Returns the fixed TOTAL_RIGHT_QUESTIONS (5). It is not counted from the generated questions,
	 * whose nRightAnswers vary from 1 to 3 each.
	 */
	@Override
	public int getTotalRightAnswers() {
		
		return TOTAL_RIGHT_QUESTIONS;
	}
	
}
