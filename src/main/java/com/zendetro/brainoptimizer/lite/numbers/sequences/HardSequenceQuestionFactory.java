/*
 * Builds the hard stage's batch of number-sequence puzzles. Each puzzle is an arithmetic run of 8
 * or 10 values placed at shuffled cells of a grid around the screen center. generateQuestions
 * fills a queue with a fixed capacity by calling createQuestion. createQuestion makes the values
 * and passes them to the layout method that matches their count. That layout method picks one of
 * eight grid shapes, computes one coordinate pair per cell, shuffles the pairs and assigns one
 * pair to each value in queue order. Screen size, density, scale and button width are read from
 * Sequences once, when the factory is constructed, so later changes to them are not seen by this
 * instance.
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
 * Apart from the layout geometry fixed at construction it keeps no state between calls, so each
 * generateQuestions call builds a fresh, independent batch.
 */
public class HardSequenceQuestionFactory implements BOFactory<SequenceQuestion> {

	/**
	 * Screen center in pixels, from integer division, so an odd width such as 1081 gives 540;
	 * every cell coordinate below is an offset from this point.
	 */
	private int centerX = Sequences.screenWidth / 2;
	private int centerY = Sequences.screenHeight / 2;
	/**
	 * Gap between neighbouring cells: 15 scaled by density and scaleFactor, then truncated. With
	 * density 2 and scaleFactor 1 it is 30, and with a 100-pixel square the pitch from one cell to
	 * the next (space + squareDimension) is 130.
	 */
	private int space = (int) (15 * Sequences.screenDensity * Sequences.scaleFactor);
	/**
	 * Cell size is the width of Sequences.btDefault. The layouts use this one value as the step
	 * along both x and y, so cells are treated as square.
	 */
	private int squareDimension = Sequences.btDefault.getWidth();

	/**
	 * These counts size the queue in generateQuestions. The adds there must total exactly
	 * TOTAL_QUESTIONS, because ArrayBlockingQueue.add throws IllegalStateException once the queue
	 * is full.
	 */
	private static final int QUESTIONS_8_PIECES = 2;
	private static final int QUESTIONS_10_PIECES = 2;
	private static final int EXTRA_QUESTIONS = 3;

	// 7
	private static final int TOTAL_QUESTIONS = QUESTIONS_8_PIECES
			+ QUESTIONS_10_PIECES + EXTRA_QUESTIONS;

	/**
	 * Counts only the 8- and 10-value questions (2 + 2 = 4) and leaves out the extras.
	 * getTotalRightAnswers reports this figure, while generateQuestions yields 7 questions.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = QUESTIONS_8_PIECES
			+ QUESTIONS_10_PIECES;

	/**
	 * Returns seven questions with lengths in a fixed order: 8, 8, 10, 10, then 8, 8, 10. Only the
	 * step size and the layout inside each question are random.
	 */
	@Override
	public Queue<SequenceQuestion> generateQuestions() {
		// In this Stage (Hard) it will do:
		// 2 sequences with 8 biscuits each (in random order)
		// 2 sequences with 10 biscuits each (in random order)

		Queue<SequenceQuestion> sequencesQueue = new ArrayBlockingQueue<SequenceQuestion>(
				TOTAL_QUESTIONS);

		// nPieces is reused for both loops; the extra questions below pass their lengths as
		// literals instead.
		int nPieces = 8;
		// 2 sequences with 8 biscuits each (in random order)
		for (int i = 0; i < QUESTIONS_8_PIECES; i++) {
			sequencesQueue.add(createQuestion(nPieces));
		}

		nPieces = 10;
		// 2 sequences with 10 biscuits each (in random order)
		for (int i = 0; i < QUESTIONS_10_PIECES; i++) {
			sequencesQueue.add(createQuestion(nPieces));
		}

		// Extra questions
		sequencesQueue.add(createQuestion(8));
		// The three extra adds fill the last free slots of the 7-slot queue; one more add here
		// would throw because the queue is already at capacity.
		sequencesQueue.add(createQuestion(8));
		sequencesQueue.add(createQuestion(10));

		// The queue comes back full (size equals capacity), so a caller cannot add further
		// questions to it with add.
		return sequencesQueue;
	}

