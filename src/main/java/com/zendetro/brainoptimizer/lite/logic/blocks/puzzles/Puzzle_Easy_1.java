/*
 * Builds an easy puzzle of eight cells: a four-cell top row with a two-cell column, two rows tall,
 * under its middle two cells. init computes the centres from the screen width, puzzleCenterY and
 * squareHalfSize, then creates the answers queue and calls createAnswers, which picks one of two
 * three-piece sets and gives each piece a distinct colour. The base class uses these centres for
 * drawing, snapping and the fill check.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Паззл 1 (уровень - легкий).
 */
public class Puzzle_Easy_1 extends Puzzle {

    /**
     * Runs init a second time after the Puzzle constructor's call reaches the override, so the
     * answer set is redrawn; an nSquares below 8 would make init index past the arrays.
     */
    public Puzzle_Easy_1(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        float puzzleCenterX = Blocks.screenWidth / 2;

        // Cells 1, 4 and 6 sit at -squareHalfSize and 2, 5 and 7 at +squareHalfSize, so the lower
        // column spans the two centre columns of the top row.
        centerX[0] = puzzleCenterX - 3 * squareHalfSize;
        centerX[4] = centerX[6] = centerX[1] = puzzleCenterX - squareHalfSize;
        centerX[5] = centerX[7] = centerX[2] = puzzleCenterX + squareHalfSize;
        centerX[3] = puzzleCenterX + 3 * squareHalfSize;

        // Rows are 2 * squareHalfSize apart, one cell height, so the three rows touch; with
        // squareHalfSize 30 they lie at puzzleCenterY -60, 0 and +60.
        centerY[0] = centerY[1] = centerY[2] = centerY[3] = puzzleCenterY - 2 * squareHalfSize;
        centerY[4] = centerY[5] = puzzleCenterY;
        centerY[6] = centerY[7] = puzzleCenterY + 2 * squareHalfSize;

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

        // Clearing first keeps the queue at three pieces on a rebuild; the colour list starts at
        // four, so after three removals one colour is unused.
        answers.clear();
        Random rnd = new Random();
        switch (rnd.nextInt(2)) {
            case 0: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_O(bit, 0.0F, 148.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J2(bit, -80.0F, 98.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_L2(bit, 80.0F, 98.0F));
                break;
            }
            default: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_I1(bit, 60.0F, 180.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_O(bit, 75.0F, 77.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_L2(bit, -84.0F, 98.0F));
            }
        }
    }
}
