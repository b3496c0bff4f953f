/*
 * Builds a twelve-square target of three rows holding 2, 6 and 4 squares, centred at half the
 * screen width and on puzzleCenterY. It then queues one of two random four-piece solutions. The
 * constructor calls init after the superclass constructor, and init sets every centre before
 * createAnswers fills the answers. createAnswers chooses a piece set and draws four distinct
 * colours for its pieces.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_7 extends Puzzle {
	
	public Puzzle_Hard_7(final int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init() {
		// Indices 0 to 11 are written below, so centerX and centerY need at least twelve entries
		// each.
		super.init();

		final float x = Blocks.screenWidth / 2;
		
		// Six columns lie one square apart and symmetric about x, from 5 half-sizes left to 5
		// right. Only the middle row (indices 2 to 7) spans all six.
		centerX[2] = x - squareHalfSize * 5;
		centerX[3] = centerX[8] = x - squareHalfSize * 3;
		centerX[9] = centerX[4] = centerX[0] = x - squareHalfSize;
		centerX[10] = centerX[5] = centerX[1] = x + squareHalfSize;
		centerX[6] = centerX[11] = x + squareHalfSize * 3;
		centerX[7] = x + squareHalfSize * 5;
		
		// Rows are a full square apart, and with three rows the middle one sits on puzzleCenterY.
		// The top pair covers the two central columns and the bottom four cover the inner four.
		centerY[0] = centerY[1] = puzzleCenterY - squareHalfSize * 2;
		centerY[7] = centerY[6] = centerY[5] = centerY[4] = centerY[3] = centerY[2] = puzzleCenterY;
		centerY[11] = centerY[10] = centerY[9] = centerY[8] = puzzleCenterY + squareHalfSize * 2;
		
		answers = new ArrayBlockingQueue<>(4);
		createAnswers();
	}
	
	protected void createAnswers() {
		// Each piece takes a different color at random
		
		final List<Bitmap> allColors = new ArrayList<Bitmap>();
		allColors.add(Blocks.square_blue);
		allColors.add(Blocks.square_orange);
		allColors.add(Blocks.square_yellow);
		allColors.add(Blocks.square_purple);
		
		// Clearing keeps the four adds within capacity, because add on a full ArrayBlockingQueue
		// throws IllegalStateException.
		answers.clear();
		
		final Random rnd = new Random();
		
		// nextInt(2) gives 0 or 1 evenly, choosing between the two piece sets.
		switch (rnd.nextInt(2)) {
			case 0:
				// Each chosen colour is removed, so successive draws use nextInt(4), (3), (2) and
				// (1), and all four pieces get different colours.
				int colorPosition = rnd.nextInt(allColors.size());
				Bitmap color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_S0(color, -86, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_Z0(color, 83, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_I1(color, -69, 202));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(color, 99, 202));
				break;
			default:
				// The variables declared in case 0 stay in scope throughout the switch, and
				// default assigns them before each read.
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(color, -87, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L3(color, 68, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_J1(color, -65, 229));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_I1(color, 60, 179));
				break;	
		}
	}	
}
