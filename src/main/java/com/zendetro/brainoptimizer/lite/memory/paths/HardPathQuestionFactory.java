/*
 * Supplies the hard paths round: six PathQuestion objects, each on a 7-line by 5-column grid with
 * a path of 6 cells, and five reported as the total of right answers.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class HardPathQuestionFactory implements BOFactory<PathQuestion> {
    private static final int TOTAL_QUESTIONS = 6;
    private static final int TOTAL_RIGHT_QUESTIONS = 5;
    private static final int MATRIX_LINES = 7;
    private static final int MATRIX_COLUMNS = 5;
    private static final int PATH_LENGTH = 6;
    /**
     * FADE_TIME and ALPHA_INC go unchanged to every PathQuestion; at 1.0 alpha per millisecond,
     * fading in to 255 takes about 255 ms.
     */
    private static final int FADE_TIME = 250;
    private static final float ALPHA_INC = 1f;

    @Override
    public Queue<PathQuestion> generateQuestions() {
        // The queue's capacity equals TOTAL_QUESTIONS, and adding past it would throw.
        Queue<PathQuestion> allQuestions = new ArrayBlockingQueue<PathQuestion>(TOTAL_QUESTIONS);

        for (int i = 0; i < TOTAL_QUESTIONS; i++) {
            allQuestions.add(createQuestion());
        }

        return allQuestions;
    }

    private PathQuestion createQuestion() {

        return new PathQuestion(MATRIX_LINES, MATRIX_COLUMNS, PATH_LENGTH, FADE_TIME, ALPHA_INC);
    }

    @Override
    public int getTotalRightAnswers() {
        return TOTAL_RIGHT_QUESTIONS;
    }

}
