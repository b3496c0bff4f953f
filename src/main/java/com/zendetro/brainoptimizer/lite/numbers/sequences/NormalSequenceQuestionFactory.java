/*
 * Builds a round of number-sequence questions. Each question is an arithmetic run of five or six
 * numbers that starts at 1 or 2 and steps by that same start value, and each number gets a random
 * spot on screen. generateQuestions calls createQuestion eight times in a fixed order of sizes.
 * createQuestion fills a queue of Number objects and passes it to sort5AnswersPosition or
 * sort6AnswersPosition, which pick one of several fixed layouts around the screen centre, shuffle
 * its slots and give one slot to each number. The geometry (centerX, centerY, space,
 * squareDimension) is read once in the constructor from static fields of Sequences, so those must
 * be set before the factory is created.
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
 * Each generateQuestions call returns a fresh queue. The only state kept between calls is the
 * layout geometry fixed in the constructor.
 */
public class NormalSequenceQuestionFactory implements BOFactory<SequenceQuestion> {

	/**
	 * Counts of five-number and six-number questions placed first in the queue; their sum, 5,
	 * equals TOTAL_RIGHT_QUESTIONS.
	 */
	private static final int QUESTIONS_5_PIECES = 2;
	private static final int QUESTIONS_6_PIECES = 3;
	// besides the normal questions there are 3 extra questions
	private static final int EXTRA_QUESTIONS = 3;
	/**
	 * Used as the queue capacity, 2 + 3 + 3 = 8. The three extra questions are added by hand with
	 * hard-coded sizes, so lowering any count here without removing one of those calls makes
	 * ArrayBlockingQueue.add throw IllegalStateException once the queue is full.
	 */
	private static final int TOTAL_QUESTIONS = QUESTIONS_5_PIECES + QUESTIONS_6_PIECES + EXTRA_QUESTIONS;
	/**
	 * Returned unchanged by getTotalRightAnswers; it equals the five questions built by the two
	 * loops, not the eight in the queue.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = 5;
	
	/**
	 * Screen centre in pixels, half the Sequences screen size by integer division, e.g. a width of
	 * 1081 gives centerX 540. Every layout slot is an offset from this point.
	 */
	private int centerX;
	private int centerY;

	/**
	 * Gap between neighbouring slots: 15 scaled by screen density and scale factor, then truncated
	 * to int, e.g. density 2.0 and factor 1.0 give 30. One grid step in every layout is space +
	 * squareDimension.
	 */
	private int space;
	/**
	 * Width of Sequences.btDefault, used as the step on both axes, so vertical spacing ignores its
	 * height.
	 */
	private int squareDimension;
	
	/**
	 * All geometry is read here once; later changes to the Sequences statics never reach an
	 * existing factory. Sequences.btDefault must already be non-null, or getWidth throws
	 * NullPointerException.
	 */
	public NormalSequenceQuestionFactory() {
		this.centerX = Sequences.screenWidth/2;
		this.centerY = Sequences.screenHeight/2;
		space = (int) (15.0f * Sequences.screenDensity * Sequences.scaleFactor);
		squareDimension = Sequences.btDefault.getWidth();
	}
	
	/**
	 * The queue is FIFO, so a caller polling it meets the sizes in exactly this order: 5, 5, 6, 6,
	 * 6, then the extras 5, 5, 6.
	 */
	@Override
	public Queue<SequenceQuestion> generateQuestions() {
		// Bounded to TOTAL_QUESTIONS; the eight add calls below fill it exactly.
		Queue<SequenceQuestion> sequencesQueue = new ArrayBlockingQueue<SequenceQuestion>(TOTAL_QUESTIONS);
		
		// nPieces is reassigned between the two loops, while the extra questions below pass their
		// sizes as literals.
		int nPieces = 5;
		
		for (int i = 0; i < QUESTIONS_5_PIECES; i++) {
			sequencesQueue.add(createQuestion(nPieces));
		}
		
		nPieces = 6;
		
		for (int i = 0; i < QUESTIONS_6_PIECES; i++) {
			sequencesQueue.add(createQuestion(nPieces));
		}
		// extra questions, built like the normal ones
		sequencesQueue.add(createQuestion(5));
		sequencesQueue.add(createQuestion(5));
		sequencesQueue.add(createQuestion(6));
		
		return sequencesQueue;
	}
	
	/**
	 * nAnswers sets both the sequence length and the queue capacity. Any value other than 5 goes
	 * to the six-slot layouts, which hold exactly six positions, so only 5 and 6 give every number
	 * its own slot; a larger count runs out of positions and remove(0) throws
	 * IndexOutOfBoundsException.
	 */
	private SequenceQuestion createQuestion(int nAnswers) {
		Queue<Number> sequence = new ArrayBlockingQueue<Number>(nAnswers);
		
		// A new Random per question; its single nextInt(2) draw picks the start value 1 or 2 with
		// equal chance.
		Random rnd = new Random();
		int number = 0;
		
		// start with number 1 or 2
		switch(rnd.nextInt(2)) {
		case 0:
			number = 1;
			break;
		default:
			number = 2;
			break;
		}
		
		// build 5-6 number sequences with simple number increases and same number increases
		int increase = number;
		// generate the sequence
		for (int i = 0; i < nAnswers; i++) {
			// Because the step equals the start value, start 1 gives 1, 2, 3, 4, 5 (and 6 for six
			// pieces) and start 2 gives 2, 4, 6, 8, 10 (and 12). The queue keeps this ascending
			// order, which the positioning loop later walks.
			sequence.add(new Number(number));
			number += increase;
		}
		
		// set the position for the numbers
		if (nAnswers == 5) {
			// Positions are set on the same Number objects held in the queue, so the queue handed
			// to SequenceQuestion already carries its layout.
			sort5AnswersPosition(sequence);
		} else {
			sort6AnswersPosition(sequence);
		}

		return new SequenceQuestion(sequence);
	}
	
