/*
 * Builds a 16-square target shape and fills a queue with one of two fixed sets of five coloured
 * pieces. The constructor runs init, which calls the superclass setup, then writes each square's
 * centre into centerX and centerY, then makes a five-slot answers queue and lets createAnswers
 * fill it. createAnswers clears the queue, chooses one set at random, and takes a distinct colour
 * for each piece from a list of six.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_7 extends Puzzle {
	
	public Puzzle_Very_Hard_7(int nSquares) {
		super(nSquares);
		init();
	}
	
	@Override
	public void init() {
		super.init();
		
		// centers of the squares that make up the target shape
		float puzzleCenterX = Blocks.screenWidth/2;
		// There are four columns at odd multiples of the half-size, from -3 to +3, so the shape
		// straddles puzzleCenterX. For example, with squareHalfSize 20 and a middle of 240, the
		// columns are at 180, 220, 260 and 300.
		centerX[1] = centerX[4] = centerX[8] = puzzleCenterX - squareHalfSize*3;
		centerX[2] = centerX[5] = centerX[9] = centerX[12] = centerX[15] = puzzleCenterX - squareHalfSize;
		centerX[0] = centerX[3] = centerX[6] = centerX[10] = centerX[13] = puzzleCenterX + squareHalfSize;
		centerX[7] = centerX[11] = centerX[14] = puzzleCenterX + squareHalfSize*3;
		// Six rows from -5 to +5 half-sizes hold 1, 3, 4, 4, 3 and 1 squares. The lone top square
		// is in the third column and the lone bottom square is in the second. Indices reach 15, so
		// the arrays need at least 16 entries.
		centerY[0] = puzzleCenterY - squareHalfSize*5;
		centerY[1] = centerY[2] = centerY[3] = puzzleCenterY - squareHalfSize*3;
		centerY[4] = centerY[5] = centerY[6] = centerY[7] = puzzleCenterY - squareHalfSize;
		centerY[8] = centerY[9] = centerY[10] = centerY[11] = puzzleCenterY + squareHalfSize;
		centerY[12] = centerY[13] = centerY[14] = puzzleCenterY + squareHalfSize*3;
		centerY[15] = puzzleCenterY + squareHalfSize*5;
		
		// Each branch adds five pieces, which fills this queue exactly, and any further add would
		// throw IllegalStateException. The queue must be created before createAnswers runs.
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
		
		// Emptying the queue first keeps repeat calls within its five slots.
		answers.clear();
		Random rnd = new Random();
		
		// each piece takes a different random color
		switch(rnd.nextInt(2)) {
		// Case 0 covers one result of nextInt(2), and the default label covers the other.
		case 0:
			// Removing each chosen colour narrows the next bound from 6 down to 2. For example, an
			// index of 0 takes blue first and leaves orange at index 0. No two pieces share a
			// colour and one colour is left over.
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_Z1(color, -108, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L0(color, 5, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S1(color, 112, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L1(color, -67, 220));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, 68, 220));
			
			break;
		default:
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, -109, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L2(color, -10, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, 104, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_I1(color, -71, 212));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L0(color, 97, 205));
			
			break;
		}
	}
}
