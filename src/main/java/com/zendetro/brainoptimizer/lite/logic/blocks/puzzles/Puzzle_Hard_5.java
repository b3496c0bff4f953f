/*
 * Lays out twelve target squares as a four-column staircase: rows of 4, 4, 3 and 1 squares,
 * right-aligned and centred at half the screen width and on puzzleCenterY. It then fills an answer
 * queue with one of two random four-piece solutions. The constructor calls init after the
 * superclass constructor. init sets every centre before createAnswers runs, and createAnswers
 * gives each piece one of the four colours without repeats.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_5 extends Puzzle {
	
	public Puzzle_Hard_5(final int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init() {
		// The lines below fill indices 0 to 11, so centerX and centerY must each hold at least
		// twelve entries.
		super.init();
		
		final float x = Blocks.screenWidth / 2;
		
		// Four columns sit one square apart and centred on x, at 3 and 1 half-sizes left and 1 and
		// 3 right. The right column (3, 7, 10, 11) is the only one with a square in every row.
		centerX[0] = centerX[4] = x - squareHalfSize * 3;
		centerX[8] = centerX[5] = centerX[1] = x - squareHalfSize;
		centerX[9] = centerX[6] = centerX[2] = x + squareHalfSize;
		centerX[11] = centerX[10] = centerX[7] = centerX[3] = x + squareHalfSize * 3;
		
		// Rows run from 3 half-sizes above puzzleCenterY to 3 below. The third row lacks the left
		// column, and the bottom row keeps only the right one.
		final float y1 = puzzleCenterY - squareHalfSize * 3;
		centerY[3] = centerY[2] = centerY[1] = centerY[0] = y1;
		
		final float y2 = puzzleCenterY - squareHalfSize;
		centerY[7] = centerY[6] = centerY[5] = centerY[4] = y2;
		
		final float y3 = puzzleCenterY + squareHalfSize;
		centerY[10] = centerY[9] = centerY[8] = y3;
		
		final float y4 = puzzleCenterY + squareHalfSize * 3;
		centerY[11] = y4;
		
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
		
		// Clearing first keeps the four adds within capacity, because add on a full
		// ArrayBlockingQueue throws IllegalStateException.
		answers.clear();
		
		final Random rnd = new Random();
		
		// nextInt(2) returns 0 or 1 evenly, so each of the two solutions appears half the time.
		switch (rnd.nextInt(2)) {
			case 0:
				// Each draw removes the chosen colour, so the list shrinks from 4 to 1 and no two
				// pieces share a colour. If index 0 is drawn first, blue goes and orange, yellow
				// and purple remain.
				int colorPosition = rnd.nextInt(allColors.size());
				Bitmap color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_S1(color, -117, 109));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_T0(color, 12, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_T1(color, 121, 126));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_I1(color, 0, 239));
				break;
			default:
				// colorPosition and color come from case 0's declarations, which are in scope
				// across the switch block; default assigns them before reading.
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L3(color, -90, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L1(color, 85, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_J3(color, -81, 205));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_Z0(color, 79, 205));
				break;	
		}
	}	
}
