/*
 * Builds a column of three squares at centerX-squareHalfSize, with square 1 beside the column's
 * first square at centerX+squareHalfSize.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_J2 extends Block {

	public Block_J2(Bitmap color, float centerX, float centerY) {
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
		squaresX[1] = centerX+squareHalfSize;
		squaresX[0] = squaresX[2] = squaresX[3] = centerX-squareHalfSize;
				
		// With squareHalfSize 10 and centerY 50, the y values are 30, 30, 50, 70, so squares 0 and
		// 1 sit side by side.
		squaresY[0] = squaresY[1] = centerY-2*squareHalfSize;
		squaresY[2] = centerY;
		squaresY[3] = centerY + 2*squareHalfSize;
	}

}
