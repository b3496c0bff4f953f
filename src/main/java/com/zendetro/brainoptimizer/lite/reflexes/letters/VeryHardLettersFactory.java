/*
 * Builds the queue of letters for a very hard round: 30 letters, each with its own random start
 * column among left, centre and right and its own random colour. All three isSource flags are set
 * true in the constructor and not changed, and getTotalRightAnswers returns 25.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardLettersFactory implements BOFactory<Letter> {
    public static final int SPEED_MOD = 8;
    public static final int BOOST_SPEED_MOD = 10;
    public static final int BOOST_SPEED_ANSWERS = 10;

    private static final int NUMBER_OF_COLORS = 3;
    private static final int NUMBER_OF_LETTERS = 30;
    private static final int TOTAL_RIGHT_ANSWERS = 25;

    private int centerX;
    private int leftX;
    private int rightX;
    private int sourceY;
    private int missedLineY;

    /**
     * Holds the column picked for the letter being built; it keeps the last pick between calls.
     */
    private int currentCenterX;

    private boolean isSourceLeft;
    private boolean isSourceCenter;
    private boolean isSourceRight;

    public VeryHardLettersFactory(int leftX, int centerX, int rightX, int sourceY, int missedLineY) {
        this.centerX = centerX;
        this.leftX = leftX;
        this.rightX = rightX;
        this.sourceY = sourceY;
        this.missedLineY = missedLineY;

        this.isSourceLeft = true;
        this.isSourceCenter = true;
        this.isSourceRight = true;
    }

    @Override
    public Queue<Letter> generateQuestions() {
        // initialize list of letters
        Queue<Letter> lettersQueue = new ArrayBlockingQueue<Letter>(NUMBER_OF_LETTERS);

        Random rnd = new Random();

        for (int i = 0; i < NUMBER_OF_LETTERS; i++) {
            // nextInt(3) yields 0, 1 or 2, so each letter gets a fresh column before it is built.
            switch (rnd.nextInt(3)) {
                case 0:
                    currentCenterX = leftX;
                    break;
                case 1:
                    currentCenterX = centerX;
                    break;
                case 2:
                    currentCenterX = rightX;
                    break;
            }

            // The colour is drawn independently of the column, so any colour can come from any
            // column.
            switch (rnd.nextInt(NUMBER_OF_COLORS)) {
                case 0:
                    lettersQueue.add(new Letter(Letters.redLetter, MailBox.RED, SPEED_MOD, BOOST_SPEED_MOD, currentCenterX, sourceY, missedLineY));
                    break;
                case 1:
                    lettersQueue.add(new Letter(Letters.blueLetter, MailBox.BLUE, SPEED_MOD, BOOST_SPEED_MOD, currentCenterX, sourceY, missedLineY));
                    break;
                case 2:
                    lettersQueue.add(new Letter(Letters.greenLetter, MailBox.GREEN, SPEED_MOD, BOOST_SPEED_MOD, currentCenterX, sourceY, missedLineY));
                    break;
            }
        }

        return lettersQueue;
    }

    @Override
    public int getTotalRightAnswers() {
        // 25 of the 30 letters generated.
        return TOTAL_RIGHT_ANSWERS;
    }

    public boolean isSourceLeft() {
        return this.isSourceLeft;
    }

    public boolean isSourceCenter() {
        return this.isSourceCenter;
    }

    public boolean isSourceRight() {
        return this.isSourceRight;
    }
}
