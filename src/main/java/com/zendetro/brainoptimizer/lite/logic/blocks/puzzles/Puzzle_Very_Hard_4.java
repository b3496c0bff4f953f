/*
 * Describes a 16-square puzzle with an irregular outline and fills it with one of two random
 * five-piece answers built from the same five shapes in different places. init runs the base
 * initialization, computes every square center from half the screen width and puzzleCenterY, then
 * calls createAnswers to refill the answers queue with distinctly colored pieces.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_4 extends Puzzle {

	public Puzzle_Very_Hard_4(int nSquares) {
		super(nSquares);
		init();
	}

	public void init() {
		super.init();

		float pf = Blocks.screenWidth/2;

		// Squares are numbered row by row, and the rows hold 5, 4, 4 and 3 squares: only index 0
		// reaches the left column at pf minus four half sizes, and the bottom row stops at pf plus
		// two. With squareHalfSize 20 and pf 240, the top row runs 160, 200, 240, 280, 320.
		centerX[0] = pf-squareHalfSize*4;
		centerX[13] = centerX[9] = centerX[5] = centerX[1] = pf-squareHalfSize*2;
		centerX[14] = centerX[10] = centerX[6] = centerX[2] = pf;
		centerX[15] = centerX[11] = centerX[7] = centerX[3] = pf+squareHalfSize*2;
		centerX[12] = centerX[8] = centerX[4] = pf+squareHalfSize*4;

		// Five indices share the top row and only three the bottom, matching the row sizes above.
		centerY[4] = centerY[3] = centerY[2] = centerY[1] = centerY[0] = puzzleCenterY-squareHalfSize*3;
		centerY[8] = centerY[7] = centerY[6] = centerY[5] = puzzleCenterY-squareHalfSize;
		centerY[12] = centerY[11] = centerY[10] = centerY[9] = puzzleCenterY+squareHalfSize;
		centerY[15] = centerY[14] = centerY[13] = puzzleCenterY + squareHalfSize*3;

		// Capacity five equals the pieces each branch adds.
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

		// Cleared first so a second call cannot overflow the queue.
		answers.clear();

		Random rnd = new Random();
		// Both branches place the same five shapes, only in a different arrangement; each is
		// picked with probability one half.
		switch (rnd.nextInt(2)) {
			case 0:
				//O
				int pos;
				pos = rnd.nextInt(colors.size());
				Bitmap color1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_O(color1, -123, 77));

				//S0
				pos = rnd.nextInt(colors.size());
				Bitmap color2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_S0(color2, 2, 77));

				//T3
				pos = rnd.nextInt(colors.size());
				Bitmap color3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_T3(color3, 127, 98));

				//Z0
				pos = rnd.nextInt(colors.size());
				Bitmap color4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z0(color4, -70, 198));

				//J3
				pos = rnd.nextInt(colors.size());
				Bitmap color5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_J3(color5, 79, 224));

				break;
			default:
				//J3
				pos = rnd.nextInt(colors.size());
				Bitmap color_1 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_J3(color_1, -114, 77));

				//T3
				pos = rnd.nextInt(colors.size());
				Bitmap color_2 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_T3(color_2, 1, 98));

				//Z0
				pos = rnd.nextInt(colors.size());
				Bitmap color_3 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_Z0(color_3, 115, 77));

				//S0
				pos = rnd.nextInt(colors.size());
				Bitmap color_4 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_S0(color_4, -76, 217));

				//O
				pos = rnd.nextInt(colors.size());
				Bitmap color_5 = colors.get(pos);
				colors.remove(pos);
				answers.add(new Block_O(color_5, 62, 194));
				break;
		}
	}
}
