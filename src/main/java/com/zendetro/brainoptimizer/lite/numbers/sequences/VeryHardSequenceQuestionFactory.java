/*
 * Builds the queue of six number-sequence puzzles for this level, each with twelve pieces placed
 * on screen. generateQuestions calls createQuestion once per puzzle. createQuestion fills a
 * sequence of consecutive multiples of a random start value from 1 to 4. It then hands the
 * sequence to sort12AnswersPosition, which picks one of nine 12-slot layouts around the screen
 * center, shuffles the slots and gives each piece one. All geometry comes from the spacing, piece
 * size and center fields, which are read from Sequences once when the factory is built, so those
 * static values must be set before construction.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.util.Pair;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Implements BOFactory for SequenceQuestion, producing a whole queue of questions at once and
 * reporting how many right answers that queue allows.
 */
public class VeryHardSequenceQuestionFactory implements BOFactory<SequenceQuestion>{
	
	/**
	 * Returned unchanged by getTotalRightAnswers; its value matches the number of questions
	 * generated.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = 6;
	/**
	 * Number of twelve-piece questions generateQuestions adds; it must not exceed TOTAL_QUESTIONS,
	 * or the bounded queue rejects the extra adds.
	 */
	private static final int QUESTIONS_12_PIECES = 6;
	/**
	 * Capacity of the ArrayBlockingQueue returned by generateQuestions.
	 */
	private static final int TOTAL_QUESTIONS = 6;
	
	/**
	 * Gap in pixels between neighboring pieces, scaled by screen density and scale factor in the
	 * constructor.
	 */
	private int space;
	/**
	 * Width of one piece, taken from Sequences.btDefault; neighboring slots are space plus this
	 * value apart, so pieces sit side by side with a gap of space between them.
	 */
	private int squareDimension;
	/**
	 * These initializers run before the constructor body and copy the screen size from Sequences
	 * at that moment, so later changes to Sequences.screenWidth or screenHeight do not move
	 * layouts of an existing factory.
	 */
	private int centerX = Sequences.screenWidth / 2;
	private int centerY = Sequences.screenHeight / 2;
	
	public VeryHardSequenceQuestionFactory(){
		// The product is truncated to int; for example density 2.0 and scaleFactor 1.0 give 15 *
		// 2.0 * 1.0 = 30 pixels.
		space = (int) ((15 * Sequences.screenDensity) * Sequences.scaleFactor);
		// Every layout offset below is a multiple of space + squareDimension; with space 30 and
		// width 100 one step is 130 pixels.
		squareDimension = Sequences.btDefault.getWidth();
	}

	/**
	 * Returns a new queue on each call, filled in creation order with twelve-piece questions, each
	 * built independently with its own random start value and layout.
	 */
	@Override
	public Queue<SequenceQuestion> generateQuestions() {
		// ArrayBlockingQueue.add throws IllegalStateException once the queue is full, so the loop
		// count must stay within this capacity.
		Queue<SequenceQuestion> sequencesQueue = new ArrayBlockingQueue<SequenceQuestion>(TOTAL_QUESTIONS);
		// Twelve matches the number of slots every layout in sort12AnswersPosition produces.
		int nPieces = 12;
		//add 6 questions with 12 pieces
		for (int i = 0; i < QUESTIONS_12_PIECES; i++) {
			// Each call creates fresh Number objects and positions, so no state is shared between
			// questions.
			sequencesQueue.add(createQuestion(nPieces));
		}
		return sequencesQueue;
	}
	
	/**
	 * Creates nAnswers pieces holding start, 2*start, 3*start and so on, assigns each a random
	 * screen slot, and wraps them in a SequenceQuestion; nAnswers must be at most twelve because
	 * the layout step has only twelve slots.
	 */
	private SequenceQuestion createQuestion(int nAnswers){
		// Bounded to exactly nAnswers, which the loop below fills completely.
		Queue<Number> sequence = new ArrayBlockingQueue<Number>(nAnswers);
		Random rnd = new Random();
		//position first piece
		int number;
		// nextInt(4) yields 0 to 3, so the start value is 1, 2, 3 or 4 with equal chance; the
		// default branch is never reached but keeps number definitely assigned for the compiler.
		switch (rnd.nextInt(4)) {
		case 0:
			number = 1;
			break;
		case 1:
			number = 2;
			break;
		case 2:
			number = 3;
			break;
		case 3:
		default:
			number = 4;
			break;
		}
		
		// The step equals the start, so the sequence is the first nAnswers multiples of it; for
		// start 3 and twelve pieces it runs 3, 6, 9 up to 36.
		int increase = number;
		
		//add all n pieces to question		
		for (int i = 0; i < nAnswers; i++) {
			// Values go into the queue in ascending order, and positioning below iterates it in
			// that same order.
			sequence.add(new Number(number));
			number += increase;
		}
		//chose how the n-pieces will be fixed on screen
		sort12AnswersPosition(sequence);
		return new SequenceQuestion(sequence);
	}
	
