/*
 * Lays out eight cells in four rows one square apart, a full three-cell top row narrowing to one
 * cell at the bottom, around the screen's midline and puzzleCenterY. init calls super.init()
 * first, then overwrites centerX and centerY for cells 0 to 7, creates a four-slot answers queue
 * and calls createAnswers, which picks one of two fixed layouts at random and colours each piece
 * differently.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_J2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_7 extends Puzzle {

  public Puzzle_Normal_7(int nSquares) {
    super(nSquares);
    init();
  }

  @Override
  public void init() {
    super.init();

    float half_w = (Blocks.screenWidth / 2);

    // The midline column holds cells 1, 4, 6 and 7; cells 0, 3 and 5 sit one square left and only
    // cell 2 one square right.
    this.centerX[7] = this.centerX[6] = this.centerX[4] = this.centerX[1] = half_w;

    this.centerX[5] = this.centerX[3] = this.centerX[0] = half_w - squareHalfSize * 2.0F;

    this.centerX[2] = half_w + squareHalfSize * 2.0F;

    // Rows at -3, -1, +1 and +3 half-sizes hold 3, 2, 2 and 1 cells from top to bottom.
    this.centerY[0] = this.centerY[1] = this.centerY[2] = puzzleCenterY - squareHalfSize * 3.0F;

    this.centerY[3] = this.centerY[4] = puzzleCenterY - squareHalfSize;
    this.centerY[5] = this.centerY[6] = puzzleCenterY + squareHalfSize;

    this.centerY[7] = puzzleCenterY + squareHalfSize * 3.0F;

    this.answers = new ArrayBlockingQueue<>(4);
    createAnswers();
  }

  @Override
  protected void createAnswers() {
    List<Bitmap> rand_colour = new ArrayList<Bitmap>();
    rand_colour.add(Blocks.square_blue);
    rand_colour.add(Blocks.square_orange);
    rand_colour.add(Blocks.square_yellow);
    rand_colour.add(Blocks.square_purple);

    // each piece takes a colour out of the pool, so all four differ
    this.answers.clear();
    Random rnd = new Random();
    // With nextInt(2) each layout has a one-in-two chance; the float arguments are fixed literals
    // per layout.
    switch (rnd.nextInt(2)) {

      case 0:
        this.answers.add(new Block_T1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -83.0F, 98.0F));
        this.answers.add(new Block_L1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 78.0F, 77.0F));
        this.answers.add(new Block_T0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -73.0F, 239.0F));
        this.answers.add(new Block_L0(rand_colour.remove(rnd.nextInt(rand_colour.size())), 95.0F, 224.0F));
        return;

      default:
        this.answers.add(new Block_S1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -103.0F, 98.0F));
        this.answers.add(new Block_J2(rand_colour.remove(rnd.nextInt(rand_colour.size())), 19.0F, 98.0F));
        this.answers.add(new Block_I0(rand_colour.remove(rnd.nextInt(rand_colour.size())), 123.0F, 121.0F));
        // The fourth draw is nextInt(1), which always returns 0, so this piece gets the last
        // colour in the pool.
        this.answers.add(new Block_T0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -4.0F, 248.0F));
        return;
    }
  }
}
