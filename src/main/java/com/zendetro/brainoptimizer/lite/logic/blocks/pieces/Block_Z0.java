/*
 * Builds two rows of two squares that overlap in the centre column, with squares 1 and 2 both at
 * centerX.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_Z0 extends Block {
	
	public Block_Z0(Bitmap color, float centerX, float centerY) {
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
		// With squareHalfSize 10 and centre (50, 50), the squares are (30,40), (50,40), (50,60)
		// and (70,60).
		squaresY[0] = squaresY[1] = centerY - squareHalfSize;
		squaresY[2] = squaresY[3] = centerY + squareHalfSize;	
		squaresX[1] = squaresX[2] = centerX;
		squaresX[0] = centerX - 2*squareHalfSize;
		squaresX[3] = centerX + 2*squareHalfSize;
	}

}
