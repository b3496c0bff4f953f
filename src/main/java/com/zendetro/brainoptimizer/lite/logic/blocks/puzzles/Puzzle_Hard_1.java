/*
 * Sets up a twelve-square board on a five-by-five grid and four randomly colored pieces stored as
 * its answers. The constructor calls init, which runs the superclass setup, writes each square's
 * center into centerX and centerY relative to puzzleCenterX and puzzleCenterY, then allocates the
 * answers queue and fills it through createAnswers. Squares 0 to 3 fill the four left columns of
 * the top row, squares 4 and 5 sit in the middle and fourth columns of the next row, and squares 6
 * to 11 form a two-wide column on the right across the lower three rows.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_1 extends Puzzle {

    public Puzzle_Hard_1(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        // Place all the squares

        final float puzzleCenterX = Blocks.screenWidth / 2;

        // 0
        centerX[0] = puzzleCenterX - squareHalfSize * 4;
        // Offsets here are even multiples of squareHalfSize, so the middle column sits exactly on
        // puzzleCenterX; with squareHalfSize 20 and puzzleCenterX 540 the columns are 460, 500,
        // 540, 580 and 620.
        centerY[0] = centerY[1] = centerY[2] = centerY[3] = puzzleCenterY - squareHalfSize * 4;

        // 1
        centerX[1] = puzzleCenterX - squareHalfSize * 2;
        // Squares 2 and 4 share the vertical line through the board's center.
        centerX[4] = centerX[2] = puzzleCenterX;
        centerY[4] = centerY[5] = puzzleCenterY - squareHalfSize * 2;

        // 2
        centerX[3] = centerX[5] = centerX[6] = centerX[8] = centerX[10] = puzzleCenterX + squareHalfSize * 2;
        // Steps 2 and 3 already give squares 8 to 11 their x values, so step 4 only has to set the
        // y of squares 10 and 11.
        centerY[6] = centerY[7] = puzzleCenterY;

        // 3
        centerX[7] = centerX[9] = centerX[11] = puzzleCenterX + squareHalfSize * 4;
        centerY[8] = centerY[9] = puzzleCenterY + squareHalfSize * 2;

        // 4
        centerY[10] = centerY[11] = puzzleCenterY + squareHalfSize * 4;

        // Define answers

        answers = new ArrayBlockingQueue<>(4);
        // createAnswers clears and adds to this queue, so it must be built first; capacity 4 fits
        // exactly one layout's pieces.
        createAnswers();
    }

    @Override
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<Bitmap>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        // add on a full ArrayBlockingQueue throws IllegalStateException, so this clear keeps a
        // repeated call from failing.
        answers.clear();
        Random rnd= new Random();
        // A result of 0 picks the first layout and 1 falls through to default.
        switch (rnd.nextInt(2)){
            case 0:
                // Each color is removed once drawn, so the four pieces end with four different
                // colors in random order; a fifth draw would hit nextInt(0) and throw
                // IllegalArgumentException.
                int num0 = rnd.nextInt(allColors.size());
                Bitmap color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_O(color0, -114, 77));

                int num1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_L2(color1, -16, 98));

                int num2 = rnd.nextInt(allColors.size());
                Bitmap color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_Z0(color2, 98, 77));

                int num3 = rnd.nextInt(allColors.size());
                Bitmap color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_I1(color3, 0, 201));
                break;
            // These lines assign rather than declare because the locals from case 0 remain in
            // scope across the whole switch block.
            default:
                num0 = rnd.nextInt(allColors.size());
                color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_L0(color0, -60, 98));

                num1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_O(color1, 71, 77));

                num2 = rnd.nextInt(allColors.size());
                color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_Z0(color2, -60, 226));

                num3 = rnd.nextInt(allColors.size());
                color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_J3(color3, 75, 186));
        }
    }
}
