/*
 * Lays out a sixteen-square target shape over four rows and five columns and fills a five-entry
 * answer queue with one of two five-piece solutions. After the base setup, init() sets each square
 * centre relative to the screen's horizontal middle and puzzleCenterY. It then creates the queue
 * and fills it through createAnswers(), which draws each piece's colour from a list without reuse.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_1 extends Puzzle{

	public Puzzle_Very_Hard_1(int nSquares) {
		super(nSquares);
		init();
		
	}
	
	public void init()
	{
		super.init();
		
		// Five columns at even multiples of squareHalfSize, one square width apart, keep the
		// middle column on the screen centre. With half 240 and squareHalfSize 20 they fall at x
		// 160, 200, 240, 280 and 320.
		float half = Blocks.screenWidth / 2;
		
		// Only square 0 uses the leftmost column, so the top row is five wide and the two middle
		// rows are four wide. The bottom row (squares 13, 14, 15) leaves the fourth column empty.
		centerX[0] = half - 4 * squareHalfSize;
		
		// второй столбик
		centerX[13] = centerX[9] = centerX[5] = centerX[1] = half - 2 * squareHalfSize;
		
		// третий
		centerX[14] = centerX[10] = centerX[6] = centerX[2] = half;
		
		// четвертый
		centerX[11] = centerX[7] = centerX[3] = half + 2 * squareHalfSize;
		
		// и пятый
		centerX[15] = centerX[12] = centerX[8] = centerX[4] = half + 4 * squareHalfSize;
		
		
		
		// Y
		centerY[4] = centerY[3] = centerY[2] = centerY[1] = centerY[0] = puzzleCenterY - 3 * squareHalfSize;
		// второй
		centerY[8] = centerY[7] = centerY[6] = centerY[5] = puzzleCenterY - squareHalfSize;
		
		// третий
		centerY[12] = centerY[11] = centerY[10] = centerY[9] = puzzleCenterY + squareHalfSize;
		
		// четвертый
		centerY[15] = centerY[14] = centerY[13] = puzzleCenterY + 3 * squareHalfSize;
		
		
		// Capacity equals the five pieces added below; add() on a full ArrayBlockingQueue throws
		// IllegalStateException.
		answers = new ArrayBlockingQueue<>(5);
		createAnswers();
	}
	

	
	
	protected void createAnswers()
	{
		// Six colours for five pieces; removing each pick keeps every list entry to one piece and
		// leaves one entry unused.
		List<Bitmap> colors = new ArrayList<Bitmap>();
		colors.add(Blocks.square_blue);
		colors.add(Blocks.square_orange);
		colors.add(Blocks.square_yellow);
		colors.add(Blocks.square_purple);
		colors.add(Blocks.square_green);
		colors.add(Blocks.square_red);
		
		answers.clear();
		
		// создаем 5 блоков
		Random r = new Random();
		
		// Two fixed piece sets, each chosen with equal chance.
		switch (r.nextInt(2)) {
		case 0:
			int idx = r.nextInt(colors.size());
			Bitmap color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_L2(color,-107,98));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_I0(color,10,120));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_O(color,107,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_I1(color,-58,252));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_L0(color,101,219));

			
			
			
			
			
			break;
		default:
			
			// The second set draws colours the same way, one removed entry per piece.
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			
			answers.add(new Block_O(color,-99,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_I0(color,3,119));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_S0(color,109,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T1(color,-90,215));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_L2(color,88,217));
			
			
			
			break;
		}
		
		
	}

}
