/*
 * Sets up an easy puzzle whose eight cells form a four-cell row with two cells above its middle
 * pair and a two-cell tail below its third cell. Cell centres come from puzzleCenterY and half the
 * screen width, offset in whole cells, and are what the base class draws and tests piece squares
 * against. The answers queue is rebuilt in init before createAnswers fills it with one of two
 * random three-piece sets.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * Паззл 4 (уровень - легкий).
 */
public class Puzzle_Easy_4 extends Puzzle {

    /**
     * The Puzzle constructor's own init call reaches this override first, so this second call
     * redraws the answers; init writes indices 0 to 7, so nSquares must be at least 8.
     */
    public Puzzle_Easy_4(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        float puzzleCenterX = Blocks.screenWidth / 2;

        // With squareHalfSize 30, cell 2 sits at centre -90 and cell 5 at +90, the row's ends,
        // while cells 6 and 7 stack below cell 4 at +30.
        centerX[2] = puzzleCenterX - 3 * squareHalfSize;
        centerX[0] = centerX[3] = puzzleCenterX - squareHalfSize;
        centerX[1] = centerX[4] = centerX[6] = centerX[7] = puzzleCenterX + squareHalfSize;
        centerX[5] = puzzleCenterX + 3 * squareHalfSize;

        centerY[0] = centerY[1] = puzzleCenterY - 3 * squareHalfSize;
        centerY[2] = centerY[3] = centerY[4] = centerY[5] = puzzleCenterY - squareHalfSize;
        centerY[6] = puzzleCenterY + squareHalfSize;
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

        // Clearing keeps a rebuild from adding to the old set; colours are drawn without
        // replacement from four, so the three pieces differ in colour.
        answers.clear();
        Random rnd = new Random();
        switch (rnd.nextInt(2)) {
            case 0: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_Z0(bit, -81.0F, 187.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J2(bit, 24.0F, 98.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_S0(bit, 88.0F, 187.0F));
                break;
            }
            default: {
                int index = rnd.nextInt(allColors.size());
                Bitmap bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_J2(bit, -102.0F, 115.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_I0(bit, -12.0F, 120.0F));

                index = rnd.nextInt(allColors.size());
                bit = allColors.get(index);
                allColors.remove(index);
                answers.add(new Block_S0(bit, 95.0F, 126.0F));
            }
        }
    }
}