	/**
	 * Chooses one of nine layouts, builds its twelve absolute pixel positions relative to the
	 * center, shuffles them, and assigns them to the queue's pieces in iteration order; nothing is
	 * returned.
	 */
	private void sort12AnswersPosition(Queue<Number> sequenceTemp){
		Random rnd = new Random();
		// Each case below adds exactly twelve positions, which is what the assignment loop at the
		// end consumes for a twelve-piece sequence.
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer,Integer>>();
		
		// nextInt(9) yields 0 to 8 and every value has a case, so allPositions is never left
		// empty.
		switch (rnd.nextInt(9)) {
		case 0: //arrange all in 3 lines
			//============ LINE 1 ===========//
			int posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			// Three rows of four at -1, 0 and +1 steps from centerY; these use whole steps, so no
			// float cast is needed.
			int posY = (centerY - space - squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 2 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 3 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (centerY + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 1: //arrange all in 3 columns
			//============ Row 1 ===========//
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			// The middle column sits exactly on centerX, using the same anchor convention as every
			// other slot.
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ Row 2 ===========//
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ Row 3 ===========//
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ Row 4 ===========//
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 2: //make 1 pyramid pointed up and 1 pyramid pointed down
			//================= PYRAMID POINTED UP ====================== //
			//first level
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			// The four-row layouts in cases 2 through 8 share the rows at -1.5, -0.5, +0.5 and
			// +1.5 steps; here the rows hold 2, 4, 4 and 2 pieces, with the two-piece rows in the
			// inner columns.
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second level
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//================= PYRAMID POINTED DOWN ====================== //
			//first level
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			// The lower half mirrors the upper half: four pieces first, then two in the inner
			// columns.
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second level
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 3: //make 2 pyramids pointed down
			//================= FIRST PYRAMID ====================== //
			//first level
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			// Rows of 4, 2, 4 and 2 pieces, with each two-piece row in the inner columns beneath a
			// full row.
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second level
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//================= SECOND PYRAMID ====================== //
			//first level
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second level
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 4: //4 lines with 2, 4, 2 and 4 pieces
			// Rows of 2, 4, 2 and 4 pieces, with the short rows in the inner columns.
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 5: //vertical alignment
			//first line
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second line
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//third line
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//fourth line
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 6: //horizontal alignment
			//first line
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//second line
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//third line
			posX = (centerX - space - squareDimension);
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (centerX + space + squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			//fourth line
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 7: //4 lines - 2 pieces on the left, 4, 4 and 2 pieces on the right
			//============ LINE 1 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 2 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 3 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 4 ===========//
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			// The bottom pair uses the two right columns, opposite the top pair.
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 8: //4 lines - 2 pieces on the right, 4, 4 and 2 pieces on the left
			//============ LINE 1 ===========//
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			posY = (int) (centerY - (1.5f * space) - (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 2 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 3 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			posY = (int) (centerY + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (0.5f * space) + (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			
			//============ LINE 4 ===========//
			posX = (int) (centerX - (1.5f * space) - (1.5f * squareDimension));
			// The bottom pair uses the two left columns.
			posY = (int) (centerY + (1.5f * space) + (1.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - (0.5f * space) - (0.5f * squareDimension));
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		}
		
		//shuffle all computed positions
		Collections.shuffle(allPositions);
		
		//set sequence properties
		for (Number n : sequenceTemp){
			// Removes the first remaining slot, so no two pieces share a position. A sequence
			// longer than twelve would throw IndexOutOfBoundsException once the list is empty; a
			// shorter one leaves unused slots.
			Pair<Integer,Integer> position = allPositions.remove(0);
			// Pair.first is the x coordinate and Pair.second the y coordinate, in the order they
			// were built above.
			n.setPosition(position.first, position.second);
		}
	}

	/**
	 * Returns the fixed TOTAL_RIGHT_QUESTIONS value of 6, independent of the queue that was
	 * generated.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}
}
