/*
 * Supplies a queue of questions and their count of right answers.
 */
package com.zendetro.brainoptimizer.lite.shared;

import java.util.Queue;

public interface BOFactory<T> {
	Queue<T> generateQuestions();
	int getTotalRightAnswers();
}
