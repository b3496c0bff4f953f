/*
 * Runs one round of a path-memory puzzle: a grid of Cell objects, a random path of orthogonal
 * steps that never revisits a cell, and the path the player traces. The constructor centres the
 * grid on screen using sizes read from Paths, then init builds the cells and picks the path.
 * update drives a fade-in, then starts each path cell's animation, and once the last path cell
 * finishes it unlocks the grid so touchDown, move and touchUp can record an answer. touchUp
 * compares the answer with the path and marks the traced cells; fadeOut then holds, fades to zero
 * and sets isFinished, and restart prepares the round for reuse.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class PathQuestion {

	/*----- CONSTANTS -----*/
	private static final int FREEZE_TIME = 450;
	/**
	 * Full opacity for the Paint; both fades clamp to this value.
	 */
	private static final int ALPHA_LIMIT = 255;
	/**
	 * Alpha change per elapsed millisecond; a fade from 0 reaches 255 after about 146 ms of update
	 * time.
	 */
	private static final float ALPHA_INC = 1.75f;

	/*----- ATTRIBUTES -----*/
	private Paint painter;
	private Cell[][] matrix;
	private Cell[] path;
	private int matrixLines;
	private int matrixColumns;
	private int pathLength;
	private int fadeTime;
	/**
	 * Passed to every Cell as its own alpha factor; the question's fades use ALPHA_INC instead.
	 */
	private float alphaInc;
	private int alpha;
	private int cellWidth;
	private int cellHeight;
	private int matrixLeft;
	private int matrixTop;
	private long currentUpdateTime;
	private long lastUpdateTime;
	private long timeDiff;
	/**
	 * Milliseconds accumulated since fadeOut, checked against FREEZE_TIME before alpha starts to
	 * drop.
	 */
	private long freezeTime;
	private boolean isFadeIn;
	private boolean isFadeOut;
	private boolean isAnswering;
	private boolean isAnswered;
	private boolean isFinished;
	private boolean isChecked;
	private boolean isRight;
	/**
	 * Latch so that unlockMatrix runs once per round, even though the method of the same name
	 * keeps returning true.
	 */
	private boolean isPathAnimationFinished;
	/**
	 * Tail of answerPath, used by updateAnswerPath to detect moves that stay on the same cell.
	 */
	private Cell lastAnsweredCell;
	private List<Cell> answerPath;

	public PathQuestion(int matrixLines, int matrixColumns, int pathLength,
			int fadeTime, float alphaFactor) {
		this.matrixLines = matrixLines;
		this.matrixColumns = matrixColumns;
		this.pathLength = pathLength;
		this.fadeTime = fadeTime;
		this.alphaInc = alphaFactor;
		matrix = new Cell[matrixLines][matrixColumns];
		path = new Cell[pathLength];
		answerPath = new ArrayList<Cell>();
		painter = new Paint();
		// The sprite's width is split into five equal slices and one slice is a cell's width.
		cellWidth = Paths.cellSprite.getWidth() / 5;
		cellHeight = Paths.cellSprite.getHeight();
		// Centres the grid horizontally, e.g. screenWidth 480, 6 columns of 60 px gives 240 - 3 *
		// 60 = 60.
		matrixLeft = (int) (Paths.screenWidth / 2 - (matrixColumns / 2f)
				* cellWidth);
		matrixTop = (int) (Paths.questionVerticalCenter - (matrixLines / 2f)
				* cellHeight);
		// Must follow the layout fields above, because initMatrixCells places cells from
		// matrixLeft, matrixTop and the cell sizes.
		init();
	}

	/**
	 * Rebuilds the cells and the path and resets all round flags; answerPath is left alone here
	 * and cleared by restart.
	 */
	private void init() {

		initMatrixCells(fadeTime, alphaInc);

		generatePath(false);

		lastAnsweredCell = null;

		timeDiff = 0;
		freezeTime = 0;

		alpha = 0;

		isAnswered = false;
		isAnswering = false;
		isFadeIn = false;
		isFadeOut = false;
		isFinished = false;
		isChecked = false;
		isRight = false;
		isPathAnimationFinished = false;

		// The grid starts fully transparent until fadeIn or startVisible raises alpha.
		painter.setAlpha(alpha);
	}

	/**
	 * Random walk: each step picks uniformly among free orthogonal neighbours, so the path never
	 * crosses itself.
	 */
	private void generatePath(boolean fromTheCenter) {
		Random rnd = new Random();
		Cell currentCell;
		int i, j, k, nextCellOnTheList;
		try {
			if (!fromTheCenter) {
				i = rnd.nextInt(matrixLines);
				j = rnd.nextInt(matrixColumns);
			} else {
				i = matrixLines / 2;
				j = matrixColumns / 2;
			}
			// Marking the start cell first keeps the walk from stepping back onto it.
			currentCell = matrix[i][j];
			currentCell.setPath();
			path[0] = currentCell;
			for (k = 1; k < pathLength; k++) {
				List<Cell> adjacentCells = getAdjacentCells(
						currentCell.getLine(), currentCell.getColumn());
				// With no free neighbour the size is zero and Random.nextInt throws
				// IllegalArgumentException, which sends control to the catch block.
				nextCellOnTheList = rnd.nextInt(adjacentCells.size());
				currentCell = adjacentCells.get(nextCellOnTheList);
				currentCell.setPath();
				path[k] = currentCell;
			}
		} catch (IllegalArgumentException e) {
			// dead end with no free adjacent cell: retry from the center, on fresh cells
			initMatrixCells(fadeTime, alphaInc);
			generatePath(true);
		}
	}

	/**
	 * Returns up to four in-bounds neighbours not already on the path, in the order up, down,
	 * left, right.
	 */
	private List<Cell> getAdjacentCells(int i, int j) {
		List<Cell> adjacentCells = new ArrayList<Cell>();

		if (i - 1 >= 0) {
			if (!matrix[i - 1][j].isPath())
				adjacentCells.add(matrix[i - 1][j]);
		}

		if (i + 1 < matrixLines) {
			if (!matrix[i + 1][j].isPath())
				adjacentCells.add(matrix[i + 1][j]);
		}

		if (j - 1 >= 0) {
			if (!matrix[i][j - 1].isPath())
				adjacentCells.add(matrix[i][j - 1]);
		}

		if (j + 1 < matrixColumns) {
			if (!matrix[i][j + 1].isPath())
				adjacentCells.add(matrix[i][j + 1]);
		}

		return adjacentCells;
	}

	/**
	 * Replaces every Cell with a fresh one, which also drops all path marks; cell (i, j) sits at
	 * matrixLeft + j * cellWidth, matrixTop + i * cellHeight.
	 */
	private void initMatrixCells(int fadeTime, float alphaFactor) {
		for (int i = 0; i < matrixLines; i++) {
			for (int j = 0; j < matrixColumns; j++) {
				matrix[i][j] = new Cell(matrixLeft + (cellWidth * j), matrixTop
						+ (cellHeight * i), i, j, fadeTime, alphaFactor);
			}
		}
	}

	/**
	 * Each path cell gets its index in the path as its animation order.
	 */
	private void showPath() {
		for (int animationOrder = 0; animationOrder < pathLength; animationOrder++) {
			path[animationOrder].startAnimation(animationOrder);
		}
	}

	/**
	 * Ignored until the path animation has finished and while no answer has been checked; the
	 * first cell hit becomes the start of the answer.
	 */
	public void touchDown(float x, float y) {
		if (!isAnswered && isPathAnimationFinished()) {
			for (int i = 0; i < matrixLines; i++) {
				for (int j = 0; j < matrixColumns; j++) {
					if (matrix[i][j].touchDown(x, y)) {
						lastAnsweredCell = matrix[i][j];
						answerPath.add(lastAnsweredCell);
						isAnswering = true;
						return;
					}
				}
			}
		}
	}

	public void move(float x, float y) {
		if (!isAnswered && isAnswering) {
			for (int i = 0; i < matrixLines; i++) {
				for (int j = 0; j < matrixColumns; j++) {
					if (matrix[i][j].move(x, y)) {
						updateAnswerPath(matrix[i][j]);
						return;
					}
				}
			}
		}
	}

	public void touchUp(float x, float y) {
		if (!isAnswered && isAnswering) {
			isAnswering = false;
			checkAnswer();
			applyRightWrong();
		}
	}

	/**
	 * Backtracking example: after tracing A, B, C, moving back onto B finds B in answerPath, so C
	 * is removed and cleared and B becomes the tail again.
	 */
	private void updateAnswerPath(Cell currentCell) {
		int currentCellLine = currentCell.getLine();
		int currentCellColumn = currentCell.getColumn();
		int lastCellLine = lastAnsweredCell.getLine();
		int lastCellColumn = lastAnsweredCell.getColumn();

		// if is the same cell, do nothing
		if (currentCellLine == lastCellLine
				&& currentCellColumn == lastCellColumn)
			return;

		if (Math.abs(currentCellLine - lastCellLine) == 0
				&& Math.abs(currentCellColumn - lastCellColumn) == 0)
			return;

		// if current cell is already part of the answer, clear last cell,
		// remove it from answer path and update last answered cell
		for (Cell c : answerPath) {
			if (c.getLine() == currentCellLine
					&& c.getColumn() == currentCellColumn) {
				// Only the tail is removed, so each move onto an earlier cell undoes one step.
				answerPath.remove(lastAnsweredCell);
				lastAnsweredCell.clear();
				lastAnsweredCell = currentCell;
				return;
			}
		}

		// if it is a new cell, update last answered cell
		lastAnsweredCell = matrix[currentCellLine][currentCellColumn];

		// adds it to path
		answerPath.add(lastAnsweredCell);
	}

	/**
	 * Reads isRight, so it must run after checkAnswer.
	 */
	private void applyRightWrong() {
		for (Cell c : answerPath) {
			if (isRight)
				c.setRight();
			else
				c.setWrong();
		}
	}

	/**
	 * The answer counts only if it has exactly pathLength cells and matches the path cell by cell
	 * in the same order, so tracing the path in reverse is wrong.
	 */
	private void checkAnswer() {
		// Set before comparing, so any later touch is ignored whether the answer is right or
		// wrong.
		isAnswered = true;
		if (answerPath.size() == pathLength) {
			Cell answerCell;
			Cell pathCell;
			for (int i = 0; i < pathLength; i++) {
				answerCell = answerPath.get(i);
				pathCell = path[i];
				if (answerCell.getLine() != pathCell.getLine()
						|| answerCell.getColumn() != pathCell.getColumn()) {
					isRight = false;
					return;
				}
			}
			isRight = true;
		} else
			isRight = false;
	}

	/**
	 * The frame delta depends on lastUpdateTime, which fadeIn and startVisible stamp so that the
	 * first delta is one frame long.
	 */
	public void update() {
		currentUpdateTime = System.currentTimeMillis();
		timeDiff = currentUpdateTime - lastUpdateTime;

		if (isFadeIn) {
			// For example, a 16 ms frame raises alpha by 28.
			alpha = (int) (alpha + (timeDiff * ALPHA_INC));
			if (alpha >= ALPHA_LIMIT) {
				alpha = ALPHA_LIMIT;
				isFadeIn = false;
				// The path animation only begins once the grid is fully visible.
				showPath();
			}
			painter.setAlpha(alpha);
		} else if (isFadeOut) {
			// For the first FREEZE_TIME (450 ms) alpha stays put, so the right or wrong marks
			// remain on screen.
			freezeTime = freezeTime + timeDiff;
			if (freezeTime > FREEZE_TIME) {
				alpha = (int) (alpha - (timeDiff * ALPHA_INC));
				if (alpha <= 0) {
					alpha = 0;
					isFadeOut = false;
					isFinished = true;
				}
				painter.setAlpha(alpha);
			}
		}
		for (Cell c : path) {
			c.update();
		}
		// The method form checks the last path cell; the field guards against unlocking again on
		// every later frame.
		if (!isPathAnimationFinished && isPathAnimationFinished()) {
			isPathAnimationFinished = true;
			unlockMatrix();
		}

		lastUpdateTime = currentUpdateTime;
	}

	private void unlockMatrix() {
		for (int i = 0; i < matrixLines; i++) {
			for (int j = 0; j < matrixColumns; j++) {
				matrix[i][j].unlock();
			}
		}
	}

	/**
	 * All cells share one Paint, so the question's alpha fades the whole grid together.
	 */
	public void draw(Canvas c) {
		for (int i = 0; i < matrixLines; i++) {
			for (int j = 0; j < matrixColumns; j++) {
				matrix[i][j].draw(c, painter);
			}
		}
	}

	public void fadeIn() {
		lastUpdateTime = System.currentTimeMillis();
		isChecked = false;
		isFadeIn = true;
	}

	public void fadeOut() {
		// Marks the answer as already counted, so PathsPlayState scores it only once.
		isChecked = true;
		isFadeOut = true;
	}

	/**
	 * init makes new cells and a new path first; the loop then resets those fresh cells.
	 */
	public void restart() {
		init();
		answerPath.clear();
		for (int i = 0; i < matrixLines; i++) {
			for (int j = 0; j < matrixColumns; j++) {
				matrix[i][j].init();
			}
		}
	}

	/**
	 * Shows the question at full alpha with no fade-in and starts the path animation at once.
	 */
	public void startVisible() {
		lastUpdateTime = System.currentTimeMillis();
		alpha = ALPHA_LIMIT;
		painter.setAlpha(alpha);
		showPath();
	}

	public boolean isRight() {
		return isRight;
	}

	public boolean isAnswered() {
		return isAnswered;
	}

	public boolean isChecked() {
		return isChecked;
	}

	/**
	 * The path counts as shown once its last cell reports its animation finished.
	 */
	public boolean isPathAnimationFinished() {
		return path[pathLength - 1].isFinished();
	}

	public boolean isFinished() {
		return isFinished;
	}
}
