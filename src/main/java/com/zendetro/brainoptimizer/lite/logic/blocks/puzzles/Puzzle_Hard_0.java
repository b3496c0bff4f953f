/*
 * Sets up a twelve-square board and four randomly colored pieces kept as its answers. The
 * constructor calls init, which runs the superclass setup, places squares 0 to 11 by writing
 * centerX and centerY as offsets from puzzleCenterX and puzzleCenterY, then allocates the answers
 * queue and fills it through createAnswers. On the four-by-four grid, squares 0 and 1 take the
 * right half of the top row, squares 2 to 9 fill the two middle rows, and squares 10 and 11 take
 * the left half of the bottom row.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Hard_0 extends Puzzle {

    public Puzzle_Hard_0(int nSquares) {
        super(nSquares);
        init();
    }

    @Override
    public void init() {
        super.init();

        // Place all the squares

        final float puzzleCenterX = Blocks.screenWidth / 2;

        // 0
        centerX[10] = centerX[6] = centerX[2] = puzzleCenterX - squareHalfSize * 3;
        // Every offset here is an odd multiple of squareHalfSize, so neighbouring centers sit one
        // square width apart and the board's middle falls on a seam between squares; with
        // squareHalfSize 20 and puzzleCenterX 540 the columns land at 480, 520, 560 and 600.
        centerY[0] = centerY[1] = puzzleCenterY - squareHalfSize * 3;

        // 1
        centerX[11] = centerX[7] = centerX[3] = puzzleCenterX - squareHalfSize;
        centerY[2] = centerY[3] = centerY[4] = centerY[5] = puzzleCenterY - squareHalfSize;

        // 2
        centerX[8] = centerX[4] = centerX[0] = puzzleCenterX + squareHalfSize;
        centerY[6] = centerY[7] = centerY[8] = centerY[9] = puzzleCenterY + squareHalfSize;

        // 3
        centerX[9] = centerX[5] = centerX[1] = puzzleCenterX + squareHalfSize * 3;
        centerY[10] = centerY[11] = puzzleCenterY + squareHalfSize * 3;

        // Define answers

        answers = new ArrayBlockingQueue<>(4);
        // The queue has to exist before createAnswers, which clears and fills it; its capacity of
        // 4 equals the piece count of either layout.
        createAnswers();
    }

    @Override
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<Bitmap>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        // ArrayBlockingQueue.add throws IllegalStateException when the queue is full, so refilling
        // an already filled queue would fail without this clear.
        answers.clear();
        Random rnd= new Random();
        // nextInt(2) yields only 0 or 1, choosing between two fixed layouts.
        switch (rnd.nextInt(2)){
            case 0:
                // Removing each drawn color keeps the four pieces' colors distinct; once four
                // draws empty the list, a fifth draw would call nextInt(0), which throws
                // IllegalArgumentException.
                int num0 = rnd.nextInt(allColors.size());
                Bitmap color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_L2(color0, -114, 98));

                int num1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_J2(color1, 0, 98));

                int num2 = rnd.nextInt(allColors.size());
                Bitmap color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_L0(color2, 114, 98));

                int num3 = rnd.nextInt(allColors.size());
                Bitmap color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_O(color3, 0, 229));
                break;
            // Value 1 lands here; the locals declared in case 0 share the switch block's scope, so
            // they are assigned here instead of declared again, which would not compile.
            default:
                num0 = rnd.nextInt(allColors.size());
                color0 = allColors.get(num0);
                allColors.remove(num0);
                answers.add(new Block_Z0(color0, -67, 77));

                num1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(num1);
                allColors.remove(num1);
                answers.add(new Block_O(color1, 83, 77));

                num2 = rnd.nextInt(allColors.size());
                color2 = allColors.get(num2);
                allColors.remove(num2);
                answers.add(new Block_J1(color2, -67, 186));

                num3 = rnd.nextInt(allColors.size());
                color3 = allColors.get(num3);
                allColors.remove(num3);
                answers.add(new Block_L0(color3, 83, 195));
        }
    }
}
