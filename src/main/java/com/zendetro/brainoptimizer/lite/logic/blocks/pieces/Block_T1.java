/*
 * Builds a column of three squares at centerX+squareHalfSize, with square 1 beside the middle one
 * at centerX-squareHalfSize.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_T1 extends Block {

	public Block_T1(Bitmap color, float centerX, float centerY) {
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
		squaresX[0] = squaresX[2] = squaresX[3] = centerX+squareHalfSize;
		squaresX[1] = centerX-squareHalfSize;
		
		// With squareHalfSize 10 and centerY 50, the y values are 30, 50, 50, 70, so squares 1 and
		// 2 share the middle row.
		squaresY[0] = centerY-2*squareHalfSize;
		squaresY[1] = squaresY[2] = centerY;
		squaresY[3] = centerY+2*squareHalfSize;
	}

}
