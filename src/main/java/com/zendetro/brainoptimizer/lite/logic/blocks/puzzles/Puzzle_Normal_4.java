/*
 * Arranges eight cell centres in three rows that widen from one cell to three to four, spaced one
 * square apart around the screen's midline and puzzleCenterY, and builds a random answer set. init
 * runs super.init() first, then sets centerX and centerY for cells 0 to 7, installs a new
 * four-slot answers queue and calls createAnswers to fill it.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_I1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T1;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T3;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_4 extends Puzzle {

  public Puzzle_Normal_4(int nSquares) {
    super(nSquares);
    init();
  }

  @Override
  public void init() {
    super.init();

    float half_w = (Blocks.screenWidth / 2);

    // Four columns at -3, -1, +1 and +3 half-sizes from half_w; with an even column count the
    // midline falls on the edge between the middle two columns rather than on a cell centre.
    this.centerX[4] = this.centerX[1] = half_w - squareHalfSize * 3.0F;

    this.centerX[5] = this.centerX[2] = this.centerX[0] = half_w - squareHalfSize;

    this.centerX[6] = this.centerX[3] = half_w + squareHalfSize;
    this.centerX[7] = half_w + squareHalfSize * 3.0F;

    // Rows at -2, 0 and +2 half-sizes: cell 0 alone on top, cells 1 to 3 in the middle, cells 4 to
    // 7 at the bottom.
    this.centerY[0] = puzzleCenterY - squareHalfSize * 2.0F;

    this.centerY[3] = this.centerY[2] = this.centerY[1] = puzzleCenterY;
    this.centerY[7] = this.centerY[6] = this.centerY[5] = this.centerY[4] = puzzleCenterY + squareHalfSize * 2.0F;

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
    // nextInt(2) returns 0 or 1, choosing between two fixed layouts with equal odds.
    switch (rnd.nextInt(2)) {

      case 0:
        this.answers.add(new Block_T1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -84.0F, 98.0F));
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 35.0F, 98.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), -68.0F, 236.0F));
        this.answers.add(new Block_T3(rand_colour.remove(rnd.nextInt(rand_colour.size())), 112.0F, 218.0F));
        return;

      default:
        // The default layout uses Block_O twice; the shrinking colour pool still gives the two
        // different colours.
        this.answers.add(new Block_I1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -69.0F, 57.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), 94.0F, 77.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), -81.0F, 190.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), 65.0F, 200.0F));
        return;
    }
  }
}
