/*
 * Builds one twelve-square board and, each time it is set up, draws one of two four-piece
 * solutions with shuffled colours. The constructor passes nSquares to the superclass and then runs
 * init. After the superclass setup, init writes a centre point for every square and then rebuilds
 * the answers queue through createAnswers. Square indices run row by row, top to bottom and left
 * to right.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/*
   two solutions
   index 8
   difficulty hard
   nsquares 12
   answer 1 - z0, j1, t1, z1
   answer 2 - z1, o, t3, j0
*/

public class Puzzle_Hard_8 extends Puzzle {

    public Puzzle_Hard_8(int nSquares){
        super(nSquares);
        // init writes centerX and centerY entries 0 to 11, so by this point both arrays must hold
        // at least twelve entries.
        init();
    }

    public void init(){
        super.init();

        float puzzleCenterX = (Blocks.screenWidth)/2;
        // Columns are a whole square width (2 × squareHalfSize) apart, with the middle one on
        // puzzleCenterX. For example, with squareHalfSize 30 and puzzleCenterX 240 the columns
        // fall at 180, 240 and 300.
        centerX[10] = centerX[7]= centerX[4]= centerX[1]= puzzleCenterX;
        centerX[9]  = centerX[6]= centerX[3]=  puzzleCenterX-(squareHalfSize*2);
        centerX[11] = centerX[8]= centerX[5]= centerX[2]= centerX[0]=  puzzleCenterX+(squareHalfSize*2);
        // There are five rows, one square width apart and centred on puzzleCenterY. The top row
        // holds only square 0 on the right, the second holds squares 1 and 2 in the middle and
        // right columns, and the last three rows are full, so 1+2+3+3+3 = 12.
        centerY[0]  = puzzleCenterY-(squareHalfSize*4);
        centerY[1]  = centerY[2]= puzzleCenterY-(squareHalfSize*2);
        centerY[5]  = centerY[4]= centerY[3]= puzzleCenterY;
        centerY[8]  = centerY[7]= centerY[6]= puzzleCenterY+(squareHalfSize*2);
        centerY[11] = centerY[10]= centerY[9]= puzzleCenterY+(squareHalfSize*4);

        // Capacity 4 matches the four pieces each solution adds. A new queue is made on every
        // init, so createAnswers has to come after this line.
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    /**
     * Fills answers with the four pieces of one solution. The queue is cleared first because add
     * on a full ArrayBlockingQueue throws IllegalStateException, so a repeat call replaces the
     * previous draw instead of failing.
     */
    protected void createAnswers() {
        // Colours are taken out of this list one at a time, so no two pieces of a solution share a
        // colour.
        List<Bitmap> allColors = new ArrayList<>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        /////////////////  SOLUTIONS //////////////////

        answers.clear();
        Random rnd = new Random();
        // nextInt(2) yields 0 or 1 with equal odds, so each solution is picked about half the
        // time; a result of 1 falls to the default branch.
        switch (rnd.nextInt(2)) {
            case 0    :
                // Z0, J1, T1, Z1
                int selectedColor = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(selectedColor);
                // Because selectedColor is an int, this call uses List.remove(int index), which
                // drops the chosen entry and shrinks the list by one.
                allColors.remove(selectedColor);
                answers.add(new Block_Z0(color,-87,77));

                // The bound shrinks 4, 3, 2, 1 as colours are used. For example, picks 2 then 2
                // take yellow from [blue, orange, yellow, purple] and then purple from [blue,
                // orange, purple].
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_J1(color,92,77));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_T1(color,-88,229));

                // With one colour left, nextInt(1) always returns 0, so the last piece gets
                // whatever colour remains.
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_Z1(color,83,229));
                break;
            default   :
                // Z1, O, T3, J0
                int selectedColor1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_Z1(color1,-120,98));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_O(color1,0,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T3(color1,115,98));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_J0(color1,-23,225));
                break;
        }

        /////////////////////////////////////////////////

    }
}
