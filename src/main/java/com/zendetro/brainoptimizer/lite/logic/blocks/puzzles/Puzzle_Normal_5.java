/*
 * Defines an eight-cell layout of four rows, one square apart around the screen's midline and
 * puzzleCenterY, with one of two random four-piece answer sets. init calls super.init() first,
 * then writes centerX and centerY for cells 0 to 7, allocates a four-slot answers queue and fills
 * it through createAnswers.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_S0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_5 extends Puzzle {

  public Puzzle_Normal_5(int nSquares) {
    super(nSquares);
    init();
  }

  @Override
  public void init() {
    super.init();

    float half_w = (Blocks.screenWidth / 2);

    // Three columns one square apart: cells 0, 2, 4 and 7 on the midline, 1, 3 and 6 to its left,
    // and only cell 5 to its right.
    this.centerX[7] = this.centerX[4] = this.centerX[2] = this.centerX[0] = half_w;

    this.centerX[6] = this.centerX[3] = this.centerX[1] = half_w - squareHalfSize * 2.0F;

    this.centerX[5] = half_w + squareHalfSize * 2.0F;

    // Row sizes from top are 1, 2, 3 and 2, at -3, -1, +1 and +3 half-sizes from puzzleCenterY.
    this.centerY[0] = puzzleCenterY - squareHalfSize * 3.0F;
    this.centerY[1] = this.centerY[2] = puzzleCenterY - squareHalfSize;
    this.centerY[5] = this.centerY[4] = this.centerY[3] = puzzleCenterY + squareHalfSize;
    this.centerY[6] = this.centerY[7] = puzzleCenterY + squareHalfSize * 3.0F;

    // Capacity matches the four pieces queued per layout; a fifth add would throw
    // IllegalStateException.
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
    switch (rnd.nextInt(2)) {

      case 0:
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -87.0F, 98.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), 77.0F, 77.0F));
        this.answers.add(new Block_S0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -75.0F, 229.0F));
        this.answers.add(new Block_L0(rand_colour.remove(rnd.nextInt(rand_colour.size())), 85.0F, 221.0F));
        return;

      default:
        // Block_L0 appears twice in this layout, each with its own colour since every draw removes
        // one from the pool; the pool size drops 4, 3, 2, 1 across the four draws.
        this.answers.add(new Block_L0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -79.0F, 98.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), 94.0F, 77.0F));
        this.answers.add(new Block_S0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -53.0F, 246.0F));
        this.answers.add(new Block_L0(rand_colour.remove(rnd.nextInt(rand_colour.size())), 105.0F, 224.0F));
        return;
    }
  }
}
