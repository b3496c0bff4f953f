/*
 * Sets up an eight-square board and draws one of two four-piece solutions at random, each piece in
 * its own colour. The constructor forwards nSquares and then runs init. init places the squares
 * and then creates the answers queue that createAnswers fills. Indices run row by row, top to
 * bottom and left to right.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/*
   index 2
   difficulty normal
   nsquares 8
   answer 1 - s0, o, j3, s1
   answer 2 - t2, l1, j3, s1
*/

public class Puzzle_Normal_2 extends Puzzle {

    public Puzzle_Normal_2(int nSquares){
        super(nSquares);
        // init writes entries 0 to 7 of centerX and centerY, so both arrays need at least eight
        // slots.
        init();

    }

    public void init(){
        super.init();
        float puzzleCenterX = (Blocks.screenWidth)/2;
        // There are four columns, so centres sit at odd multiples of squareHalfSize around
        // puzzleCenterX. With squareHalfSize 25, they lie 75 and 25 left and 25 and 75 right of
        // it.
        centerX[0]  = centerX[3]= puzzleCenterX-(squareHalfSize*3);
        centerX[1]  = centerX[4]= puzzleCenterX-squareHalfSize;
        centerX[2]  = centerX[5]= puzzleCenterX+squareHalfSize;
        centerX[6]  = centerX[7]= puzzleCenterX+(squareHalfSize*3);
        // Three rows are a full square width apart. The top row holds squares 0 to 2 in the three
        // left columns, the middle holds 3 to 6 across all four, and the bottom holds only 7 in
        // the rightmost column, so 3+4+1 = 8.
        centerY[2]  = centerY[1]= centerY[0]= puzzleCenterY-(squareHalfSize*2);
        centerY[6]  = centerY[5]= centerY[4]= centerY[3]= puzzleCenterY;
        centerY[7]  = puzzleCenterY+(squareHalfSize*2);

        // Four slots for the four pieces; this new queue replaces any earlier one, so
        // createAnswers must run after it.
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    /**
     * Clearing first matters because add on a full ArrayBlockingQueue throws
     * IllegalStateException, so repeated calls swap in a new solution.
     */
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        /////////////////  SOLUTIONS //////////////////

        answers.clear();
        Random rnd = new Random();
        // 0 builds the first solution and 1 builds the second through default, each about half the
        // time.
        switch (rnd.nextInt(2)) {
            case 0    :
                // S0, O, J3, S1
                int selectedColor = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(selectedColor);
                // Passing the int index uses List.remove(int index), which removes the drawn
                // colour so each piece's colour differs.
                allColors.remove(selectedColor);
                answers.add(new Block_S0(color,-67,77));

                // Bounds run 4, 3, 2, 1. For example, draws 3 then 0 give purple and then blue
                // from [blue, orange, yellow].
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_O(color,82,77));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_J3(color,-79,210));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_S1(color,85,226));
                break;
            default   :
                // T2, L1, J3, S1
                int selectedColor1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T2(color1,-81,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_L1(color1,84,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_J3(color1,-77,216));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_S1(color1,81,222));
                break;
        }
        /////////////////////////////////////////////////
    }
}
