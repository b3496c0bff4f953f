/*
 * Sets up an easy puzzle whose eight cells form rows of two, three, two and one cell, all aligned
 * to the left edge, with columns and rows one cell width apart. init places the centres and makes
 * a fresh answers queue that createAnswers then fills with one of two randomly chosen three-piece
 * sets in three distinct colours. Piece squares count as on a cell when they fall within
 * squareHalfSize of a centre set here.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Паззл 2 (уровень - легкий).
 */
public class Puzzle_Easy_2 extends Puzzle {

    /**
     * Because the Puzzle constructor already dispatches to this init, the grid and answers are
     * built twice; the last random draw is the one kept.
     */
    public Puzzle_Easy_2(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        float puzzleCenterX = Blocks.screenWidth / 2;

        // The shape is centred on puzzleCenterX with the middle column at offset 0, so columns
        // fall at -2h, 0 and +2h and rows at -3h, -h, +h and +3h, where h is squareHalfSize.
        centerX[0] = centerX[2] = centerX[5] = centerX[7] = puzzleCenterX - 2 * squareHalfSize;
        centerX[1] = centerX[3] = centerX[6] = puzzleCenterX;
        centerX[4] = puzzleCenterX + 2 * squareHalfSize;

        centerY[0] = centerY[1] = puzzleCenterY - 3 * squareHalfSize;
        centerY[2] = centerY[3] = centerY[4] = puzzleCenterY - squareHalfSize;
        centerY[5] = centerY[6] = puzzleCenterY + squareHalfSize;
        centerY[7] = puzzleCenterY + 3 * squareHalfSize;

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
        // nextInt(2) yields 0 or 1, each selecting a set; removing the drawn index from allColors
        // keeps later draws from repeating a colour.
        switch (rnd.nextInt(2)) {
            case 0: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J2(bit, -85.0F, 98.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_Z0(bit, 3.0F, 198.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_T3(bit, 98.0F, 98.0F));
                break;
            }
            default: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_T3(bit, -87.0F, 98.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_S0(bit, 0.0F, 170.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_I0(bit, 117.0F, 120.0F));
            }
        }
    }
}
