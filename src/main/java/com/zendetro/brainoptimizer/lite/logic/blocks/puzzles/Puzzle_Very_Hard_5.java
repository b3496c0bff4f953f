/*
 * Builds a 16-square target shape and fills a queue with one of two fixed sets of five coloured
 * pieces. The constructor runs init, which lets the superclass set up first, then writes the
 * centre of every square into centerX and centerY, then allocates the answers queue and has
 * createAnswers fill it. createAnswers picks one set at random and gives each piece its own
 * colour.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_5 extends Puzzle {
	
	public Puzzle_Very_Hard_5(int nSquares) {
		super(nSquares);
		init();
	}
	
	@Override
	public void init() {
		super.init();
		
		// centers of the squares that make up the target shape
		float puzzleCenterX = Blocks.screenWidth/2;
		// Four columns sit two half-sizes apart around the screen middle, so neighbouring squares
		// touch edge to edge. For example, with squareHalfSize 20 and a middle of 240, the columns
		// land at 180, 220, 260 and 300.
		centerX[0] = centerX[4] = centerX[8] = centerX[11] = puzzleCenterX - squareHalfSize*3;
		centerX[1] = centerX[5] = centerX[9] = centerX[12] = centerX[14] = puzzleCenterX - squareHalfSize;
		centerX[2] = centerX[6] = centerX[10] = centerX[13] = centerX[15] = puzzleCenterX + squareHalfSize;
		centerX[3] = centerX[7] = puzzleCenterX + squareHalfSize*3;
		// The five rows, from -4 to +4 half-sizes, hold 4, 4, 3, 3 and 2 squares. Rows 2 and 3
		// leave out the right column, and the last row keeps only the two middle columns. Indices
		// run up to 15, so the arrays must have at least 16 entries.
		centerY[0] = centerY[1] = centerY[2] = centerY[3] = puzzleCenterY - squareHalfSize*4;
		centerY[4] = centerY[5] = centerY[6] = centerY[7] = puzzleCenterY - squareHalfSize*2;
		centerY[8] = centerY[9] = centerY[10] = puzzleCenterY;
		centerY[11] = centerY[12] = centerY[13] = puzzleCenterY + squareHalfSize*2;
		centerY[14] = centerY[15] = puzzleCenterY + squareHalfSize*4;
		
		// The queue must exist before createAnswers clears and fills it. Its capacity of 5 matches
		// the five pieces each branch adds, and a sixth add would throw IllegalStateException.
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
		
		// Clearing first lets createAnswers run again on the same queue without going past its
		// five slots.
		answers.clear();
		Random rnd = new Random();
		
		// each piece takes a different random color
		switch(rnd.nextInt(2)) {
		// nextInt(2) returns 0 or 1, so default handles 1 and each set has even odds.
		case 0:
			// The bound shrinks 6, 5, 4, 3, 2 as picked colours are removed. For example, a first
			// draw of 2 takes yellow and leaves blue, orange, purple, green, red, so colours never
			// repeat and one stays unused.
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S0(color, -104, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, 16, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_I0(color, 114, 119));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L1(color, -84, 189));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_S1(color, 39, 213));
			
			break;
		default:
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L0(color, -118, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_L1(color, 2, 77));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_Z1(color, 126, 98));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_Z1(color, -54, 231));
			
			n = rnd.nextInt(colors.size());
			color = colors.get(n);
			colors.remove(n);
			answers.add(new Block_O(color, 61, 229));
			
			break;
		}
	}
}