	/**
	 * Picks one of 11 five-slot layouts with equal chance, builds its slot list, shuffles it and
	 * hands the slots out in queue order. Each case adds exactly five pairs, one per number; a
	 * case with fewer would leave remove(0) working on an empty list.
	 */
	private void sort5AnswersPosition(Queue<Number> sequenceTemp) {
		Random rnd = new Random();
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer,Integer>>();
		int correctPosX = 0;
		int correctPosY = 0;
		
		// A full step is space + squareDimension from the centre. Two-row layouts use half steps,
		// 0.5 * (space + squareDimension), so the rows sit about centerY. Example: space 30 and
		// squareDimension 100 give a step of 130 and a half step of 65.
		switch (rnd.nextInt(11)) {
		case 0:
			// all positions
			// X 				X
			//         X
			// X 				X
			correctPosX = centerX - squareDimension;
			// Here the corner slots are only one squareDimension left and right of centre, without
			// the gap, while the rows are a full step above and below centerY.
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - squareDimension;
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 1:
			// all positions
			// X   					X
			//           X
			// X   					X
			correctPosX = centerX - space - squareDimension;
			// Mirror of case 0: corners are a full step left and right, but only one
			// squareDimension above and below centerY.
			correctPosY = centerY - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 2:
			// all positions
			// 		X
			// X    X    X
			// 		X
			correctPosX = centerX;
			// A plus shape of five slots: three stacked on centerX and two at a full step either
			// side of the centre row.
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 3:
			// all positions
			// X        X        X
			//     X        X
			correctPosX = centerX - space - squareDimension;
			// The half step is computed in float and cast back, which truncates toward zero. With
			// space 15 and squareDimension 100 it is 57.5, so centerY 960 puts the rows at 902 and
			// 1017, one pixel short of symmetric.
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			// The second row shifts half a step left and right so its two slots sit between the
			// three above.
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 4:
			// all positions
			//     X        X
			// X        X        X
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 5:
			// all positions
			//      X    X
			//      X
			// X    X
			correctPosX = centerX;
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 6:
			// all positions
			// X    X
			//      X
			//      X    X
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 7:
			// all positions
			// X        X        X
			//        X
			//        X
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 8:
			// all positions
			//      X
			//      X
			// X    X    X
			correctPosX = centerX;
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 9:
			// all positions
			// X        X        X
			// X                 X
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 10:
			// all positions
			// X                 X
			// X        X        X
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		}
		
		// Shuffling breaks the tie between a number's value and its slot, so the ascending
		// sequence lands on the layout in random order.
		Collections.shuffle(allPositions);
		
		// Walks the queue in insertion order, smallest number first. remove(0) hands out each
		// shuffled slot once, so no two numbers share a position and the list ends empty.
		for (Number n : sequenceTemp) {
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first,position.second);
		}
	}
	
	/**
	 * Same procedure as sort5AnswersPosition over 8 six-slot layouts; each case adds exactly six
	 * pairs for the six numbers.
	 */
	private void sort6AnswersPosition(Queue<Number> sequenceTemp) {
		Random rnd = new Random();
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer,Integer>>();
		int correctPosX = 0;
		int correctPosY = 0;
		
		// nextInt(8) yields 0 to 7, one value per case below, so every draw fills the list.
		switch (rnd.nextInt(8)) {
		case 0:
			// all positions
			// X        X        X
			// X        X        X
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 1:
			// all positions
			//    X   X
			//    X   X
			//    X   X
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 2:
			// all positions
			// X
			// X   X   X   X
			//             X
			correctPosX = (int) (centerX - space*1.5f-squareDimension*1.5f);
			// Four-column rows use offsets of ±0.5 and ±1.5 steps so the row is centred on
			// centerX. With centerX 540, space 30 and squareDimension 100 the columns fall at 345,
			// 475, 605 and 735.
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 3:
			// all positions
			//             X
			// X   X   X   X
			// X
			correctPosX = (int) (centerX + space*1.5f+squareDimension*1.5f);
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*1.5f-squareDimension*1.5f);
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*1.5f-squareDimension*1.5f);
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 4:
			// all positions
			//     X
			// X   X   X   X
			//         X
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*1.5f-squareDimension*1.5f);
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 5:
			// all positions
			//         X
			// X   X   X   X
			//     X
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			correctPosY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*1.5f-squareDimension*1.5f);
			correctPosY = centerY;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = (int) (centerX - space*0.5f-squareDimension*0.5f);
			correctPosY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 6:
			// all positions
			//      X
			// X    X    X
			//      X
			//      X
			correctPosX = centerX;
			// The vertical column of four uses ±0.5 and ±1.5 steps about centerY, and the side
			// slots share its row at minus half a step.
			correctPosY = (int) (centerY - space*1.5f-squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = (int) (centerY + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		case 7:
			// all positions
			//      X
			//      X
			// X    X    X
			//      X
			correctPosX = centerX;
			// Same column as case 6, but here the side slots share the row at plus half a step.
			correctPosY = (int) (centerY - space*1.5f-squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosY = (int) (centerY - space*0.5f-squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX - space - squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX + space + squareDimension;
			correctPosY = (int) (centerY + space*0.5f+squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			correctPosX = centerX;
			correctPosY = (int) (centerY + space*1.5f+squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(correctPosX, correctPosY));
			break;
		}
		
		// Shuffled in place, so the slot given to the smallest number is random among the six.
		Collections.shuffle(allPositions);
		
		for (Number n : sequenceTemp) {
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first,position.second);
		}
	}

	/**
	 * Returns the fixed count 5, whatever the number of questions generateQuestions queued.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}
}
