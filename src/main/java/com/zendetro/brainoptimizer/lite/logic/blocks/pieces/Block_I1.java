/*
 * Lays four squares in a horizontal row through the centre, computed from centerX and centerY by
 * updatePositions whenever init runs.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_I1 extends Block {

	public Block_I1(Bitmap color, float centerX, float centerY) {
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
		squaresY[0] = squaresY[1] = squaresY[2] = squaresY[3] = centerY;
		// With squareHalfSize 10 and centerX 50, the x values are 20, 40, 60 and 80.
		squaresX[0] = centerX - 3*squareHalfSize;
		squaresX[1] = centerX - 1*squareHalfSize;
		squaresX[2] = centerX + 1*squareHalfSize;
		squaresX[3] = centerX + 3*squareHalfSize;
	}

}