	/**
	 * nAnswers must be 8 or 10. A value of 8 selects the 8-cell layouts and any other value
	 * selects the 10-cell ones. Those position lists hold exactly 8 and 10 entries, so a longer
	 * sequence would run out of cells and fail in remove(0), while a shorter one would leave cells
	 * unused.
	 */
	private SequenceQuestion createQuestion(int nAnswers) {
		// Capacity equals nAnswers, and the loop below fills it exactly.
		Queue<Number> sequence = new ArrayBlockingQueue<Number>(nAnswers);

		Random rnd = new Random();

		int increase;

		// The step is uniform over 1 to 4. nextInt(4) returns 0 to 3, so the default branch is
		// reached only for 3.
		switch (rnd.nextInt(4)) {
		case 0:
			increase = 1;
			break;
		case 1:
			increase = 2;
			break;
		case 2:
			increase = 3;
			break;
		default:
			increase = 4;
			break;
		}

		// The run starts at the step itself, so every value is a multiple of it. With increase 3
		// and 10 answers the values are 3, 6, ..., 30, and the largest possible value is 4 × 10 =
		// 40.
		int number = increase;

		for (int i = 0; i < nAnswers; i++) {
			sequence.add(new Number(number));
			number += increase;
		}

		// The layout is chosen by the count alone; the values themselves play no part in
		// placement.
		if (nAnswers == 8) {
			sort8AnswersPosition(sequence);
		} else {
			sort10AnswersPosition(sequence);
		}

		// The values already carry their screen positions when they are wrapped into the question.
		return new SequenceQuestion(sequence);
	}

