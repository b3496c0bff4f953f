/*
 * Places eight cell centres on a grid one square apart, around the screen's midline and
 * puzzleCenterY, then builds the answer pieces. The constructor calls init, which runs
 * super.init() before overwriting centerX and centerY for cells 0 to 7, gives answers a fresh
 * four-slot queue and fills it via createAnswers, which picks one of two fixed piece layouts at
 * random.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_L2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_3 extends Puzzle {

  public Puzzle_Normal_3(int nSquares) {
    super(nSquares);
    init();
  }

  @Override
  public void init() {
    super.init();

    // Columns lie at half_w minus 2*squareHalfSize, half_w and half_w plus 2*squareHalfSize; with
    // half_w 240 and squareHalfSize 20 that gives x = 200, 240 and 280.
    float half_w = (Blocks.screenWidth / 2);

    this.centerX[4] = half_w - squareHalfSize * 2.0F;

    this.centerX[7] = this.centerX[5] = this.centerX[2] = this.centerX[0] = half_w;

    this.centerX[6] = this.centerX[3] = this.centerX[1] = half_w + squareHalfSize * 2.0F;

    // Rows sit at -3, -1, +1 and +3 half-sizes from puzzleCenterY, so the four rows are centred on
    // it; only the third row holds three cells (4, 5, 6).
    this.centerY[0] = this.centerY[1] = puzzleCenterY - squareHalfSize * 3.0F;

    this.centerY[2] = this.centerY[3] = puzzleCenterY - squareHalfSize;

    this.centerY[6] = this.centerY[5] = this.centerY[4] = puzzleCenterY + squareHalfSize;

    this.centerY[7] = puzzleCenterY + squareHalfSize * 3.0F;

    // ArrayBlockingQueue.add throws once all four slots are full, so createAnswers clears the
    // queue before each refill.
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
        // Each remove shrinks the pool, so the bounds run 4, 3, 2, 1 and the last piece takes the
        // one colour left.
        this.answers.add(new Block_L2(rand_colour.remove(rnd.nextInt(rand_colour.size())), -112.0F, 98.0F));
        this.answers.add(new Block_T1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 0.0F, 98.0F));
        this.answers.add(new Block_T3(rand_colour.remove(rnd.nextInt(rand_colour.size())), 114.0F, 98.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), 0.0F, 243.0F));
        return;

      default:
        this.answers.add(new Block_T1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -74.0F, 98.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), 72.0F, 77.0F));
        this.answers.add(new Block_T0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -71.0F, 238.0F));
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 72.0F, 212.0F));
        return;
    }
  }
}
