/*
 * Arranges eight squares three columns wide and four rows tall and fills the answers queue with
 * one of two random trios of colored pieces. The constructor calls init, whose order matters: base
 * initialization, then square centers, then a fresh queue, then createAnswers, which clears and
 * refills that queue.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Easy_7 extends Puzzle {
    
    public Puzzle_Easy_7(int nSquares) {
        super(nSquares);
        
        init();
    }
    
    @Override
    public void init() {
        super.init();
        /*
         * . 0 .
         * 1 2 .
         * 3 4 5
         * . 6 7
         */
        float puzzleCenterX = Blocks.screenWidth / 2;
        // With three columns, the middle column lies on puzzleCenterX itself and the outer ones
        // two half sizes (one square) to either side; a half size of 20 and a center of 200 give
        // 160, 200 and 240.
        centerX[1] = centerX[3] = puzzleCenterX - (2 * squareHalfSize);
        centerX[0] = centerX[2] = centerX[4] = centerX[6] = puzzleCenterX;
        centerX[5] = centerX[7] = puzzleCenterX + (2 * squareHalfSize);
        
        // Four rows at -3, -1, +1 and +3 half sizes put the shape's vertical middle on
        // puzzleCenterY, between the second and third rows.
        centerY[0] = puzzleCenterY - (3 * squareHalfSize);
        centerY[1] = centerY[2] = puzzleCenterY - squareHalfSize;
        centerY[3] = centerY[4] = centerY[5] = puzzleCenterY + squareHalfSize;
        centerY[6] = centerY[7] = puzzleCenterY + (3 * squareHalfSize);
        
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
                // The first draw is nextInt(4), the second nextInt(3) and the third nextInt(2),
                // because each removal shrinks the list; the three pieces therefore never share a
                // color, and exactly one color is left over.
                i = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_O(color, -86.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_Z1(color, -5.0F, 170.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S1(color, 104.0F, 98.0F));
                break;
                
            default:
                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S1(color, -115.0F, 98.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_O(color, 0.0F, 120.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_Z1(color, 115.0F, 98.0F));
                 
        }
    }
}
