/*
 * Lays out a fixed eight-square target shape and fills the answer queue with one of two four-piece
 * solutions. The constructor runs the base setup and then init(). init() places each square centre
 * around the screen's horizontal middle and puzzleCenterY, then rebuilds the answers through
 * createAnswers().
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_8 extends Puzzle{

	public Puzzle_Normal_8(int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init()
	{
		super.init();
		
		float half = Blocks.screenWidth / 2;
		
		
		// Columns are one square width (two half sizes) apart around the middle one. With half 240
		// and squareHalfSize 20, square 5 sits at x 200 and squares 0, 2, 4 and 7 sit at x 280.
		centerX[6] = centerX[3] = centerX[1] = half;  
		centerX[5] = half - 2 * squareHalfSize;
		// размещаем
		centerX[7] = centerX[4] = centerX[2] = centerX[0] = half + 2 * squareHalfSize;
		
		// Y
		centerY[0] = puzzleCenterY - 3 * squareHalfSize;
		// Rows at odd multiples of the half size keep the four rows centred on puzzleCenterY.
		// Squares are numbered row by row from the top, left to right, so the top row holds only
		// square 0 and the bottom row holds squares 5 to 7.
		centerY[1] = centerY[2] = puzzleCenterY - squareHalfSize;
		centerY[3] = centerY[4] = puzzleCenterY + squareHalfSize;
		
		// четвертый ряд
		centerY[7] = centerY[6] = centerY[5] = puzzleCenterY + 3 * squareHalfSize;
		
		// Capacity matches the four pieces added below; add() on a full ArrayBlockingQueue throws
		// IllegalStateException.
		answers = new ArrayBlockingQueue<>(4);
		createAnswers();
	}
	

	
	
	protected void createAnswers()
	{
		// Each pick removes its entry, so the four pieces take four different list entries and the
		// list ends empty.
		List<Bitmap> colors = new ArrayList<Bitmap>();
		colors.add(Blocks.square_blue);
		colors.add(Blocks.square_orange);
		colors.add(Blocks.square_yellow);
		colors.add(Blocks.square_purple);
		
		answers.clear();
		
		// создаем 4 блока
		Random r = new Random();
		
		// One of two fixed piece sets is chosen with equal chance.
		switch (r.nextInt(2)) {
		case 0:
			int idx = r.nextInt(colors.size());
			Bitmap color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_I0(color,-120,121));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_S0(color,2f,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_Z1(color,106,136));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_L3(color,-27,230));
			
			break;
		default:
			
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_J0(color,-102,98));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_O(color,26,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_I0(color,123,121));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_S0(color,-7,227));
			
			break;
		}
		
		
	}

}
