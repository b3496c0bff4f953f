/*
 * Supplies the very hard level: six questions, each an 8-row by 6-column grid with an 8-cell path,
 * fade time 200 and cell alpha factor 1.35, in a fixed-capacity queue, with three right answers as
 * its target.
 */
package com.zendetro.brainoptimizer.lite.memory.paths;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardPathQuestionFactory implements BOFactory<PathQuestion> {

	private static final int TOTAL_RIGHT_QUESTIONS = 3;
	private static final int TOTAL_QUESTIONS = 6;
	private static final int MATRIX_LINES = 8;
	private static final int MATRIX_COLUMNS = 6;
	private static final int PATH_LENGTH = 8;
	private static final int FADE_TIME = 200;
	private static final float ALPHA_INC = 1.35f;

	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}

	@Override
	public Queue<PathQuestion> generateQuestions() {
		// The capacity equals the question count, so the queue starts full and PathsPlayState
		// polls from it before adding a question back.
		Queue<PathQuestion> allQuestions = new ArrayBlockingQueue<PathQuestion>(
				TOTAL_QUESTIONS);
		for (int i = 0; i < TOTAL_QUESTIONS; i++)
			allQuestions.add(createQuestion());
		return allQuestions;
	}

	private PathQuestion createQuestion() {
		return new PathQuestion(MATRIX_LINES, MATRIX_COLUMNS, PATH_LENGTH,
				FADE_TIME, ALPHA_INC);
	}
}
