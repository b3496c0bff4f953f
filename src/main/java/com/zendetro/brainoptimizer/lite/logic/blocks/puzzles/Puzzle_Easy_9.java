/*
 * Defines an eight-square shape on a three-by-three grid with only the top-left cell empty, and
 * fills the answers queue with one of two random trios of distinctly colored pieces. init runs the
 * base setup, assigns square centers, allocates the queue of capacity four and then calls
 * createAnswers, which clears and refills it.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Easy_9 extends Puzzle {
    
    public Puzzle_Easy_9(int nSquares) {
        super(nSquares);
        
        init();
    }
    
    @Override
    public void init() {
        super.init();
        /*
         * . 0 1
         * 2 3 4
         * 5 6 7
         */
        float puzzleCenterX = Blocks.screenWidth / 2;
        // Columns sit at -2, 0 and +2 half sizes; the top row holds only squares 0 and 1, so the
        // left column has just squares 2 and 5.
        centerX[2] = centerX[5] = puzzleCenterX - (2 * squareHalfSize);
        centerX[6] = centerX[3] = centerX[0] = puzzleCenterX;
        centerX[4] = centerX[7] = centerX[1] = puzzleCenterX + (2 * squareHalfSize);
        
        // Rows at -2, 0 and +2 half sizes center the grid on puzzleCenterY: with a half size of 20
        // and a puzzleCenterY of 300 the rows fall at 260, 300 and 340.
        centerY[0] = centerY[1] = puzzleCenterY - (2 * squareHalfSize);
        centerY[2] = centerY[3] = centerY[4] = puzzleCenterY;
        centerY[5] = centerY[6] = centerY[7] = puzzleCenterY + (2 * squareHalfSize);
        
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

        answers.clear();
        int i;
        Random rnd = new Random();
        switch (rnd.nextInt(2)) {
            case 0:
                // Each index comes from the current list size, which drops from four to three to
                // two as colors are removed, so get and remove stay within range and the pieces
                // never repeat a color.
                i = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_J0(color, -100.0F, 98.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S0(color, 30.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_Z1(color, 84.0F, 177.0F));
                break;
                
            default:
                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S0(color, -65.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_O(color, 13.0F, 170.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_L2(color, 95.0F, 99.0F));
                 
        }
    }
}
