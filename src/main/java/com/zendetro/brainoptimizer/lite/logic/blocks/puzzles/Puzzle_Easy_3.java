/*
 * Sets up an easy puzzle whose eight cells fill a three-by-three square except the middle cell of
 * the right column. Centres derive from half the screen width, puzzleCenterY and squareHalfSize,
 * and the base class compares piece squares with them in isBlockInPuzzle and isFill. init must
 * create the answers queue before createAnswers, which clears it and adds three pieces from one of
 * two random sets.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Паззл 3 (уровень - легкий).
 */
public class Puzzle_Easy_3 extends Puzzle {

    /**
     * init also runs from the Puzzle constructor through dynamic dispatch, so this call repeats
     * the layout and replaces the answers; nSquares under 8 would overflow the arrays.
     */
    public Puzzle_Easy_3(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        float puzzleCenterX = Blocks.screenWidth / 2;

        // Columns step by 2 * squareHalfSize; with squareHalfSize 30 they are at centre -60, 0 and
        // +60, and index 7, the bottom-right cell, shares its column only with index 2.
        centerX[0] = centerX[3] = centerX[5] = puzzleCenterX - 2 * squareHalfSize;
        centerX[1] = centerX[4] = centerX[6] = puzzleCenterX;
        centerX[2] = centerX[7] = puzzleCenterX + 2 * squareHalfSize;

        centerY[0] = centerY[1] = centerY[2] = puzzleCenterY - 2 * squareHalfSize;
        centerY[3] = centerY[4] = puzzleCenterY;
        centerY[5] = centerY[6] = centerY[7] = puzzleCenterY + 2 * squareHalfSize;

        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    @Override
    protected void createAnswers() {

        List<Bitmap> allColors = new ArrayList<Bitmap>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        answers.clear();
        Random rnd = new Random();
        // Each branch draws from a colour list that shrinks from four to two entries; remove takes
        // an int here, so it drops the drawn position and no two pieces share a colour.
        switch (rnd.nextInt(2)) {
            case 0: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_T0(bit, -84.0F, 77.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J1(bit, 21.0F, 166.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_S0(bit, 84.0F, 77.0F));
                break;
            }
            default: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_Z0(bit, -86.0F, 77.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_T2(bit, 0.0F, 188.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_L1(bit, 88.0F, 77.0F));
            }
        }
    }
}
