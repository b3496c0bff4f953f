package com.zendetro.brainoptimizer.lite.logic.blocks.puzzles;

import android.graphics.Canvas;
import android.graphics.Paint;

import com.zendetro.brainoptimizer.lite.logic.blocks.Block;
import com.zendetro.brainoptimizer.lite.logic.blocks.Blocks;

import java.util.Queue;

/**
 * Base puzzle field: a set of cells given by their centers, with one flag per cell telling whether
 * a block square covers it. Subclasses place the cells in init().
 */
public abstract class Puzzle {

    /** Y координата центра поля решения паззла */
    protected static int CENTER_Y = -102;

    protected float[] centerX;
    protected float[] centerY;
    protected int squareHalfSize;
    private int nSquares;
    private boolean[] isFill;

    protected Queue<Block> answers;

    protected float puzzleCenterY;

    /**
     * Конструктор.
     * @param nSquares Количество ячеек паззла.
     */
    public Puzzle(int nSquares) {
        this.nSquares = nSquares;
        isFill = new boolean[nSquares];
        centerX = new float[nSquares];
        centerY = new float[nSquares];
        // Integer half of the cell bitmap width, so an odd width of 61 gives 30.
        squareHalfSize = Blocks.square_empty.getWidth() / 2;
        // The field center sits CENTER_Y scaled units above mid-screen. At height 1920, density 2
        // and scale 1 it is 960 - 204 = 756.
        puzzleCenterY = Blocks.screenHeight / 2 + CENTER_Y * Blocks.screenDensity * Blocks.scaleFactor;
        // Must stay last, because overriding init() methods read the arrays and puzzleCenterY set
        // above.
        init();
    }

    /**
     * Инициализация паззла.
     */
    public void init() {
        for (int i = 0; i < nSquares; i++) {
            isFill[i] = false;
        }
    }

    /**
     * Создание набора ответов для паззла.
     */
    protected abstract void createAnswers();

    /**
     * Получение правильного решения паззла.
     * @return Набор блоков, являющехся правильным решением.
     */
    public Queue<Block> getAnswers() {
        return answers;
    }

    /**
     * Проверка состояния ячеек паззла (заполнены | не заполнены).
     * @return true - если всем ячейки паззла заполнены, иначе false.
     */
    public boolean isAnswered() {
        // Reflects the flags left by the last isFill(...) call, or all false after init(). With
        // zero cells it returns true.
        boolean ans = true;
        for (int i = 0; i < nSquares; i++) {
            if (!isFill[i]) {
                ans = false;
                break;
            }
        }
        return ans;
    }

    /**
     * Метод отрисовки поля паззла.
     * @param canvas Canvas, на котором происходит отрисовка.
     * @param painter Painter, которым происходит отрисовка.
     */
    public void draw(Canvas canvas, Paint painter) {
        for (int i = 0; i < nSquares; i++) {
            canvas.drawBitmap(Blocks.square_empty, centerX[i] - squareHalfSize,
                    centerY[i] - squareHalfSize, painter);
        }
    }

    /**
     * Автопозиционирование блока относительно паззла.
     * Если блок лежит на поле паззла и пересекается с его клетками, то
     * позиция блока выравнивается "магнитом".
     * @param currentBlock Текущий блок, который необходимо проверить на пересечение с паззлом.
     * @return true - если блок лежит на паззле, иначе false.
     */
    public boolean isBlockInPuzzle(Block currentBlock) {
        float[] blockSquaresX = currentBlock.getSquaresX();
        float[] blockSquaresY = currentBlock.getSquaresY();
        float x1, y1;
        for (int i = 0; i < nSquares; i++) {
            x1 = centerX[i];
            y1 = centerY[i];

            // Each block is taken to have exactly four squares.
            for (int j = 0; j < 4; j++) {
                // Strict bounds: a square lying exactly on a cell edge does not count.
                if ((blockSquaresX[j] > x1 - squareHalfSize) &&
                        (blockSquaresX[j] < x1 + squareHalfSize) &&
                        (blockSquaresY[j] > y1 - squareHalfSize) &&
                        (blockSquaresY[j] < y1 + squareHalfSize)) {
                    // Shifts the whole block so the first matching square lands on the cell
                    // center. No other cells or squares are checked after this.
                    currentBlock.move(x1 - blockSquaresX[j], y1 - blockSquaresY[j]);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Проверка набора блоков на заполнение ими паззла.
     * @param answers Набор блоков, которые могут решить паззл.
     * @return true - если паззл решен данным набором, иначе false.
     */
    public boolean isFill(Queue<Block> answers) {
        boolean ans = false;

        // Flags are recomputed from scratch, so cells vacated since the last call become empty
        // again.
        for (int i = 0; i < nSquares; i++) {
            isFill[i] = false;
        }

        float x1, y1;
        for (int i = 0; i < nSquares; i++) {
            x1 = centerX[i];
            y1 = centerY[i];

            for (Block b : answers) {
                // Blocks not marked as lying on the puzzle never fill a cell.
                if (b.isOnPuzzle()) {
                    float[] blockSquaresX = b.getSquaresX();
                    float[] blockSquaresY = b.getSquaresY();
                    for (int j = 0; j < 4; j++) {
                        if ((blockSquaresX[j] > x1 - squareHalfSize) &&
                                (blockSquaresX[j] < x1 + squareHalfSize) &&
                                (blockSquaresY[j] > y1 - squareHalfSize) &&
                                (blockSquaresY[j] < y1 + squareHalfSize)) {
                            isFill[i] = true;
                        }
                    }
                }
            }
        }

        // True only when every cell is covered. The flags stay set for isAnswered().
        for (int i = 0; i < nSquares; i++) {
            if (!isFill[i]) {
                return ans;
            }
        }

        return true;
    }
}
