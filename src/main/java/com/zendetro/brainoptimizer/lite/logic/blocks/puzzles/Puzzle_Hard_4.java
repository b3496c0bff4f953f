/*
 * Lays out a twelve-square target as two touching rows of six, centred at half the screen width
 * and on puzzleCenterY, and fills a queue with one randomly chosen four-piece solution. The
 * constructor passes nSquares up and then calls init. init writes every square centre before
 * createAnswers builds the answers. createAnswers picks one of two fixed piece sets and gives the
 * four pieces the four colours in random order.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_4 extends Puzzle {
	
	public Puzzle_Hard_4(final int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init() {
		// The superclass init runs first. The writes below then fill indices 0 to 11 of centerX
		// and centerY, so both arrays need at least twelve entries or this throws
		// ArrayIndexOutOfBoundsException.
		super.init();
		
		final float x = Blocks.screenWidth / 2;
		
		// Columns are one square width (2 * squareHalfSize) apart and symmetric about x. With
		// squareHalfSize 10 and x 240, the six centres are 190, 210, 230, 250, 270 and 290.
		// Indices i and i + 6 share a column, one in each row.
		centerX[0] = centerX[6] = x - squareHalfSize * 5;
		
		centerX[1] = centerX[7] = x - squareHalfSize * 3;
		centerX[2] = centerX[8] = x - squareHalfSize;
		
		centerX[3] = centerX[9] = x + squareHalfSize;
		centerX[4] = centerX[10] = x + squareHalfSize * 3;
		centerX[5] = centerX[11] = x + squareHalfSize * 5;
		
		// The top row (0 to 5) sits half a square above puzzleCenterY and the bottom row (6 to 11)
		// half a square below, so the rows touch and straddle it.
		final float y1 = puzzleCenterY - squareHalfSize;
		centerY[5] = centerY[4] = centerY[3] = centerY[2] = centerY[1] = centerY[0] = y1;
		
		final float y3 = puzzleCenterY + squareHalfSize;
		centerY[11] = centerY[10] = centerY[9] = centerY[8] = centerY[7] = centerY[6] = y3;
		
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
		
		// Emptying the queue first keeps the four adds within its capacity of four, because add on
		// a full ArrayBlockingQueue throws IllegalStateException.
		answers.clear();
		
		final Random rnd = new Random();
		
		// nextInt(2) yields 0 or 1 with equal chance, so case 0 and default are the two solutions,
		// each picked half the time.
		switch (rnd.nextInt(2)) {
			case 0:
				// Colours are drawn without replacement: the list shrinks from 4 to 3, 2 and 1,
				// and the last draw, nextInt(1), is always 0. For example, drawing index 2 first
				// removes yellow and leaves blue, orange and purple. The two numbers after the
				// colour are fixed for each piece.
				int colorPosition = rnd.nextInt(allColors.size());
				Bitmap primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_J3(primeColor, -82, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(primeColor, 95, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_I1(primeColor, -83, 209));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L1(primeColor, 99, 225));
				break;
			default:
				// colorPosition and primeColor are declared in case 0 but stay in scope for the
				// whole switch block, so default can assign them before each use.
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L3(primeColor, -90, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_L1(primeColor, 89, 77));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(primeColor, -82, 206));
				
				colorPosition = rnd.nextInt(allColors.size());
				primeColor = allColors.get(colorPosition);
				allColors.remove(colorPosition);
				answers.add(new Block_O(primeColor, 82, 206));
				break;
		}
	}	
	
	
}
