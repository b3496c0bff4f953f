/*
 * Places twelve target squares in five columns as left-aligned rows of 2, 3, 5 and 2, centred at
 * half the screen width and on puzzleCenterY. It then queues one of two random four-piece
 * solutions. The constructor runs init after the superclass constructor. init sets all centres,
 * then createAnswers picks a piece set and gives its four pieces the four colours in random order.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_6 extends Puzzle {
	
	public Puzzle_Hard_6(final int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init() {
		// The writes below use indices 0 to 11, so both centre arrays need twelve or more entries.
		super.init();

		final float x = Blocks.screenWidth / 2;
		
		// Five columns are one square width (2 * squareHalfSize) apart, and with an odd count the
		// middle column lies on x. For example, with x 200 and squareHalfSize 10, the centres are
		// 160, 180, 200, 220 and 240. The two left columns have a square in every row.
		centerX[10] = centerX[5] = centerX[2] = centerX[0] = x - squareHalfSize * 4;
		centerX[11] = centerX[6] = centerX[3] = centerX[1] = x - squareHalfSize * 2;
		centerX[7] = centerX[4] = x;
		centerX[8] = x + squareHalfSize * 2;
		centerX[9] = x + squareHalfSize * 4;
		
		// Four rows sit 3 and 1 half-sizes above and below puzzleCenterY. Only the third row
		// reaches the two right columns.
		centerY[0] = centerY[1] = puzzleCenterY - squareHalfSize * 3;
		centerY[4] = centerY[3] = centerY[2] = puzzleCenterY - squareHalfSize;
		centerY[9] = centerY[8] = centerY[7] = centerY[6] = centerY[5] = puzzleCenterY + squareHalfSize;
		centerY[10] = centerY[11] = puzzleCenterY + squareHalfSize * 3;
		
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
		
		// Clearing first keeps the four adds within the queue's capacity of four, because a fifth
		// add on an ArrayBlockingQueue throws IllegalStateException.
		answers.clear();
		
		final Random rnd = new Random();
		
		// 0 selects case 0 and 1 selects default, each with equal chance.
		switch (rnd.nextInt(2)) {
			case 0:
				// Colours are drawn without replacement, from 4 choices down to 1, so each piece
				// differs in colour. The two trailing numbers are fixed for each piece.
				int colorPosition = rnd.nextInt(allColors.size());
				Bitmap color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_Z0(color, -102, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L0(color, 34, 131));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(color, 120, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_I1(color, 0, 255));
				break;
			default:
				// These variables were declared in case 0 and remain in scope for the switch
				// block, so they are assigned here before use.
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_J2(color, -118, 98));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L2(color, 3, 98));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L0(color, 123, 98));
				
				colorPosition = rnd.nextInt(allColors.size());
				color = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_J1(color, -6, 222));
				break;	
		}
	}	
}
