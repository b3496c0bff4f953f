/*
 * Builds a 16-square target shape and fills a queue with one of two fixed sets of five coloured
 * pieces. The constructor calls init, which runs the superclass setup, writes each square's centre
 * into centerX and centerY, then allocates a five-slot answers queue and calls createAnswers. That
 * method clears the queue, picks a set at random, and gives each piece a different colour drawn
 * from six.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_6 extends Puzzle {
	
	public Puzzle_Very_Hard_6(int nSquares) {
		super(nSquares);
		init();
	}
	
	@Override
	public void init() {
		super.init();
		
		// centers of the squares that make up the target shape
		float puzzleCenterX = Blocks.screenWidth/2;
		// With five columns the middle one sits exactly on puzzleCenterX, so the offsets are even
		// multiples of the half-size (-4 to +4) rather than odd ones. For example, with
		// squareHalfSize 20 and a middle of 240, the columns fall at 160, 200, 240, 280 and 320.
		centerX[1] = centerX[6] = centerX[11] = puzzleCenterX - squareHalfSize*4;
		centerX[2] = centerX[7] = centerX[12] = puzzleCenterX - squareHalfSize*2;
		centerX[3] = centerX[8] = centerX[13] = puzzleCenterX;
		centerX[0] = centerX[4] = centerX[9] = centerX[14] = puzzleCenterX + squareHalfSize*2;
		centerX[5] = centerX[10] = centerX[15] = puzzleCenterX + squareHalfSize*4;
		// Square 0 is alone in the top row, above the fourth column. Below it come three full rows
		// of five, at -1, +1 and +3 half-sizes. Indices reach 15, so the arrays need at least 16
		// entries.
		centerY[0] = puzzleCenterY - squareHalfSize*3;
		centerY[1] = centerY[2] = centerY[3] = centerY[4] = centerY[5] = puzzleCenterY - squareHalfSize;
		centerY[6] = centerY[7] = centerY[8] = centerY[9] = centerY[10] = puzzleCenterY + squareHalfSize;
		centerY[11] = centerY[12] = centerY[13] = centerY[14] = centerY[15] = puzzleCenterY + squareHalfSize*3;
		
		// This must happen before createAnswers, which clears the queue and then adds to it. Five
		// slots hold exactly one branch's pieces, and an extra add would throw
		// IllegalStateException.
		answers = new ArrayBlockingQueue<>(5);
		createAnswers();
	}
	
	@Override
	protected void createAnswers() {
		List<Bitmap> colors = new ArrayList<Bitmap>();
		colors.add(Blocks.square_blue);
		colors.add(Blocks.square_orange);
		colors.add(Blocks.square_yellow);
		colors.add(Blocks.square_purple);
		colors.add(Blocks.square_green);
		colors.add(Blocks.square_red);
		int n;
		
		Bitmap color;
		
		// Without this, a repeat call would find the queue full and the first add would throw.
		answers.clear();
		Random rnd = new Random();
		
		// each piece takes a different random color
		switch(rnd.nextInt(2)) {
		// rnd.nextInt(2) yields 0 or 1, and the default label takes 1, so both sets are equally
		// likely.
		case 0:
			// Each draw removes its colour, so later draws pick from 5, then 4, then 3, then 2
			// remaining colours. For example, drawing 5 first gives red and leaves the other five
			// in order, and one of the six colours ends up unused.
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S0(color, -99, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S1(color, 18, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_Z1(color, 122, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_T2(color, -85, 182));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L1(color, 67, 224));
			
			break;
		default:
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S1(color, -123, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, -19, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_T2(color, 107, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_I1(color, -77, 210));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_J3(color, 88, 203));
			
			break;
		}
	}
}
