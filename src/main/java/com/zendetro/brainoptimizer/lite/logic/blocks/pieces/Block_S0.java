/*
 * Builds two rows of two squares, offset from each other and overlapping in the centre column,
 * where squares 0 and 3 both sit at centerX.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_S0 extends Block {
	
	public Block_S0(Bitmap color, float centerX, float centerY) {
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
		squaresY[0] = squaresY[1] = centerY - squareHalfSize;
		squaresY[2] = squaresY[3] = centerY + squareHalfSize;	
		// With squareHalfSize 10 and centre (50, 50), the squares are (50,40), (70,40), (30,60)
		// and (50,60).
		squaresX[0] = squaresX[3] = centerX;
		squaresX[1] = centerX + 2*squareHalfSize;
		squaresX[2] = centerX - 2*squareHalfSize;
	}

}
