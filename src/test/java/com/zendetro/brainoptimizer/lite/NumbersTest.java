package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.numbers.calculations.Calculation;
import com.zendetro.brainoptimizer.lite.numbers.calculations.CalculationsPlayState;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Number;
import com.zendetro.brainoptimizer.lite.numbers.sequences.SequenceQuestion;
import com.zendetro.brainoptimizer.lite.numbers.sequences.Sequences;
import com.zendetro.brainoptimizer.lite.numbers.sequences.SequencesPlayState;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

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
		BOGameState play = host.gameState();
		ShadowSoundPool sounds = GameFlowTest.sounds(host);

		GameFlowTest.answer(host, GameFlowTest.question(host).getAnswer());
		assertEquals(1, (int) getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.right));

		Calculation wrong = GameFlowTest.question(host);
		GameFlowTest.answer(host, wrong.getAnswer() + 1);
		assertEquals(2, (int) getField(play, "totalAnswers"));
		assertEquals(1, (int) getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong));
		int wrongFrameTop = getField(wrong, "calculationHeight");
		assertEquals("the box shows its wrong frame", wrongFrameTop, ((Rect) getField(wrong, "srcRect")).top);

		Object normal = getField(play, "normalCalculations");
		for (int i = 1; i < 8; i++)
			GameFlowTest.answer(host, GameFlowTest.question(host).getAnswer());
		assertEquals(1, (int) getField(play, "currentLevel"));
		assertSame(normal, getField(play, "levelCalculations"));
	}

	private SequenceQuestion sequence() {
		return getField(host.gameState(), "currentSequenceQuestion");
	}

	/** Taps all buttons of the question on screen in ascending order, or the second one first. */
	private void answerSequence(boolean right) {
		SequenceQuestion question = sequence();
		List<Number> numbers = new ArrayList<>((Collection<Number>) getField(question, "sequence"));
		if (!right)
			numbers = numbers.subList(1, 2);
		for (Number number : numbers)
			host.tap((int) getField(number, "centerX"), (int) getField(number, "centerY"));
		host.waitFor(() -> sequence() != question, 3000);
	}

	@Test
	public void sequencesCountsAscendingTapsAsRightAndAnOutOfOrderTapAsWrong() {
		host = AppHost.playGame(0, 1);
		assertTrue(host.top() instanceof Sequences);
		SequencesPlayState play = (SequencesPlayState) host.gameState();
		ShadowSoundPool sounds = shadowOf(((Sequences) host.top()).soundsPool);

		answerSequence(true);
		assertEquals(1, (int) getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.right));

		answerSequence(false);
		assertEquals(2, (int) getField(play, "totalAnswers"));
		assertEquals(1, (int) getField(play, "rightAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong));

		int needed = getField(play, "levelRightAnswers");
		Object normal = getField(play, "normalSequenceQuestions");
		for (int i = 1; i < needed; i++)
			answerSequence(true);
		assertEquals(1, (int) getField(play, "currentLevel"));
		assertSame(normal, getField(play, "levelSequenceQuestions"));
	}
}
