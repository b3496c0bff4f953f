/*
 * Defines a puzzle whose 16 squares form a plain four-by-four grid and supplies one of two random
 * sets of five pieces to fill it. init runs the base initialization, places each square center
 * around half the screen width and puzzleCenterY, then has createAnswers refill the answers queue.
 * Pieces draw distinct colors from a six-color pool, so one color always goes unused.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_3 extends Puzzle {

	public Puzzle_Very_Hard_3(int nSquares) {
		super(nSquares);
		init();
	}

	public void init() {
		super.init();

		float pf = Blocks.screenWidth/2;

		// Column centers sit at odd multiples of squareHalfSize from pf, so the grid is centered
		// horizontally: with squareHalfSize 20 and pf 240 the columns are at 180, 220, 260 and
		// 300. Index equals row times four plus column.
		centerX[12] = centerX[8] = centerX[4] = centerX[0] = pf-squareHalfSize*3;
		centerX[13] = centerX[9] = centerX[5] = centerX[1] = pf-squareHalfSize;
		centerX[14] = centerX[10] = centerX[6] = centerX[2] = pf+squareHalfSize;
		centerX[15] = centerX[11] = centerX[7] = centerX[3] = pf+squareHalfSize*3;

		// Row centers use the same odd multiples around puzzleCenterY, making the grid square and
		// vertically centered.
		centerY[3] = centerY[2] = centerY[1] = centerY[0] = puzzleCenterY-squareHalfSize*3;
		centerY[7] = centerY[6] = centerY[5] = centerY[4] = puzzleCenterY-squareHalfSize;
		centerY[11] = centerY[10] = centerY[9] = centerY[8] = puzzleCenterY+squareHalfSize;
		centerY[15] = centerY[14] = centerY[13] = centerY[12] = puzzleCenterY + squareHalfSize*3;

		// Bounded to five, the count each branch adds; an extra add throws IllegalStateException.
		answers = new ArrayBlockingQueue<>(5);
		createAnswers();
	}

	protected void createAnswers() {
		List<Bitmap> colors = new ArrayList<Bitmap>();
		colors.add(Blocks.square_blue);
		colors.add(Blocks.square_orange);
		colors.add(Blocks.square_yellow);
		colors.add(Blocks.square_purple);
		colors.add(Blocks.square_green);
		colors.add(Blocks.square_red);

		// Emptying the queue first lets createAnswers run again without exceeding capacity.
		answers.clear();

		Random rnd = new Random();
		// Picks between two layouts with equal odds; any result other than 0, that is 1, takes
		// default.
		switch (rnd.nextInt(2)) {
			case 0:
				//J3
				int pos;
				// Taking a random position below the current size and then removing by that int
				// index guarantees distinct colors; the size never reaches zero because only five
				// of the six colors are taken.
				pos = rnd.nextInt(colors.size());
				Bitmap color1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_J3(color1, -73, 77));

				//T0
				pos = rnd.nextInt(colors.size());
				Bitmap color2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_T0(color2, 76, 77));

				//I0
				pos = rnd.nextInt(colors.size());
				Bitmap color3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_I0(color3, -110, 184));

				//J1
				pos = rnd.nextInt(colors.size());
				Bitmap color4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_J1(color4, 0, 202));

				//Z0
				pos = rnd.nextInt(colors.size());
				Bitmap color5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z0(color5, 112, 181));

				break;
			default:
				//O
				pos = rnd.nextInt(colors.size());
				Bitmap color_1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_O(color_1, -91, 77));

				//L2
				pos = rnd.nextInt(colors.size());
				Bitmap color_2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_L2(color_2, 15, 98));

				//I0
				pos = rnd.nextInt(colors.size());
				Bitmap color_3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_I0(color_3, 120, 121));

				//L1
				pos = rnd.nextInt(colors.size());
				Bitmap color_4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_L1(color_4, -73, 201));

				//Z1
				pos = rnd.nextInt(colors.size());
				Bitmap color_5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z1(color_5, 42, 237));
				break;
		}
	}
}