	/**
	 * Sets a position on every Number in the queue without adding or removing elements. The eight
	 * shapes each produce exactly eight cells, matching an 8-value run.
	 */
	private void sort8AnswersPosition(Queue<Number> sequenceTemp) {
		Random rnd = new Random();
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer, Integer>>();
		int posX;
		int posY;

		// nextInt(8) returns 0 to 7. Cases 0 to 6 are listed explicitly, and 7 falls to the
		// default.
		switch (rnd.nextInt(8)) {
		case 0:
			// 1 2 3 4
			// 5 6 7 8
			// 2x4
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// Four columns sit at ±0.5 and ±1.5 pitch from centerX, and two rows at ±0.5 pitch
			// from centerY. With a pitch of 130, x is centerX −195, −65, +65, +195 and y is
			// centerY ±65.
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			// posY is reused for the four adds of this row, and only posX changes between them.
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 1:
			// 1 2
			// 3 4
			// 5 6
			// 7 8
			// 4x2
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			// This is the transpose of case 0: two half-pitch columns and four rows at ±0.5 and
			// ±1.5 pitch in y.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 2:
			// rows of 2 (left), 4, 2 (right)
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// With three rows, y steps by whole pitches (centerY − pitch, centerY, centerY +
			// pitch). That is plain int arithmetic, so no cast is needed.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// The middle row uses all four half-pitch columns. The short rows above and below
			// reuse its left or right pair, so every cell lines up with a middle-row cell.
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 3:
			// rows of 2 (right), 4, 2 (left)
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			// This is the mirror of case 2: the top pair takes the two right-hand columns and the
			// bottom pair the two left-hand ones.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5 * space - 1.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 4:
			// rows of 1, 3, 3, 1

			posX = centerX;
			// The rows of three use whole-pitch x (centerX − pitch, centerX, centerX + pitch),
			// while the four rows use half-pitch y offsets. The single top and bottom cells sit on
			// centerX above and below the middle column.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX - space - squareDimension;
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			// The last cell closes the diamond on centerX, one and a half pitches below center.
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 5:
			// rows of 2, 4, 2 (centered)
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			// The centered pairs reuse the inner two of the four half-pitch columns, so they sit
			// directly over and under the middle of the row of four.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;

		case 6:
			// rows of 4, 3, 1
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// Three rows at whole-pitch y. The row of four uses half-pitch x and the row of three
			// uses whole-pitch x, so their cells are offset by half a pitch; the single cell is at
			// centerX under the middle of the three.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX;
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		default:
			// rows of 1, 3, 4
			posX = centerX;
			// This is the vertical mirror of case 6: the single cell is on top and the row of four
			// at the bottom, with the same column sets.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX - space - squareDimension;
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		}

		// Shuffling separates value order from grid order. Without it the smallest value would
		// always take the first listed cell, and the run would read in fixed grid order.
		Collections.shuffle(allPositions);

		// Iterating an ArrayBlockingQueue follows insertion order, so the smallest value receives
		// the first shuffled cell. Each remove(0) consumes its cell, so no two values share a
		// position.
		for (Number n : sequenceTemp) {
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first, position.second);
		}

	}

	/**
	 * Works the same way as sort8AnswersPosition, but every shape has exactly ten cells.
	 * nextInt(8) yields 0 to 7 and each value has an explicit case, so a position list is always
	 * built.
	 */
	private void sort10AnswersPosition(Queue<Number> sequenceTemp) {
		Random rnd = new Random();
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer, Integer>>();

		int posX;
		int posY;

		switch (rnd.nextInt(8)) {
		case 0:
			// rows of 2 (left), 3, 3, 2 (right)

			posX = centerX - space - squareDimension;
			// Four rows at ±0.5 and ±1.5 pitch in y, with columns at whole pitches. With a pitch
			// of 130, x is centerX −130, centerX or +130 and y is centerY ±65 or ±195.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX;
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			// The second cell of the bottom row is added after the first, giving the right-hand
			// pair that mirrors the top row's left-hand pair.
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 1:
			// rows of 2 (right), 3, 3, 2 (left)

			posX = centerX;
			// This is the mirror of case 0: the top pair uses the centre and right columns, and
			// the bottom pair the left and centre ones.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			break;
		case 2:
			// rows of 3, 2, 2, 3
			posX = centerX - space - squareDimension;
			// The outer rows of three use whole-pitch columns and the inner rows of two use
			// half-pitch columns, so each pair sits in the gaps between the cells of a triple.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 3:
			// columns of 3, 2, 2, 3
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// This is case 2 with x and y swapped: the outer columns of three use whole-pitch y,
			// and the inner columns of two use half-pitch y.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			// The two inner columns share the same pair of half-pitch y values, so those four
			// cells form a square around the center.
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 4:
			// rows of 3 (right), 4, 3 (left)
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			// Three rows at whole-pitch y. The top row takes the three right-hand of the four
			// half-pitch columns and the bottom row the three left-hand ones.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 5:
			// rows of 3 (left), 4, 3 (right)
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// This is the mirror of case 4: the top row takes the three left-hand columns and the
			// bottom row the three right-hand ones.
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 6:
			// rows of 4, 3, 2, 1
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			// Each row is one cell shorter than the one above. Rows alternate between half-pitch
			// and whole-pitch columns, so every row stays centred on centerX.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		case 7:
			// rows of 1, 2, 3, 4
			posX = centerX;
			// This is the vertical mirror of case 6: the single cell is on top and the row of four
			// at the bottom, using the same column sets.
			posY = (int) (centerY - 1.5f * space - 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			posY = (int) (centerY - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			posX = centerX - space - squareDimension;
			posY = (int) (centerY + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 1.5f * space - 1.5f * squareDimension);
			posY = (int) (centerY + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX - 0.5f * space - 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 0.5f * space + 0.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));
			posX = (int) (centerX + 1.5f * space + 1.5f * squareDimension);
			allPositions.add(new Pair<Integer, Integer>(posX, posY));

			break;
		}

		// The shuffle works as in the 8-cell method, so cell order says nothing about value order.
		Collections.shuffle(allPositions);

		// All ten shuffled cells are consumed by a 10-value run, one per value, in queue order.
		for (Number n : sequenceTemp) {
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first, position.second);
		}

	}

	/**
	 * Returns the fixed count of 4 from the 8- and 10-value loops, not the 7 questions that
	 * generateQuestions queues.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

}
