/*
 * Builds a column of three squares at centerX-squareHalfSize, with square 3 beside the column's
 * last square at centerX+squareHalfSize.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_L0 extends Block {
		
	public Block_L0(Bitmap color, float centerX, float centerY) {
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
		squaresX[0] = squaresX[1] = squaresX[2] = centerX-squareHalfSize;
		squaresX[3] = centerX+squareHalfSize;
		
		// With squareHalfSize 10 and centerY 50, the y values are 30, 50, 70, 70, so squares 2 and
		// 3 share the last row.
		squaresY[0] = centerY-2*squareHalfSize;
		squaresY[1] = centerY;
		squaresY[2] = squaresY[3] = centerY+2*squareHalfSize;
	}

}
