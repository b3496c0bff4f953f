/*
 * Places the four squares as a two-by-two block, each offset by squareHalfSize from the centre on
 * both axes. init recomputes them through updatePositions.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_O extends Block {

	public Block_O(Bitmap color, float centerX, float centerY) {
		super(color, centerX, centerY);		
		init();
	}
	
	@Override
	public void init() {
		super.init();
		updatePositions();
	}
	
	@Override
	public void updatePositions() {
		// Indices run row by row: with squareHalfSize 10 and centre (50, 50), the squares are
		// (40,40), (60,40), (40,60) and (60,60).
		squaresY[0] = squaresY[1] = centerY - squareHalfSize;
		squaresY[2] = squaresY[3] = centerY + squareHalfSize;	
		squaresX[0] = squaresX[2] = centerX - squareHalfSize;
		squaresX[1] = squaresX[3] = centerX + squareHalfSize;
	}

}
