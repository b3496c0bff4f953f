/*
 * Prepares an eight-square board and randomly selects one of two four-piece solutions, colouring
 * each piece differently. The constructor passes nSquares up and calls init. init lays out the
 * squares and then makes a new answers queue for createAnswers to fill. Indices run row by row,
 * top to bottom and left to right.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/*
   index 1
   difficulty normal
   nsquares 8
   answer 1 - t0, z1, j2, o
   answer 2 - j3, z1, o, t0
*/

public class Puzzle_Normal_1 extends Puzzle {

    public Puzzle_Normal_1(int nSquares){
        super(nSquares);
        // init fills centerX and centerY at indices 0 to 7, so both arrays must have at least
        // eight entries.
        init();
    }

    public void init(){
        super.init();
        float puzzleCenterX = (Blocks.screenWidth)/2;
        // Three columns one square width apart, centred on puzzleCenterX. For example, with
        // squareHalfSize 20 and puzzleCenterX 200, the columns lie at 160, 200 and 240.
        centerX[6]  = centerX[3]= centerX[0]= puzzleCenterX-(squareHalfSize*2);
        centerX[7]  = centerX[4]= centerX[1]= puzzleCenterX;
        centerX[5]  = centerX[2]= puzzleCenterX+(squareHalfSize*2);
        // Three rows at the same spacing around puzzleCenterY. The first two rows are full and the
        // last holds only squares 6 and 7, leaving the bottom-right position empty, so 3+3+2 = 8.
        centerY[2]  = centerY[1]= centerY[0]= puzzleCenterY-(squareHalfSize*2);
        centerY[5]  = centerY[4]= centerY[3]= puzzleCenterY;
        centerY[7]  = centerY[6]= puzzleCenterY+(squareHalfSize*2);

        // Sized for the four pieces of one solution; createAnswers must follow this assignment.
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    /**
     * Clears before adding because ArrayBlockingQueue.add throws IllegalStateException when all
     * four slots are taken, so a second call simply redraws.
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
        // About half the time 0 selects the first solution; otherwise default builds the second.
        switch (rnd.nextInt(2)) {
            case 0    :
                // T0, Z1, J2, O
                int selectedColor = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(selectedColor);
                // The int index selects List.remove(int index), so the chosen colour cannot be
                // handed out again.
                allColors.remove(selectedColor);
                answers.add(new Block_T0(color,-69,77));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_Z1(color,79,98));

                // With two colours left, nextInt(2) picks one and the final piece receives the
                // other through nextInt(1), which returns 0.
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_J2(color,-75,224));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_O(color,79,237));
                break;
            default   :
                // J3, Z1, O, T0
                int selectedColor1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_J3(color1,-65,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_Z1(color1,84,98));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_O(color1,-69,224));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T0(color1,70,238));
                break;
        }
        /////////////////////////////////////////////////
    }
}
