/*
 * Sets up a twelve-square board and four randomly colored pieces kept as its answers. The
 * constructor calls init, which runs the superclass setup, writes every square's center into
 * centerX and centerY as offsets from puzzleCenterX and puzzleCenterY, then allocates the answers
 * queue and fills it through createAnswers. On the four-by-four grid, squares 0 to 2 take the
 * three right columns of the top row, squares 3 to 10 fill the two middle rows, and square 11 sits
 * alone in the third column of the bottom row.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_2 extends Puzzle {

    public Puzzle_Hard_2(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        // Place all the squares

        final float puzzleCenterX = Blocks.screenWidth / 2;

        // 0
        centerX[0] = centerX[4] = centerX[8] = puzzleCenterX - squareHalfSize;
        // All offsets are odd multiples of squareHalfSize, so adjacent centers are one square
        // width apart and the center lies between columns; with squareHalfSize 20 and
        // puzzleCenterY 400 the rows fall at 340, 380, 420 and 460.
        centerY[0] = centerY[1] = centerY[2] = puzzleCenterY - squareHalfSize * 3;

        // 1
        centerX[1] = centerX[5] = centerX[9] = centerX[11] = puzzleCenterX + squareHalfSize;
        // Square 11 gets its x in step 1 and its y only in step 3, placing it under square 9.
        centerY[3] = centerY[4] = centerY[5] = centerY[6] = puzzleCenterY - squareHalfSize;

        // 2
        centerX[2] = centerX[6] = centerX[10] = puzzleCenterX + squareHalfSize * 3;
        centerY[7] = centerY[8] = centerY[9] = centerY[10] = puzzleCenterY + squareHalfSize;

        // 3
        centerX[3] = centerX[7] = puzzleCenterX - squareHalfSize * 3;
        centerY[11] = puzzleCenterY + squareHalfSize * 3;

        // Define answers

        answers = new ArrayBlockingQueue<>(4);
        // The queue must be created before createAnswers, which clears and fills it; its capacity
        // of 4 matches the pieces in either layout.
        createAnswers();
    }

    @Override
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<Bitmap>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        // Clearing first matters because ArrayBlockingQueue.add throws IllegalStateException once
        // four pieces are already queued.
        answers.clear();
        Random rnd= new Random();
        // nextInt(2) returns 0 or 1, selecting one of two fixed layouts.
        switch (rnd.nextInt(2)){
            case 0:
                // Drawing an index from the remaining colors and then removing it gives the four
                // pieces distinct colors; after four draws the list is empty and nextInt(0) would
                // throw IllegalArgumentException.
                int num0 = rnd.nextInt(allColors.size());
                Bitmap color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_Z0(color0, -108, 77));

                int num1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_O(color1, 19, 77));

                int num2 = rnd.nextInt(allColors.size());
                Bitmap color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_Z1(color2, 127, 98));

                int num3 = rnd.nextInt(allColors.size());
                Bitmap color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_T0(color3, -16, 202));
                break;
            // Result 1 comes here; the case 0 declarations cover the whole switch block, so
            // redeclaring these locals would not compile.
            default:
                num0 = rnd.nextInt(allColors.size());
                color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_S1(color0, -117, 98));

                num1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_L2(color1, 0, 98));

                num2 = rnd.nextInt(allColors.size());
                color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_Z1(color2, 122, 98));

                num3 = rnd.nextInt(allColors.size());
                color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_T1(color3, -53, 235));
        }
    }
}
