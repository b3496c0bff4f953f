/*
 * Lays out an eight-square target shape of three rows and four columns and fills the answer queue
 * with one of two four-piece solutions. After the base setup, init() positions every square centre
 * from the screen middle and puzzleCenterY, then creates a fresh queue and fills it through
 * createAnswers().
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_9 extends Puzzle{

	public Puzzle_Normal_9(int nSquares) {
		super(nSquares);
		init();
	}
	
	public void init()
	{
		super.init();
		
		// The four columns sit at odd multiples of squareHalfSize from this middle, so the shape
		// is centred horizontally. With half 240 and squareHalfSize 20 they fall at x 180, 220,
		// 260 and 300.
		float half = Blocks.screenWidth / 2;
		
		// пер»вый столбик
		centerX[4] = half - 3 * squareHalfSize; 
		// размещаем
		centerX[5] = centerX[2] = centerX[0] = half - squareHalfSize;
		// Only the bottom row uses the outer columns. Rows 0 and 1 hold two squares each in the
		// middle columns, and row 2 holds squares 4 to 7 across all four columns.
		centerX[6] = centerX[3] = centerX[1] = half + squareHalfSize;
		
		// четвертый столбик
		centerX[7] = half + 3 * squareHalfSize;
		
		// Y
		centerY[0] = centerY[1] = puzzleCenterY - 2 * squareHalfSize;
		// размещаем
		centerY[2] = centerY[3] = puzzleCenterY;
		
		// третий ряд
		centerY[7] = centerY[6] = centerY[5] = centerY[4] = puzzleCenterY + 2 * squareHalfSize;
		

		
		
		// Capacity is exactly the four pieces added below; add() on a full ArrayBlockingQueue
		// throws IllegalStateException rather than dropping a piece.
		answers = new ArrayBlockingQueue<>(4);
		createAnswers();
	}
	

	
	
	protected void createAnswers()
	{
		// Four colours for four pieces: removing each pick means no list entry is used twice and
		// the list ends empty.
		List<Bitmap> colors = new ArrayList<Bitmap>();
		colors.add(Blocks.square_blue);
		colors.add(Blocks.square_orange);
		colors.add(Blocks.square_yellow);
		colors.add(Blocks.square_purple);
		
		answers.clear();
		
		// создаем 4 блока
		Random r = new Random();
		
		// Chooses, with equal chance, between two fixed piece sets with hard-coded constructor
		// arguments.
		switch (r.nextInt(2)) {
		case 0:
			int idx = r.nextInt(colors.size());
			Bitmap color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_L0(color,-85,98));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_Z0(color,71,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T2(color,-78,240));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_J0(color,76,223));
			
			
			
			break;
		default:
			
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_T2(color,-97,152));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_O(color,0,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_L0(color,122,143));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_I1(color,0,253));
			
			
			
			break;
		}
		
		
	}

}
