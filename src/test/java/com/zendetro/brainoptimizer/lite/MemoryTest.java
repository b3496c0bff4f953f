/*
 * Robolectric tests of the two memory games, Symbols and Paths, run on a 384 by 640 dp portrait
 * screen at xhdpi, which is 768 by 1280 pixels. Each test starts a game with AppHost.playGame,
 * checks the top activity's type and hands an answer method to playRightWrongAndLevelUp, along
 * with the names of the normal and level question fields. Each answer method reads the current
 * question from the game state by field name through reflection. It then taps or drags on screen
 * and finishes by passing the old question to nextQuestion.
 */
package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import android.graphics.Rect;

import com.zendetro.brainoptimizer.lite.memory.paths.Cell;
import com.zendetro.brainoptimizer.lite.memory.paths.PathQuestion;
import com.zendetro.brainoptimizer.lite.memory.paths.Paths;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbol;
import com.zendetro.brainoptimizer.lite.memory.symbols.Symbols;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w384dp-h640dp-port-xhdpi")
@GraphicsMode(NATIVE)
public class MemoryTest {
	/**
	 * Pixel position of the Ready button; x 384 is the horizontal centre of the 768 pixel wide
	 * screen.
	 */
	static final float[] READY = {384, 1164};

	/**
	 * Set by each test and null until then; close checks for null so that a test which fails
	 * before creating it does not also fail in teardown.
	 */
	private AppHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	/** Presses Ready, waits for the cards to turn down and taps the answer cards, or a wrong one. */
	private void answerSymbols(boolean right) {
		// The question is taken before any tap so that nextQuestion can be given the one being
		// answered.
		Object question = host.state("currentSymbolQuestion");
		List<Symbol> cards = getField(question, "answers");
		host.tap(READY[0], READY[1]);
		// Waits up to 3000 ms until every answer card is hidden and none is still animating, so
		// the taps land only after the turn-down has finished.
		assertTrue(host.waitFor(() -> cards.stream().allMatch(c -> c.isHide() && !(boolean) getField(c, "isAnimated")), 3000));
		// For a right answer this taps every card whose isAnswer is true; for a wrong one it taps
		// the first card that is not an answer and stops, so exactly one wrong tap is made.
		for (Symbol card : cards) {
			if (card.isAnswer() == right) {
				Rect at = getField(card, "dstRect");
				host.tap(at.centerX(), at.centerY());
				if (!right)
					break;
			}
		}
		host.nextQuestion(question, "currentSymbolQuestion");
	}

	@Test
	public void symbolsCountsAllCardsOfTheQuestionFoundAsRightAndAnotherCardAsWrong() {
		// Category 2, game 0 is Symbols, the same order the menu tests use.
		host = AppHost.playGame(2, 0);
		assertTrue(host.top() instanceof Symbols);
		host.playRightWrongAndLevelUp(this::answerSymbols, "normalSymbolQuestions", "levelSymbolQuestions");
	}

	/** Waits for the path to flash, then traces it in one drag, forwards or backwards. */
	private void answerPath(boolean right) {
		PathQuestion question = host.state("currentPathQuestion");
		// Waits up to 5000 ms for the path animation to end before the drag starts.
		assertTrue(host.waitFor(question::isPathAnimationFinished, 5000));
		Cell[] path = getField(question, "path");
		float[][] points = new float[path.length][];
		for (int i = 0; i < path.length; i++) {
			// A wrong answer walks the same cells in reverse: for a path of 4 cells, i = 0 takes
			// path[3], so a reversed path is what counts as wrong.
			Cell cell = path[right ? i : path.length - 1 - i];
			// The cell centres are int fields, widened into the float pairs that drag takes.
			points[i] = new float[] {(int) getField(cell, "centerX"), (int) getField(cell, "centerY")};
		}
		host.drag(points);
		host.nextQuestion(question, "currentPathQuestion");
	}

	@Test
	public void pathsCountsTheSamePathAsRightAndAnotherAsWrongAndGrowsWithTheLevel() {
		host = AppHost.playGame(2, 1);
		assertTrue(host.top() instanceof Paths);
		// Path length on the first level, read before play so it can be compared after the level
		// changes.
		int easyPath = getField(host.state("currentPathQuestion"), "pathLength");
		host.playRightWrongAndLevelUp(this::answerPath, "normalPathsQuestions", "levelPathsQuestions");
		// The new question's path must be strictly longer than the first one.
		assertTrue((int) getField(host.state("currentPathQuestion"), "pathLength") > easyPath);
	}
}
