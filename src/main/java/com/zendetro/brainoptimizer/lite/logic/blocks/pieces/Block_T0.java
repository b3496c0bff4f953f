/*
 * Builds a row of three squares at centerY-squareHalfSize, with square 3 in the other row, aligned
 * with the middle square, square 1, at centerX.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_T0 extends Block {
	
	public Block_T0(Bitmap color, float centerX, float centerY) {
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
		squaresX[1] = squaresX[3] = centerX;
		// With squareHalfSize 10 and centerX 50, the x values are 30, 50, 70, 50.
		squaresX[0] = centerX-2*squareHalfSize;
		squaresX[2] = centerX+2*squareHalfSize;
		
		squaresY[0] = squaresY[1] = squaresY[2] = centerY-squareHalfSize;
		squaresY[3] = centerY+squareHalfSize;		
	}

}
