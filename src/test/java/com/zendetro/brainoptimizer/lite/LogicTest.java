package com.zendetro.brainoptimizer.lite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.annotation.GraphicsMode.Mode.NATIVE;
import static org.robolectric.util.ReflectionHelpers.getField;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;
import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.circles.Circle;
import com.zendetro.brainoptimizer.lite.logic.circles.Circles;
import com.zendetro.brainoptimizer.lite.logic.circles.Connection;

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
public class LogicTest {
	private AppHost host;

	@After
	public void close() {
		if (host != null)
			host.close();
	}

	// Blocks

	/** A block and how far it moves to lie on its cells. */
	private static class Move {
		final Block block;
		final float dx, dy;

		Move(Block block, float dx, float dy) {
			this.block = block;
			this.dx = dx;
			this.dy = dy;
		}
	}

	/** The cell index under a point, or -1. */
	private static int cellAt(float[] cx, float[] cy, float x, float y) {
		for (int i = 0; i < cx.length; i++)
			if (Math.abs(cx[i] - x) < 1 && Math.abs(cy[i] - y) < 1)
				return i;
		return -1;
	}

	/** Finds k blocks that cover every cell once, each square on a cell centre. */
	private static boolean solve(float[] cx, float[] cy, boolean[] covered, List<Block> blocks, int k, List<Move> moves) {
		int free = 0;
		while (free < covered.length && covered[free])
			free++;
		if (free == covered.length)
			return moves.size() == k;
		if (moves.size() == k)
			return false;
		for (Block block : blocks) {
			if (moves.stream().anyMatch(m -> m.block == block))
				continue;
			for (int j = 0; j < 4; j++) {
				float dx = cx[free] - block.getSquaresX()[j], dy = cy[free] - block.getSquaresY()[j];
				List<Integer> cells = new ArrayList<>();
				for (int s = 0; s < 4; s++) {
					int cell = cellAt(cx, cy, block.getSquaresX()[s] + dx, block.getSquaresY()[s] + dy);
					if (cell < 0 || covered[cell] || cells.contains(cell))
						break;
					cells.add(cell);
				}
				if (cells.size() < 4)
					continue;
				cells.forEach(c -> covered[c] = true);
				moves.add(new Move(block, dx, dy));
				if (solve(cx, cy, covered, blocks, k, moves))
					return true;
				moves.remove(moves.size() - 1);
				cells.forEach(c -> covered[c] = false);
			}
		}
		return false;
	}

	/** Drags a block by its move, from one of its squares that no other block covers. */
	private void drag(Move move, List<Block> blocks) {
		for (int j = 0; j < 4; j++) {
			float x = move.block.getSquaresX()[j], y = move.block.getSquaresY()[j];
			boolean alone = true;
			for (Block other : blocks)
				for (int s = 0; other != move.block && s < 4; s++)
					if (Math.abs(other.getSquaresX()[s] - x) < 80 && Math.abs(other.getSquaresY()[s] - y) < 80)
						alone = false;
			if (alone || j == 3) {
				host.drag(new float[][] {{x, y}, {x + move.dx, y + move.dy}});
				return;
			}
		}
	}

	/** Solves the puzzle on screen; with wrong, first drops a block too many on the board. */
	private void answerBlocks(boolean wrong) {
		Object question = host.state("currentBlocksQuestion");
		Object puzzle = getField(question, "puzzle");
		float[] cx = getField(puzzle, "centerX"), cy = getField(puzzle, "centerY");
		List<Block> blocks = new ArrayList<>((Collection<Block>) getField(question, "answers"));
		int k = getField(question, "totalRightAnswers");
		List<Move> moves = new ArrayList<>();
		assertTrue(solve(cx, cy, new boolean[cx.length], blocks, k, moves));
		if (wrong) {
			Block extra = blocks.stream().filter(b -> moves.stream().noneMatch(m -> m.block == b)).findFirst().get();
			// On a cell of the last block, so that the board fills only with that last block.
			Move last = moves.get(k - 1);
			drag(new Move(extra, last.block.getSquaresX()[0] + last.dx - extra.getSquaresX()[0],
					last.block.getSquaresY()[0] + last.dy - extra.getSquaresY()[0]), blocks);
		}
		for (Move move : moves)
			drag(move, blocks);
		host.nextQuestion(question, "currentBlocksQuestion");
	}

	@Test
	public void blocksCountsAFullBoardOfKBlocksAsRightAndOfMoreAsWrong() {
		host = AppHost.playGame(1, 0);
		assertTrue(host.top() instanceof Blocks);
		host.playRightWrongAndLevelUp(right -> answerBlocks(!right), "normalBlocksQuestions", "levelBlocksQuestions");
	}

	// Circles

	private List<Circle> circles() {
		return getField(host.state("currentCirclesQuestion"), "allCircles");
	}

	private void link(Circle from, Circle to) {
		host.drag(new float[][] {{from.getCenterX(), from.getCenterY()}, {to.getCenterX(), to.getCenterY()}});
	}

	/** The circle of the other column with the same symbol, or with another one. */
	private Circle other(Circle circle, boolean partner) {
		for (Circle c : circles())
			if (c.getCenterX() != circle.getCenterX() && (c.getSymbol() == circle.getSymbol()) == partner)
				return c;
		throw new AssertionError();
	}

	private List<Circle> leftColumn() {
		List<Circle> left = new ArrayList<>();
		for (Circle c : circles())
			if (c.getCenterX() == circles().get(0).getCenterX())
				left.add(c);
		return left;
	}

	/** Links every circle to its partner, or the first circle to a circle of another symbol. */
	private void answerCircles(boolean right) {
		Object question = host.state("currentCirclesQuestion");
		for (Circle c : right ? leftColumn() : leftColumn().subList(0, 1))
			link(c, other(c, right));
		host.nextQuestion(question, "currentCirclesQuestion");
	}

	@Test
	public void circlesCountsAllPairsLinkedAsRightAWrongLinkAsWrongAndIgnoresARedrawnLink() {
		host = AppHost.playGame(1, 1);
		assertTrue(host.top() instanceof Circles);

		// Redrawing a link leaves no wire behind and both circles marked: a later drag from empty
		// space links nothing.
		Object question = host.state("currentCirclesQuestion");
		Circle first = leftColumn().get(0);
		link(first, other(first, true));
		link(first, other(first, true));
		List<?> links = getField(question, "allConnections");
		assertEquals(1, links.size());
		assertFalse(((Connection) getField(question, "activeConnection")).isActive());
		assertTrue(getField(first, "isTouched"));
		assertTrue(getField(other(first, true), "isTouched"));
		Circle wrongEnd = other(first, false);
		host.drag(new float[][] {{20, 1260}, {wrongEnd.getCenterX(), wrongEnd.getCenterY()}});
		assertEquals(1, links.size());
		assertFalse(getField(question, "isAnswered"));

		// The right answer then links the other pairs; the first pair is drawn again and ignored.
		host.playRightWrongAndLevelUp(this::answerCircles, "normalCirclesQuestions", "levelCirclesQuestions");
	}
}
