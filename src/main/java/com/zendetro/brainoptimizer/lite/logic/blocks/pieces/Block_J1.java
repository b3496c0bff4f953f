/*
 * Builds a row of three squares at centerY+squareHalfSize, with square 0 in the other row, aligned
 * with the row's first square.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_J1 extends Block {	

	public Block_J1(Bitmap color, float centerX, float centerY) {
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
		// With squareHalfSize 10 and centerX 50, the x values are 30, 30, 50, 70, so squares 0 and
		// 1 share a column.
		squaresX[0] = squaresX[1] = centerX-2*squareHalfSize;
		squaresX[2] = centerX;
		squaresX[3] = centerX + 2*squareHalfSize;
		
		squaresY[0] = centerY-squareHalfSize;
		squaresY[1] = squaresY[2] = squaresY[3] = centerY+squareHalfSize;
	}
}
