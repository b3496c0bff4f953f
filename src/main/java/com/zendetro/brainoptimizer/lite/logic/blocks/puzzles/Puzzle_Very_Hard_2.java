/*
 * Sets up a 16-square puzzle outline and fills it with one of two randomly chosen sets of five
 * answer pieces. The constructor calls init, which runs the base initialization, overwrites every
 * square center relative to half the screen width and puzzleCenterY, then rebuilds the answers
 * queue via createAnswers. Each piece takes a different color from a pool of six.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_2 extends Puzzle {

	public Puzzle_Very_Hard_2(int nSquares) {
		super(nSquares);
		init();
	}

	public void init() {
		super.init();

		float pf = Blocks.screenWidth/2;

		// Squares are numbered row by row from the top, and the top two rows sit one square right
		// of the bottom two: with squareHalfSize 20, index 0 is at pf-40 but index 8 is at pf-80.
		centerX[8] = centerX[12] = pf-squareHalfSize*4;
		centerX[13] = centerX[9] = centerX[4] = centerX[0] = pf-squareHalfSize*2;
		centerX[14] = centerX[10] = centerX[5] = centerX[1] = pf;
		centerX[15] = centerX[11] = centerX[6] = centerX[2] = pf+squareHalfSize*2;
		centerX[3] = centerX[7] = pf+squareHalfSize*4;

		// Rows are one square apart and symmetric about puzzleCenterY.
		centerY[3] = centerY[2] = centerY[1] = centerY[0] = puzzleCenterY-squareHalfSize*3;
		centerY[7] = centerY[6] = centerY[5] = centerY[4] = puzzleCenterY-squareHalfSize;
		centerY[11] = centerY[10] = centerY[9] = centerY[8] = puzzleCenterY+squareHalfSize;
		centerY[15] = centerY[14] = centerY[13] = centerY[12] = puzzleCenterY + squareHalfSize*3;

		// Capacity matches the five pieces added below; a sixth add would throw
		// IllegalStateException.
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

		// Clearing first keeps a repeated call from overflowing the bounded queue.
		answers.clear();

		Random rnd = new Random();
		// nextInt(2) returns 0 or 1, so default is the layout for 1 and each layout comes up about
		// half the time.
		switch (rnd.nextInt(2)) {
			case 0:
				//T2
				int pos;
				// pos is declared here, but the switch body is one scope, so the default branch
				// reuses it. Each draw picks an index below the shrinking pool size (6, 5, 4, 3,
				// 2) and removes that entry by index, so no two pieces share a color.
				pos = rnd.nextInt(colors.size());
				Bitmap color1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_T2(color1, -91, 77));

				//I1
				pos = rnd.nextInt(colors.size());
				Bitmap color2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_I1(color2, 88, 69));

				//Z1
				pos = rnd.nextInt(colors.size());
				Bitmap color3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z1(color3, -90, 202));

				//T0
				pos = rnd.nextInt(colors.size());
				Bitmap color4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_T0(color4, 60, 162));

				//I1
				pos = rnd.nextInt(colors.size());
				Bitmap color5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_I1(color5, 91, 245));

				break;
			default:
				//O
				pos = rnd.nextInt(colors.size());
				Bitmap color_1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_O(color_1, -102, 77));

				//Z1
				pos = rnd.nextInt(colors.size());
				Bitmap color_2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z1(color_2, 0, 98));

				//J0
				pos = rnd.nextInt(colors.size());
				Bitmap color_3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_J0(color_3, 106, 98));

				//L0
				pos = rnd.nextInt(colors.size());
				Bitmap color_4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_L0(color_4, -80, 205));

				//I1
				pos = rnd.nextInt(colors.size());
				Bitmap color_5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_I1(color_5, 71, 204));
				break;
		}
	}
}
