/*
 * Places eight squares in a shape four columns wide and three rows tall, then loads one of two
 * randomly chosen trios of colored pieces into the answers queue. Centers are offsets in
 * half-square units from the screen's horizontal middle and the inherited puzzleCenterY;
 * createAnswers depends on the queue that init builds just before calling it.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z0;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Easy_6 extends Puzzle {
    
    public Puzzle_Easy_6(int nSquares) {
        super(nSquares);
        
        init();
    }
    
    @Override
    public void init() {
        super.init();
        /*
         * . . 0 .
         * 1 2 3 4
         * . 5 6 7
         */
        float puzzleCenterX = Blocks.screenWidth / 2;
        // Column offsets are -3, -1, +1 and +3 half sizes, so the four columns are one square
        // apart and centered on the middle; square 0 shares the third column with squares 3 and 6.
        centerX[1] = puzzleCenterX - (3 * squareHalfSize);
        centerX[2] = centerX[5] = puzzleCenterX - squareHalfSize;
        centerX[0] = centerX[3] = centerX[6] = puzzleCenterX + squareHalfSize;
        centerX[4] = centerX[7] = puzzleCenterX + (3 * squareHalfSize);
        
        // Rows sit at -3, -1 and +1 half sizes, so the middle of the three rows lies one half size
        // above puzzleCenterY; with a half size of 20 and a puzzleCenterY of 300 the rows are at
        // 240, 280 and 320.
        centerY[0] = puzzleCenterY - (3 * squareHalfSize);
        centerY[1] = centerY[2] = centerY[3] = centerY[4] = puzzleCenterY - squareHalfSize;
        centerY[5] = centerY[6] = centerY[7] = puzzleCenterY + squareHalfSize;
        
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
        // nextInt(2) yields only 0 or 1, so default covers 1; the first set uses two Block_L3
        // pieces, each still given its own color because every draw removes the color it used.
        switch (rnd.nextInt(2)) {
            case 0:
                i = rnd.nextInt(allColors.size());
                Bitmap color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_L3(color, -91.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_L3(color, -9.0F, 175.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S1(color, 104.0F, 98.0F));
                break;
                
            default:
                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_S1(color, -78.0F, 98.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_T2(color, 77.0F, 77.0F));

                i = rnd.nextInt(allColors.size());
                    color = allColors.get(i);
                allColors.remove(i);
                answers.add(new Block_Z0(color, 52.0F, 188.0F));
                 
        }
    }
}
