/*
 * Builds the queue of letters for one normal round: 25 letters, each a random colour, all starting
 * from one side column. The column is picked at random on each call. The isSource flags record
 * that choice for the latest call only, and getTotalRightAnswers returns 24.
 */
package com.zendetro.brainoptimizer.lite.reflexes.letters;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class NormalLettersFactory implements BOFactory<Letter> {
    public static final int SPEED_MOD = 6;
    public static final int BOOST_SPEED_MOD = 8;
    public static final int BOOST_SPEED_ANSWERS = 8;

    private static final int NUMBER_OF_COLORS = 3;
    private static final int NUMBER_OF_LETTERS = 25;
    private static final int TOTAL_RIGHT_ANSWERS = 24;

    private int centerX;
    private int leftX;
    private int rightX;
    private int sourceY;
    private int missedLineY;

    private boolean isSourceLeft;
    private boolean isSourceCenter;
    private boolean isSourceRight;

    public NormalLettersFactory(int leftX, int centerX, int rightX, int sourceY, int missedLineY) {
        this.centerX = centerX;
        this.leftX = leftX;
        this.rightX = rightX;
        this.sourceY = sourceY;
        this.missedLineY = missedLineY;

        this.isSourceLeft = false;
        this.isSourceCenter = false;
        this.isSourceRight = false;
    }

    @Override
    public Queue<Letter> generateQuestions() {
        // initialize list of letters
        Queue<Letter> lettersQueue = new ArrayBlockingQueue<Letter>(NUMBER_OF_LETTERS);

        // Unseeded, so each round gets a different side and colour sequence.
        Random rnd = new Random();

        // Only left or right is drawn, and centerX is overwritten, so the constructor's centre
        // value is never used for letters here. Only the side picked by this call is flagged.
        isSourceLeft = false;
        isSourceRight = false;
        // nextInt(2) gives 0 or 1, so the column is always leftX or rightX.
        switch (rnd.nextInt(2)) {
            case 0:
                centerX = leftX;
                isSourceLeft = true;
                break;
            case 1:
                centerX = rightX;
                isSourceRight = true;
                break;
        }

        for (int i = 0; i < NUMBER_OF_LETTERS; i++) {
            // nextInt(3) gives 0 to 2, which covers every case, so each pass adds exactly one
            // letter.
            switch (rnd.nextInt(NUMBER_OF_COLORS)) {
                case 0:
                    // Each letter gets the chosen column, the source and missed-line heights, and
                    // this difficulty's speed constants.
                    lettersQueue.add(new Letter(Letters.redLetter, MailBox.RED, SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
                    break;
                case 1:
                    lettersQueue.add(new Letter(Letters.blueLetter, MailBox.BLUE, SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
                    break;
                case 2:
                    lettersQueue.add(new Letter(Letters.greenLetter, MailBox.GREEN, SPEED_MOD, BOOST_SPEED_MOD, centerX, sourceY, missedLineY));
                    break;
            }
        }

        return lettersQueue;
    }

    @Override
    public int getTotalRightAnswers() {
        // One fewer than the 25 letters generated.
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
