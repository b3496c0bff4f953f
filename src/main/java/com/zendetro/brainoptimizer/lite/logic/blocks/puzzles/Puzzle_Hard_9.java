/*
 * Builds a twelve-square board and, on each setup, picks one of two four-piece solutions at
 * random. Each piece gets a distinct colour. The constructor hands nSquares to the superclass and
 * calls init. init places every square's centre and then recreates the answers queue before
 * createAnswers fills it. Indices run row by row, top to bottom and left to right.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/*
   2 solutions
   index 9
   difficulty hard
   nsquares 12
   answer 1 - t3, z0, z1, t0
   answer 2 - z1, t0, t3, i1
*/

public class Puzzle_Hard_9 extends Puzzle {

    public Puzzle_Hard_9(int nSquares){
        super(nSquares);
        // init assigns centerX and centerY entries 0 to 11, so both arrays must already hold at
        // least twelve entries here.
        init();
    }

    public void init(){
        super.init();

        float puzzleCenterX = (Blocks.screenWidth)/2;
        // There are four columns, so their centres sit at odd multiples of squareHalfSize and no
        // column lies on puzzleCenterX. With squareHalfSize 25, the centres are 75 and 25 to the
        // left and 25 and 75 to the right.
        centerX[8]  = centerX[4]= centerX[0]= puzzleCenterX-(squareHalfSize*3);
        centerX[1]  = centerX[5]= puzzleCenterX-squareHalfSize;
        centerX[11] = centerX[9]= centerX[6]= centerX[2]= puzzleCenterX+squareHalfSize;
        centerX[10] = centerX[7]= centerX[3]=  puzzleCenterX+(squareHalfSize*3);

        // The four rows also use odd multiples. The first two rows hold four squares each, the
        // third holds 8, 9 and 10 with the column left of centre empty, and the last holds only
        // square 11, so 4+4+3+1 = 12.
        centerY[3]  = centerY[2]= centerY[1]= centerY[0]= puzzleCenterY-(squareHalfSize*3);
        centerY[7]  = centerY[6]= centerY[5]= centerY[4]= puzzleCenterY-squareHalfSize;
        centerY[10] = centerY[9]= centerY[8]= puzzleCenterY+squareHalfSize;
        centerY[11]= puzzleCenterY+(squareHalfSize*3);

        // Four slots fit exactly the four pieces of one solution; this queue must exist before
        // createAnswers runs.
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    /**
     * Clears the queue before adding, since ArrayBlockingQueue.add throws IllegalStateException
     * once it is full, so calling this again replaces the previous solution.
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
        // A result of 0 selects the first solution and 1 goes to default, each with about even
        // odds.
        switch (rnd.nextInt(2)) {
            case 0    :
                // T3, Z0, Z1, T0
                int selectedColor = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(selectedColor);
                // The int argument selects List.remove(int index), so the drawn colour is removed
                // and cannot repeat within this solution.
                allColors.remove(selectedColor);
                answers.add(new Block_T3(color,-111,133));

                // Bounds run 4, 3, 2, 1. For example, draws 0 then 1 give blue from the full list
                // and then yellow from [orange, yellow, purple].
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_Z0(color,0,77));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_Z1(color,125,138));

                // Only one colour is left, so nextInt(1) returns 0 and this piece takes it.
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_T0(color,0,250));
                break;
            default   :
                // Z1, T0, T3, I1
                int selectedColor1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_Z1(color1,-123,157));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T0(color1,0,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T3(color1,133,145));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_I1(color1,0,255));
                break;
        }

        /////////////////////////////////////////////////
    }
}
