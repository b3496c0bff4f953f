/*
 * Sets up an easy puzzle whose eight target cells form a four-by-two rectangle centred
 * horizontally, then fills answers with three pieces from one of two fixed sets. The cell centres
 * written here are what the base class draws and what isBlockInPuzzle and isFill match piece
 * squares against, within squareHalfSize of each centre. createAnswers relies on init having just
 * created the queue.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Паззл 0 (уровень - легкий).
 */
public class Puzzle_Easy_0 extends Puzzle {

    /**
     * The Puzzle constructor already runs this overridden init, so this call rebuilds the grid and
     * draws a new answer set; nSquares must be at least 8 because init writes indices 0 to 7.
     */
    public Puzzle_Easy_0(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        float puzzleCenterX = Blocks.screenWidth / 2;

        // Columns lie one cell width (2 * squareHalfSize) apart: with squareHalfSize 30 they sit
        // at centre -90, -30, +30 and +90. Indices 0 to 3 are the top row, 4 to 7 the bottom.
        centerX[0] = centerX[4] = puzzleCenterX - 3 * squareHalfSize;
        centerX[1] = centerX[5] = puzzleCenterX - squareHalfSize;
        centerX[2] = centerX[6] = puzzleCenterX + squareHalfSize;
        centerX[3] = centerX[7] = puzzleCenterX + 3 * squareHalfSize;

        centerY[0] = centerY[1] = centerY[2] = centerY[3] = puzzleCenterY - squareHalfSize;
        centerY[4] = centerY[5] = centerY[6] = centerY[7] = puzzleCenterY + squareHalfSize;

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
        // Picks one of two piece sets with equal chance; each piece takes a colour removed by
        // position from the shrinking list, so the three colours always differ and one is left
        // over.
        switch (rnd.nextInt(2)) {
            case 0: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_O(bit, -90.0F, 77.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J3(bit, -2.0F, 198.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J1(bit, 90.0F, 77.0F));
                break;
            }
            default: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_I1(bit, -51.0F, 56.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_O(bit, 108.0F, 77.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_O(bit, -22.0F, 156.0F));
            }
        }
    }
}
