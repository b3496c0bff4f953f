/*
 * Lays out a sixteen-square target shape of five rows by four columns, whose top and bottom rows
 * fill only the two right columns. It fills a five-entry answer queue with one of two five-piece
 * solutions. init() runs the base setup, places every square centre around the screen middle and
 * puzzleCenterY, then builds the queue and calls createAnswers(), which clears and refills it.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Very_Hard_0 extends Puzzle{

	public Puzzle_Very_Hard_0(int nSquares) {
		super(nSquares);
		init();

	}

	public void init()
	{
		super.init();
		
		// Columns sit at odd multiples of squareHalfSize from this middle. Indices run row by row,
		// so each column's assignment jumps between rows: squares 0, 4, 8, 12 and 14 all sit in
		// the third column at half + squareHalfSize.
		float half = Blocks.screenWidth / 2;
		
		// третий столбик
		centerX[14] = centerX[12] = centerX[8] = centerX[4] = centerX[0] = half + squareHalfSize; 
		// размещаем
		centerX[15] = centerX[13] = centerX[9] = centerX[5] = centerX[1] = half + 3 * squareHalfSize;
		
		// первый столбик
		centerX[10] = centerX[6] = centerX[2] = half - 3 * squareHalfSize;
		
		// второй
		centerX[11] = centerX[7] = centerX[3] = half - squareHalfSize;
		
		
		
		
		
		// Y
		centerY[0] = centerY[1] = puzzleCenterY - 4 * squareHalfSize;
		// размещаем
		centerY[2] = centerY[3] = centerY[4] = centerY[5] = puzzleCenterY - 2 * squareHalfSize;
		
		// третий ряд
		centerY[6] = centerY[7] = centerY[8] = centerY[9] = puzzleCenterY;
		
		// размещаем
		centerY[10] = centerY[11] = centerY[12] = centerY[13] = puzzleCenterY + 2 * squareHalfSize;
		
		// и последние два
		centerY[14] = centerY[15] = puzzleCenterY + 4 * squareHalfSize;
		
		
		
		// Holds the five pieces exactly, and a sixth add() would throw IllegalStateException. The
		// clear() in createAnswers() keeps a repeated call from hitting that limit.
		answers = new ArrayBlockingQueue<>(5);
		createAnswers();
	}


	protected void createAnswers()
	{
		// Six colours for five pieces: each pick is removed from the list, so no entry is reused
		// and one of the six is left over.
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

		// Picks one of two fixed piece sets with equal chance.
		switch (r.nextInt(2)) {
		case 0:
			int idx = r.nextInt(colors.size());
			Bitmap color = colors.get(idx);
			colors.remove(idx);

			answers.add(new Block_Z0(color,-101,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T1(color,19,98));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_O(color,125,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T3(color,-50,208));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_S0(color,83,222));



			break;
		default:

			// Second set, with the same colour drawing and different pieces and hard-coded
			// positions.
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);

			answers.add(new Block_S0(color,-119,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_Z0(color,21,77));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T3(color,140,98));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_O(color,-68,185));
			//
			idx = r.nextInt(colors.size());
			color = colors.get(idx);
			colors.remove(idx);
			answers.add(new Block_T1(color,35,210));


			break;
		}


	}
}
