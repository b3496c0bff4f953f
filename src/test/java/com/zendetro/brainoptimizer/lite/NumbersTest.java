/*
 * Robolectric tests of the two number games, Calculations and Sequences, each driven through
 * playRightWrongAndLevelUp with an answer callback. Calculations starts from
 * GameFlowTest.playCalculations and answers by entering a value. Sequences taps the number buttons
 * at their centres, read by reflection from the current question.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculation;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Number;
import com.zendetro.brainoptimizer.lite.numbers.sequences.SequenceQuestion;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class NumbersTest {
	private AppHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	@Test
	public void calculationsCountsRightAndWrongResultsAndMovesUpAfterEightRight() {
		host = GameFlowTest.playCalculations();
		// The level is expected to need 8 right answers, as the test name states.
		assertEquals(8, (int) host.state("levelRightAnswers"));
		host.playRightWrongAndLevelUp(right -> {
			Calculation question = GameFlowTest.question(host);
			// A wrong answer is the right result plus one, so it can never equal it.
			GameFlowTest.answer(host, right ? question.getAnswer() : question.getAnswer() + 1);
			if (!right) {
				// After a wrong answer, the box's source rectangle must start at
				// calculationHeight, the row that holds the wrong frame.
				int wrongFrameTop = getField(question, "calculationHeight");
				assertEquals("the box shows its wrong frame", wrongFrameTop, ((Rect) getField(question, "srcRect")).top);
			}
		}, "normalCalculations", "levelCalculations");
	}

	/** Taps all buttons of the question on screen in ascending order, or the second one first. */
	private void answerSequence(boolean right) {
		SequenceQuestion question = host.state("currentSequenceQuestion");
		// Copied into a new list, so that taking a sub-list leaves the question's own collection
		// untouched.
		List<Number> numbers = new ArrayList<>((Collection<Number>) getField(question, "sequence"));
		if (!right)
			numbers = numbers.subList(1, 2);
		for (Number number : numbers)
			host.tap((int) getField(number, "centerX"), (int) getField(number, "centerY"));
		host.nextQuestion(question, "currentSequenceQuestion");
	}

	@Test
	public void sequencesCountsAscendingTapsAsRightAndAnOutOfOrderTapAsWrong() {
		// Category 0, game 1 is Sequences.
		host = AppHost.playGame(0, 1);
		assertTrue(host.top() instanceof Sequences);
		host.playRightWrongAndLevelUp(this::answerSequence, "normalSequenceQuestions", "levelSequenceQuestions");
	}
}
