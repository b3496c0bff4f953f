/*
 * Builds two columns of two squares that overlap at centerY. The column at centerX-squareHalfSize
 * holds the first two rows, and the column at centerX+squareHalfSize holds the last two.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.pieces;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;

public class Block_S1 extends Block {

	public Block_S1(Bitmap color, float centerX, float centerY) {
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
		// With squareHalfSize 10 and centre (50, 50), the squares are (40,30), (40,50), (60,50)
		// and (60,70).
		squaresY[0] = centerY - 2*squareHalfSize;
		squaresY[1] = squaresY[2] = centerY;
		squaresY[3] = centerY + 2*squareHalfSize;       	
		squaresX[0] = squaresX[1] = centerX - squareHalfSize;       	
		squaresX[2] = squaresX[3] = centerX + squareHalfSize;		       			
	}

}
