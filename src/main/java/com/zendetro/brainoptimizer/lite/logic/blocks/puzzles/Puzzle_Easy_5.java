/*
 * Positions eight squares in a shape four columns wide and three rows tall, and fills the answers
 * queue with one of two fixed sets of three colored pieces. init runs the base initialization,
 * sets each square's center from the screen middle and the inherited puzzleCenterY and
 * squareHalfSize, then creates the queue before createAnswers fills it.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Easy_5 extends Puzzle {
    
    public Puzzle_Easy_5(int nSquares) {
        super(nSquares);
        
        init();
    }
    
    @Override
    public void init() {
        super.init();
        /*
         * 0 1 2 .
         * . 3 4 5
         * . 6 7 .
         */
        float puzzleCenterX = Blocks.screenWidth / 2;
        // Columns are one square width (two half sizes) apart and symmetric about the middle: with
        // a half size of 20 and a puzzleCenterX of 200 they fall at 140, 180, 220 and 260.
        centerX[0] = puzzleCenterX - (3 * squareHalfSize);
        centerX[1] = centerX[3] = centerX[6] = puzzleCenterX - squareHalfSize;
        centerX[2] = centerX[4] = centerX[7] = puzzleCenterX + squareHalfSize;
        centerX[5] = puzzleCenterX + (3 * squareHalfSize);
        
        centerY[0] = centerY[1] = centerY[2] = puzzleCenterY - (2 * squareHalfSize);
        centerY[3] = centerY[4] = centerY[5] = puzzleCenterY;
        centerY[6] = centerY[7] = puzzleCenterY + (2 * squareHalfSize);
        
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

        // Clearing first means a repeat call replaces the set instead of adding to it; three more
        // pieces on top of the three already queued would exceed the capacity of four and make add
        // throw IllegalStateException.
        answers.clear();
        int i;
        Random rnd = new Random();
        switch (rnd.nextInt(2)) {
            case 0:
                // Drawing an index and removing that color gives each of the three pieces a
                // different color and leaves one of the four unused; an index of 2 takes yellow,
                // and the next draw is nextInt(3) over blue, orange and purple.
                i = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S0(color, -86.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                 color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T3(color, 18.0F, 164.0F));

                i = rnd.nextInt(allColors.size());
                 color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T0(color, 91.0F, 77.0F));
                break;
                
            default:
                i = rnd.nextInt(allColors.size());
                 color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T3(color, -93.0F, 98.0F));

                i = rnd.nextInt(allColors.size());
                 color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_O(color, 12.0F, 150.0F));

                i = rnd.nextInt(allColors.size());
                 color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_L2(color, 91.0F, 98.0F));
                 
        }
    }
}
