/*
 * Builds a fixed round of eight Symbols memory questions: three with six answer pieces, then five
 * with eight. For each question, one of the six shape bitmaps is picked as the target. One or two
 * matching answers are added, and the rest are filled from the other shapes, each appearing at
 * most twice. The answers are shuffled and placed in a randomly chosen grid around a point just
 * below the screen middle. Layout values are read from the Symbols statics when the factory is
 * created, so the bitmaps and screen metrics must already be set.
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

public class NormalSymbolQuestionFactory implements BOFactory<SymbolQuestion> {
	/**
	 * Number of distinct shapes, and also the answer count of the smaller questions.
	 */
	private final static int NUMBER_OF_SYMBOLS = 6;
	private static final int MAX_NUMBER_OF_RIGHT_ANSWERS = 2;
	/**
	 * These must match the number of cases in each layout switch. An index with no case would
	 * leave the answers without positions.
	 */
	private static final int NUMBER_OF_CONFIGURATIONS_6_PIECES = 2;
	private static final int NUMBER_OF_CONFIGURATIONS_8_PIECES = 4;
	/**
	 * 3 + 5 must equal TOTAL_QUESTIONS, the queue's capacity; an extra add on a full
	 * ArrayBlockingQueue throws IllegalStateException.
	 */
	private static final int QUESTIONS_6_PIECES = 3;
	private static final int QUESTIONS_8_PIECES = 5;
	private static final int TOTAL_QUESTIONS = 8;
	/**
	 * Returned as is by getTotalRightAnswers; it is not derived from the generated questions.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = 5;
	
	//configure answer position
	private int centerX = Symbols.screenWidth/2;
	/**
	 * Answer grid centre, 28 scaled dp below the screen middle; the target symbol is drawn 202
	 * scaled dp above the middle.
	 */
	private int centerY = Symbols.screenHeight/2+(int)(28*Symbols.screenDensity*Symbols.scaleFactor);
	private int questionCenterY = Symbols.screenHeight/2+(int)(-202*Symbols.screenDensity*Symbols.scaleFactor);
	private int space = (int)(10*Symbols.screenDensity*Symbols.scaleFactor);
	/**
	 * Grid pitch is space + symbolDimension. For example, density 2 and scale 1 give space 20, and
	 * a 640-wide circle bitmap gives 80, so the pitch is 100.
	 */
	private int symbolDimension = Symbols.symbol_circle.getWidth()/8;
	
	//constructor
	public NormalSymbolQuestionFactory() {
		super();
		// allSymbols is set by its field initializer before this body runs, even though it is
		// declared below. This order is the index order createQuestion draws from.
		allSymbols.add(Symbols.symbol_circle);
		allSymbols.add(Symbols.symbol_triangle);
		allSymbols.add(Symbols.symbol_square);
		allSymbols.add(Symbols.symbol_losangle);
		allSymbols.add(Symbols.symbol_pentagon);
		allSymbols.add(Symbols.symbol_hexagon);
	}

	//array to hold all symbols
	private ArrayList<Bitmap> allSymbols = new ArrayList<Bitmap>(NUMBER_OF_SYMBOLS);
	
	@Override
	public Queue<SymbolQuestion> generateQuestions() {
		int i = 0;
		int nPieces;
					
		// Capacity is exactly the number of questions added below.
		Queue<SymbolQuestion> symbolsQueue = new ArrayBlockingQueue<SymbolQuestion>(TOTAL_QUESTIONS);
		
		//create level 1 questions
		nPieces = NUMBER_OF_SYMBOLS;
		for (i = 0; i < QUESTIONS_6_PIECES; i++){
			symbolsQueue.add(createQuestion(nPieces));
		}
		
		//create level 2 questions
		nPieces = NUMBER_OF_SYMBOLS+2;
		for (i = 0; i < QUESTIONS_8_PIECES; i++){
			symbolsQueue.add(createQuestion(nPieces));
		}
		
		return symbolsQueue;
	}
	
	private SymbolQuestion createQuestion(int totalAnswers) {
		Symbol question;
		Bitmap questionBitmap;
		List<Symbol> answers;
		ArrayList<Bitmap> symbolsBitmap, symbolsAnswers;

		//generate random symbols array list
		Random rnd = new Random();
		// Works on a copy so removing the target does not shrink allSymbols for later questions.
		symbolsBitmap = (ArrayList<Bitmap>) allSymbols.clone();
		answers = new ArrayList<Symbol>(totalAnswers);
		
		//get a question
		int i = rnd.nextInt(symbolsBitmap.size());
		questionBitmap = symbolsBitmap.get(i);
		// Removing the target here keeps it out of the wrong-answer pool.
		symbolsBitmap.remove(i);
						
		// The third argument is true for the target and the right answers, and false for wrong
		// ones.
		question = new Symbol(questionBitmap, true, true);
		question.setPosition(centerX, questionCenterY);
		
		//get our answers, between 1 and the max right answers
		int nRightAnswers = rnd.nextInt(MAX_NUMBER_OF_RIGHT_ANSWERS)+1;
		
		// nextInt(2) + 1 yields only 1 or 2, so the switch covers every case.
		switch (nRightAnswers) {
			case 1:
				answers.add(new Symbol(questionBitmap, false, true));
				break;
			case 2:
				answers.add(new Symbol(questionBitmap, false, true));
				answers.add(new Symbol(questionBitmap, false, true));
				break;
		}
		
		//get wrong answers
		symbolsAnswers = (ArrayList<Bitmap>) symbolsBitmap.clone();
		// Two copies of each remaining shape: 5 bitmaps give 10 entries, enough for the at most 7
		// wrong answers, so no shape appears more than twice.
		symbolsAnswers.addAll(symbolsBitmap);
		
		Collections.shuffle(symbolsAnswers, new Random());
		
		// For example, 8 pieces with 2 right answers draw 6 wrong ones, each removed from the pool
		// so no entry is reused.
		for (int j = 0; j < totalAnswers-nRightAnswers; j++) {
			i = rnd.nextInt(symbolsAnswers.size());
			answers.add(new Symbol(symbolsAnswers.get(i), false, false));
			symbolsAnswers.remove(i);
		}
		
		// Any count other than 6 uses the eight-slot layouts, which read indexes 0 to 7.
		if (totalAnswers == 6) {
			sort6AnswersPosition(answers);
		}
		else {
			sort8AnswersPosition(answers);
		}
		
		return new SymbolQuestion(question, answers, nRightAnswers);
	}
	
	private void sort6AnswersPosition(List<Symbol> answers) {
		// Shuffling first puts the right answers in random slots; a layout is then chosen
		// uniformly from the configurations.
		final int configuration = NUMBER_OF_CONFIGURATIONS_6_PIECES;
		
		//shuffle symbols
		Collections.shuffle(answers, new Random());
		
		Random rnd = new Random();
		int i = rnd.nextInt(configuration);
		
		int posX;
		int posY;
		
		// Columns sit half a pitch either side of centerX and rows a full pitch apart. With
		// centerX 360 and pitch 100, the columns are at 310 and 410.
		switch (i) {
			//two columns of three
			case 0:
				
				//first symbol
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space-symbolDimension;
				answers.get(0).setPosition(posX, posY);
				
				//second symbol
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space-symbolDimension;
				answers.get(1).setPosition(posX, posY);
				
				//third symbol
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY;
				answers.get(2).setPosition(posX, posY);
				
				//fourth symbol
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY;
				answers.get(3).setPosition(posX, posY);
				
				//fifth symbol
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space+symbolDimension;
				answers.get(4).setPosition(posX, posY);
				
				//sixth symbol
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space+symbolDimension;
				answers.get(5).setPosition(posX, posY);
				
				break;
			//two rows of three
			case 1:
				//first symbol
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(0).setPosition(posX, posY);
				
				//second symbol
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(1).setPosition(posX, posY);
				
				//third symbol
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(2).setPosition(posX, posY);
				
				//fourth symbol
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(3).setPosition(posX, posY);
				
				//fifth symbol
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(4).setPosition(posX, posY);
				
				//sixth symbol
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(5).setPosition(posX, posY);
				break;
		}
	}
	
	private void sort8AnswersPosition(List<Symbol> answers) {
		final int configuration = NUMBER_OF_CONFIGURATIONS_8_PIECES;
		
		//shuffle symbols
		Collections.shuffle(answers, new Random());
				
		Random rnd = new Random();
		int i = rnd.nextInt(configuration);
		int k = 0;
		
		int posX;
		int posY;

		// Outer positions use space*3/2, evaluated as (space*3)/2. With space 20 and symbol size
		// 80, the columns land at 210, 310, 410 and 510 for centerX 360.
		switch (i) {
			//two rows of four
			case 0:
				//first symbol
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(0).setPosition(posX, posY);
				
				//second symbol
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(1).setPosition(posX, posY);
				
				//third symbol
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(2).setPosition(posX, posY);
				
				//fourth symbol
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(3).setPosition(posX, posY);
				
				//fifth symbol
				posX = centerX-space*3/2-symbolDimension*3/2;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(4).setPosition(posX, posY);
				
				//sixth symbol
				posX = centerX-space/2-symbolDimension/2;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(5).setPosition(posX, posY);
				
				//seventh symbol
				posX = centerX+space/2+symbolDimension/2;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(6).setPosition(posX, posY);
				
				//eighth symbol
				posX = centerX+space*3/2+symbolDimension*3/2;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(7).setPosition(posX, posY);
				
				break;
			//two columns of four
			case 1:
				//up
				for (k = 0; k < 4; k++) {
					posX = centerX-space/2-symbolDimension/2;
					posY = centerY-space*3/2-symbolDimension*3/2;
					
					if (k==1 || k==3) {
						posX = centerX+space/2+symbolDimension/2;
					}
					if (k==2 || k==3) {
						posY = centerY-space/2-symbolDimension/2;
					}
					
					answers.get(k).setPosition(posX, posY);
				}
				
				//bottom
				for (k = 4; k < 8; k++) {
					posX = centerX-space/2-symbolDimension/2;
					posY = centerY+space/2+symbolDimension/2;
					
					if (k==5 || k==7) {
						posX = centerX+space/2+symbolDimension/2;
					}
					if (k==6 || k==7) {
						posY = centerY+space*3/2+symbolDimension*3/2;
					}
					
					answers.get(k).setPosition(posX, posY);
				}
				
				break;
			//two rows of three with one symbol above and one below
			case 2:
				//first symbol
				posX = centerX;
				posY = centerY-space*3/2-symbolDimension*3/2;
				answers.get(0).setPosition(posX, posY);
				
				//second symbol
				posX = centerX-space-symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(1).setPosition(posX, posY);
				
				//third symbol
				posX = centerX;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(2).setPosition(posX, posY);
				
				//fourth symbol
				posX = centerX+space+symbolDimension;
				posY = centerY-space/2-symbolDimension/2;
				answers.get(3).setPosition(posX, posY);
				
				//fifth symbol
				posX = centerX-space-symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(4).setPosition(posX, posY);
				
				//sixth symbol
				posX = centerX;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(5).setPosition(posX, posY);
				
				//seventh symbol
				posX = centerX+space+symbolDimension;
				posY = centerY+space/2+symbolDimension/2;
				answers.get(6).setPosition(posX, posY);
				
				//eighth symbol
				posX = centerX;
				posY = centerY+space*3/2+symbolDimension*3/2;
				answers.get(7).setPosition(posX, posY);
				
				break;
			//a row of four with two symbols above and two below
			case 3:
				//top
				for (k = 0; k < 2; k++) {
					posX = centerX-space/2-symbolDimension/2;
					posY = centerY-space-symbolDimension;
					
					if (k==1) {
						posX = centerX+space/2+symbolDimension/2;
					}
					
					answers.get(k).setPosition(posX, posY);
				}
				
				//middle
				for (k = 2; k < 6; k++) {
					posX = centerX-space*3/2-symbolDimension*3/2;
					posY = centerY;
					
					if (k==3) {
						posX = centerX-space/2-symbolDimension/2;
					}
					if (k==4) {
						posX = centerX+space/2+symbolDimension/2;
					}
					if (k==5) {
						posX = centerX+space*3/2+symbolDimension*3/2;
					}
					
					answers.get(k).setPosition(posX, posY);
				}
				
				//bottom
				for (k = 6; k < 8; k++) {
					posX = centerX-space/2-symbolDimension/2;
					posY = centerY+space+symbolDimension;
					
					if (k==7) {
						posX = centerX+space/2+symbolDimension/2;
					}
					
					answers.get(k).setPosition(posX, posY);
				}
				
				break;
		}
	}
	
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
