/*
 * Places eight cells symmetrically about the screen's midline, one on top, two rows of three and
 * one at the bottom, one square apart and centred on puzzleCenterY. init calls super.init(), sets
 * centerX and centerY for cells 0 to 7, replaces answers with a four-slot queue and fills it via
 * createAnswers, which draws one of two fixed piece layouts.
 */
package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Bitmap;

import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_O;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T0;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_T2;
import com.zendetro.brainoptimizer.lite.logic.blocks.pieces.Block_Z1;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class Puzzle_Normal_6 extends Puzzle {

  public Puzzle_Normal_6(int nSquares) {
    super(nSquares);
    init();
  }

  @Override
  public void init() {
    super.init();

    float half_w = (Blocks.screenWidth / 2);

    // The middle column holds cells 0, 2, 5 and 7; the side columns sit a full square
    // (2*squareHalfSize) left and right, e.g. 200 and 280 for half_w 240 and squareHalfSize 20.
    this.centerX[7] = this.centerX[5] = this.centerX[2] = this.centerX[0] = half_w;

    this.centerX[4] = this.centerX[1] = half_w - squareHalfSize * 2.0F;

    this.centerX[6] = this.centerX[3] = half_w + squareHalfSize * 2.0F;

    this.centerY[0] = puzzleCenterY - squareHalfSize * 3.0F;

    // Rows 1 to 3 and 4 to 6 straddle puzzleCenterY at -1 and +1 half-sizes, so the shape is also
    // centred vertically.
    this.centerY[3] = this.centerY[2] = this.centerY[1] = puzzleCenterY - squareHalfSize;

    this.centerY[6] = this.centerY[5] = this.centerY[4] = puzzleCenterY + squareHalfSize;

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
    switch (rnd.nextInt(2)) {

      case 0:
        // Block_Z1 is used twice in this layout; the colour pool keeps their colours apart.
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), -93.0F, 98.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), 92.0F, 77.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), -72.0F, 239.0F));
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 87.0F, 219.0F));
        return;

      default:
        this.answers.add(new Block_T0(rand_colour.remove(rnd.nextInt(rand_colour.size())), -76.0F, 77.0F));
        this.answers.add(new Block_Z1(rand_colour.remove(rnd.nextInt(rand_colour.size())), 86.0F, 98.0F));
        this.answers.add(new Block_O(rand_colour.remove(rnd.nextInt(rand_colour.size())), -73.0F, 230.0F));
        this.answers.add(new Block_T2(rand_colour.remove(rnd.nextInt(rand_colour.size())), 80.0F, 238.0F));
        return;
    }
  }
}
