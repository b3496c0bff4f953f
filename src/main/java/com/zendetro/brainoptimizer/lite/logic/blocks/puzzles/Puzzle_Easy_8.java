/*
 * Sets the centers of eight squares forming a three-column, four-row shape in which only the
 * middle column fills rows two and three, and stocks the answers queue with one of two random sets
 * of three colored pieces. Positions derive from the screen width, puzzleCenterY and
 * squareHalfSize; createAnswers needs the queue that init allocates.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Easy_8 extends Puzzle {
    
    public Puzzle_Easy_8(int nSquares) {
        super(nSquares);
        
        init();
    }
    
    @Override
    public void init() {
        super.init();
        /*
         * 0 1 2
         * . 3 .
         * . 4 .
         * 5 6 7
         */
        float puzzleCenterX = Blocks.screenWidth / 2;
        // Squares 0 and 5 take the left column, squares 1, 3, 4 and 6 the middle, and squares 2
        // and 7 the right, each column one square width (two half sizes) from the next.
        centerX[0] = centerX[5] = puzzleCenterX - (2 * squareHalfSize);
        centerX[1] = centerX[3] = centerX[4] = centerX[6] = puzzleCenterX;
        centerX[2] = centerX[7] = puzzleCenterX + (2 * squareHalfSize);
        
        centerY[0] = centerY[1] = centerY[2] = puzzleCenterY - (3 * squareHalfSize);
        centerY[3] = puzzleCenterY - squareHalfSize;
        centerY[4] = puzzleCenterY + squareHalfSize;
        centerY[5] = centerY[6] = centerY[7] = puzzleCenterY + (3 * squareHalfSize);
        
        // create 'answers' queue and add possible answers
        answers = new ArrayBlockingQueue<>(4);
        createAnswers();
    }
    
    @Override
    protected void createAnswers() {
        List<Bitmap> allColors = new ArrayList<>();
        allColors.add(Blocks.square_blue);
        allColors.add(Blocks.square_orange);
        allColors.add(Blocks.square_yellow);
        allColors.add(Blocks.square_purple);

        // Clearing leaves the queue empty before the three adds; with a capacity of four, skipping
        // it on a second call would push the count past four and make ArrayBlockingQueue.add throw
        // IllegalStateException.
        answers.clear();
        int i;
        Random rnd = new Random();
        // nextInt(2) gives 0 or 1 with equal chance, so the two branches are equally likely; both
        // draw three colors without replacement from the four-entry list, and the float pairs are
        // per-piece values passed straight to each piece constructor.
        switch (rnd.nextInt(2)) {
            case 0:
                i = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T2(color, -80.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T0(color, 13.0F, 180.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_I0(color, 118.0F, 121.0F));
                break;
                
            default:
                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T2(color, -93.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_L0(color, 37.0F, 163.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T0(color, 99.0F, 77.0F));
                 
        }
    }
}
