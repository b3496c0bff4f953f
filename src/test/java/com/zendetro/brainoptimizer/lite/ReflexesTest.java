/*
 * Robolectric tests of the two reflex games, Letters and TapColor. TapColor is answered question
 * by question through playRightWrongAndLevelUp, like the other games. Letters runs on its own
 * clock, so its test drives it step by step: a right box, a wrong box and a missed letter. It then
 * answers right until the level changes, checking the right and total counts along the way.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.reflexes.letters.Letter;
import com.zendetro.brainoptimizer.lite.reflexes.letters.Letters;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColor;
import com.zendetro.brainoptimizer.lite.reflexes.tapcolor.TapColorSquare;
import com.zendetro.brainoptimizer.lite.shared.BOGameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class ReflexesTest {
	// Mail boxes: red left, blue centre, green right.
	static final float[] BOXES_X = {120, 384, 648};
	/**
	 * Height, in pixels, at which all three mail boxes are tapped.
	 */
	static final float BOXES_Y = 1170;

	private AppHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	/**
	 * The target type of host.state is inferred as Integer here and unboxed to int.
	 */
	private int count(String field) {
		return host.state(field);
	}

	/** Waits for the oldest letter to fall and be far enough from the miss line, then taps the box of its colour or the next. */
	private void answerLetter(boolean right) {
		assertTrue(host.waitFor(() -> {
			Letter letter = host.state("currentLetter");
			// Waits up to 5000 ms for a current letter that is active and whose top is above 850
			// pixels, so there is time to tap before it reaches the miss line.
			return letter != null && letter.isActive() && ((Rect) getField(letter, "dstRect")).top < 850;
		}, 5000));
		Letter letter = host.state("currentLetter");
		// Colour indexes 0 to 2 follow the BOXES_X order; a wrong answer takes the next box,
		// wrapping round, so colour 2, green, gives box 0, red.
		int box = right ? letter.getColor() : (letter.getColor() + 1) % 3;
		host.tap(BOXES_X[box], BOXES_Y);
	}

	@Test
	public void lettersCountsTheRightBoxAsRightAnotherBoxOrAMissAsWrongAndMovesUp() {
		host = AppHost.playGame(3, 0);
		assertTrue(host.top() instanceof Letters);
		BOGameState play = host.gameState();
		ShadowSoundPool sounds = shadowOf(((Letters) host.top()).soundsPool);

		answerLetter(true);
		assertEquals(1, count("rightAnswers"));
		assertEquals(1, count("totalAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.right));

		answerLetter(false);
		assertEquals(1, count("rightAnswers"));
		assertEquals(2, count("totalAnswers"));
		assertTrue(sounds.wasResourcePlayed(R.raw.wrong));

		Letter missed = getField(play, "currentLetter");
		// Without a tap, the current letter must turn missed within 5000 ms; pass(100) then lets
		// the game count it.
		assertTrue(host.waitFor(missed::isMissed, 5000));
		host.pass(100);
		assertEquals(1, count("rightAnswers"));
		// At least 3, not exactly 3, because further letters may be counted while waiting for the
		// miss.
		assertTrue(count("totalAnswers") >= 3);

		int needed = getField(play, "levelRightAnswers");
		Object normal = getField(play, "normalLetters");
		// Answers right until one short of the level's target and then once more, so the level
		// change comes from that last answer: with a target of 8, the loop stops at 7 and the
		// eighth answer moves the level up.
		while (count("rightAnswers") < needed - 1)
			answerLetter(true);
		answerLetter(true);
		assertEquals(1, count("currentLevel"));
		// After the level change, the level letters must be the very same object as the normal
		// letters.
		assertSame(normal, getField(play, "levelLetters"));
		boolean left = getField(getField(play, "sourceBoxLeft"), "isAnimated");
		boolean right = getField(getField(play, "sourceBoxRight"), "isAnimated");
		assertTrue("normal letters come from a side box", left || right);
	}

	private List<TapColorSquare> squares() {
		// Reads the answer squares of whichever question is current at the time of the call.
		return getField(host.state("currentTapColorQuestion"), "answerSquares");
	}

	/** Taps every square to tap, or one square that is not. */
	private void answerTapColor(boolean right) {
		Object question = host.state("currentTapColorQuestion");
		for (TapColorSquare square : squares()) {
			// Right taps every answer square; wrong taps the first square that is not an answer
			// and stops.
			if (square.isAnswer() == right) {
				host.tap((int) getField(square, "centerX"), (int) getField(square, "centerY"));
				if (!right)
					break;
			}
		}
		host.nextQuestion(question, "currentTapColorQuestion");
	}

	@Test
	public void tapColorCountsAllSquaresToTapAsRightAndAnotherSquareAsWrong() {
		host = AppHost.playGame(3, 1);
		assertTrue(host.top() instanceof TapColor);
		host.playRightWrongAndLevelUp(this::answerTapColor, "normalTapColorQuestions", "levelTapColorQuestions");
		// The question reached after the level change must still have squares to tap.
		assertFalse(squares().isEmpty());
	}
}
