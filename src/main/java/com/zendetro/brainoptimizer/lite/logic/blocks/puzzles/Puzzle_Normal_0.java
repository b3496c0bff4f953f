/*
 * Sets up an eight-square board and chooses one of two four-piece solutions at random, giving each
 * piece its own colour. The constructor forwards nSquares to the superclass and runs init. init
 * positions the squares and then creates the answers queue that createAnswers fills. Indices run
 * row by row, top to bottom and left to right.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

/*
   index 0
   difficulty normal
   nsquares 8
   answer 1 - j2, z0, s1, j2
   answer 2 - z0, t3, j2, s1
*/

public class Puzzle_Normal_0 extends Puzzle {

    public Puzzle_Normal_0(int nSquares){
        super(nSquares);
        // The centre arrays are written at indices 0 to 7 in init, so they must have room for at
        // least eight entries.
        init();
    }

    public void init(){
        super.init();
        float puzzleCenterX = (Blocks.screenWidth)/2;
        // Three columns are a full square width apart, with the middle one on puzzleCenterX. The
        // left column holds squares 0, 2 and 5, the middle holds 1, 3, 6 and 7, and the right
        // holds only 4.
        centerX[5]  = centerX[2]= centerX[0]= puzzleCenterX-(squareHalfSize*2);
        centerX[7]  = centerX[6]= centerX[3]= centerX[1]= puzzleCenterX;
        centerX[4] = puzzleCenterX+(squareHalfSize*2);
        // Four rows sit at odd multiples of squareHalfSize, so the shape is centred between rows.
        // With squareHalfSize 20, the rows lie 60 and 20 above and 20 and 60 below puzzleCenterY,
        // holding 2, 3, 2 and 1 squares.
        centerY[0]  = centerY[1]= puzzleCenterY-(squareHalfSize*3);
        centerY[4]  = centerY[3]= centerY[2]= puzzleCenterY-squareHalfSize;
        centerY[5]  = centerY[6]= puzzleCenterY+squareHalfSize;
        centerY[7]  = puzzleCenterY+(squareHalfSize*3);

        // The capacity equals the four pieces added per solution, and a new queue is built on
        // every init.
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }

    /**
     * Empties the queue before adding, because a fifth add on a four-slot ArrayBlockingQueue
     * throws IllegalStateException.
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
        // Roughly even odds: 0 gives the first solution, 1 falls through to default.
        switch (rnd.nextInt(2)) {
            case 0    :
                // J2, Z0, S1, J2
                int selectedColor = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(selectedColor);
                // Since the index is an int, List.remove(int index) runs and the drawn colour
                // leaves the list.
                allColors.remove(selectedColor);
                answers.add(new Block_J2(color,-82,98));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_Z0(color,78,77));

                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_S1(color,-25,233));

                // This second J2 in the branch still gets a colour different from the first J2,
                // because that colour was already removed from the list.
                selectedColor = rnd.nextInt(allColors.size());
                color = allColors.get(selectedColor);
                allColors.remove(selectedColor);
                answers.add(new Block_J2(color,88,233));
                break;
            default   :
                // Z0, T3, J2, S1
                int selectedColor1 = rnd.nextInt(allColors.size());
                Bitmap color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_Z0(color1,-58,77));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_T3(color1,98,98));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_J2(color1,-81,226));

                selectedColor1 = rnd.nextInt(allColors.size());
                color1 = allColors.get(selectedColor1);
                allColors.remove(selectedColor1);
                answers.add(new Block_S1(color1,41,231));
                break;
        }
        /////////////////////////////////////////////////
    }
}
