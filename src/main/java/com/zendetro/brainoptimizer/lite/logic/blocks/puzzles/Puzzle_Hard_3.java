/*
 * Sets up a twelve-square board of four columns and five rows plus four randomly colored pieces
 * stored as its answers. The constructor calls init, which runs the superclass setup, writes every
 * center into centerX and centerY relative to puzzleCenterX and puzzleCenterY, then allocates the
 * answers queue and fills it through createAnswers. Squares 0 and 1 take the two left columns of
 * the top row, squares 2 and 3 sit one column to the right, squares 4 to 9 fill the three right
 * columns of the middle two rows, and squares 10 and 11 close the bottom row.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_3 extends Puzzle {

    public Puzzle_Hard_3(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        // Place all the squares

        final float puzzleCenterX = Blocks.screenWidth / 2;

        // 0
        centerX[0] = puzzleCenterX - squareHalfSize * 3;
        centerX[1] = centerX[2] = centerX[4] = centerX[7] = centerX[10] = puzzleCenterX - squareHalfSize;
        centerX[3] = centerX[5] = centerX[8] = centerX[11] = puzzleCenterX + squareHalfSize;
        centerX[6] = centerX[9] = puzzleCenterX + squareHalfSize * 3;
        // Columns use odd multiples of squareHalfSize and rows even ones, so horizontally the
        // center falls on a seam while vertically it runs through row 2; with squareHalfSize 20
        // and puzzleCenterY 400 the rows fall at 320, 360, 400, 440 and 480.
        centerY[0] = centerY[1] = puzzleCenterY - squareHalfSize * 4;
        centerY[2] = centerY[3] = puzzleCenterY - squareHalfSize * 2;
        centerY[4] = centerY[5] = centerY[6] = puzzleCenterY;
        centerY[7] = centerY[8] = centerY[9] = puzzleCenterY + squareHalfSize * 2;
        centerY[10] = centerY[11] = puzzleCenterY + squareHalfSize * 4;

        // Define answers

        answers = new ArrayBlockingQueue<>(4);
        // createAnswers clears and fills this queue, so it must exist first; capacity 4 holds one
        // layout's pieces.
        createAnswers();
    }

    @Override
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<Bitmap>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        // add on a full ArrayBlockingQueue throws IllegalStateException, so clearing is what
        // allows a repeated call.
        answers.clear();
        Random rnd = new Random();
        // Declaring the locals once before the switch lets both branches simply assign them.
        int num0, num1, num2, num3;
        Bitmap color0, color1, color2, color3;
        switch (rnd.nextInt(2)) {
            case 0:
                // Each drawn color is removed from the list, so no two pieces share a color; a
                // fifth draw would meet an empty list and nextInt(0) would throw
                // IllegalArgumentException.
                num0 = rnd.nextInt(allColors.size());
                color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_O(color0, -87, 77));

                num1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_Z0(color1, 77, 77));

                num2 = rnd.nextInt(allColors.size());
                color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_L2(color2, -67, 219));

                num3 = rnd.nextInt(allColors.size());
                color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_L0(color3, 72, 217));
                break;
            // nextInt(2) returning 1 selects this second layout.
            default:
                num0 = rnd.nextInt(allColors.size());
                color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_L0(color0, -78, 98));

                num1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_Z0(color1, 70, 77));

                num2 = rnd.nextInt(allColors.size());
                color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_O(color2, -81, 237));

                num3 = rnd.nextInt(allColors.size());
                color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_L2(color3, 67, 229));
        }
    }
}
