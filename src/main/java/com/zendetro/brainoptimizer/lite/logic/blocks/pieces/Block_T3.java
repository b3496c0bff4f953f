/*
 * Squares 0, 1 and 3 form a column at centerX-squareHalfSize, and square 2 sits beside the middle
 * one at centerY.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_T3 extends Block {

	public Block_T3(Bitmap color, float centerX, float centerY) {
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
		squaresX[0] = squaresX[3] = squaresX[1] = centerX-squareHalfSize;
		squaresX[2] =centerX+squareHalfSize;
		
		// With squareHalfSize 10 and centerY 50, the y values are 30, 50, 50, 70, which pairs
		// squares 1 and 2 in one row.
		squaresY[0] = centerY-2*squareHalfSize;
		squaresY[1] = squaresY[2] = centerY;
		squaresY[3] = centerY+2*squareHalfSize;		
	}

}
