/*
 * Places four squares in a vertical column through the centre. The constructor runs init, which
 * runs the base init and then updatePositions. The arrays keep the values from the last call, so
 * moving the centre needs another updatePositions call.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_I0 extends Block {

	public Block_I0(Bitmap color, float centerX, float centerY) {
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
		squaresX[0] = squaresX[1] = squaresX[2] = squaresX[3] = centerX;
		// The y offsets are odd multiples of squareHalfSize: with squareHalfSize 10 and centerY
		// 50, the y values are 20, 40, 60 and 80.
		squaresY[0] = centerY - 3*squareHalfSize;
		squaresY[1] = centerY - squareHalfSize;
		squaresY[2] = centerY + squareHalfSize;
		squaresY[3] = centerY + 3*squareHalfSize;
	}

}
