/*
 * Builds the five questions of a circle-matching round. Each question holds ten circles: five
 * symbols drawn without repeats from 0 to 9, each shown once as a plain TYPE_A Circle and once as
 * a RotatingCircle of TYPE_B in the opposite column. Column and row positions come from fields
 * computed from the static Circles screen values when the factory is created. Row spacing also
 * depends on the height of Circles.circleButton, so those values must be set before construction
 * and before generateQuestions runs.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardCircleQuestionFactory implements BOFactory<CirclesQuestion> {
    /**
     * TOTAL_QUESTIONS is also the capacity of the ArrayBlockingQueue, whose add throws once the
     * queue is full, so the loop count and the capacity must stay equal.
     */
    private static final int TOTAL_QUESTIONS = 5;
    private static final int TOTAL_RIGHT_QUESTIONS = 5;
    private static final int NUMBER_OF_SYMBOLS = 10;
    private static final int NUMBER_OF_QUESTIONS = 5;

    private float circleVerticalSpace = 18f * Circles.scaleFactor * Circles.screenDensity;
    private float leftCenterX = Circles.screenWidth / 2 - 132f * Circles.scaleFactor * Circles.screenDensity;
    private float rightCenterX = Circles.screenWidth / 2 + 132f * Circles.scaleFactor * Circles.screenDensity;
    private float questionVerticalCenter = Circles.screenHeight / 2 + 30f * Circles.scaleFactor * Circles.screenDensity;

    @Override
    public Queue<CirclesQuestion> generateQuestions() {
        Queue<CirclesQuestion> allQuestions = new ArrayBlockingQueue<CirclesQuestion>(TOTAL_QUESTIONS);

        for (int i = 0; i < TOTAL_QUESTIONS; i++) {
            allQuestions.add(createQuestion());
        }

        return allQuestions;
    }

    private CirclesQuestion createQuestion() {

        List<Integer> symbols = new ArrayList<Integer>();
        float buttonHalfHeight = Circles.circleButton.getHeight() / 2;
        int i;
        //spawn the symbols in order
        for (i = 0; i < NUMBER_OF_SYMBOLS; i++) {
            symbols.add(i);
        }
        // Five row centers are laid out symmetrically about questionVerticalCenter V. With a half
        // height of 20 and spacing of 18, the first row is V−116 and each next row adds 58, giving
        // V−116, V−58, V, V+58 and V+116 before int truncation.
        List<Integer> allLeftCenterY = new ArrayList<>(NUMBER_OF_QUESTIONS);
        List<Integer> allRightCenterY = new ArrayList<>(NUMBER_OF_QUESTIONS);
        //calculate where each circle is going to spawn on the y-axis
        int centerY = (int) (questionVerticalCenter - buttonHalfHeight * 4 - circleVerticalSpace * 2);
        for (i = 0; i < NUMBER_OF_QUESTIONS; i++) {
            allLeftCenterY.add(centerY);
            allRightCenterY.add(centerY);
            centerY = (int) (centerY + (buttonHalfHeight * 2 + circleVerticalSpace));
        }
        //mix all the values for each side
        Collections.shuffle(allLeftCenterY);
        Collections.shuffle(allRightCenterY);

        //create the circles with the half of them in each side
        Random rnd = new Random();
        List<Circle> allCircles = new ArrayList<>(NUMBER_OF_SYMBOLS);
        for (i = 0; i < NUMBER_OF_QUESTIONS; i++) {
            // Removing the drawn symbol keeps the five symbols of a question distinct. Each pass
            // also takes one slot from each side's shuffled list, so after five passes every row
            // on both sides is used exactly once; the coin flip only decides which column gets the
            // rotating copy.
            int symbol = symbols.remove(rnd.nextInt(symbols.size()));
            Circle circleA, circleB;
            if (rnd.nextInt(2) > 0) {
                circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
                circleB = new RotatingCircle(Circle.Type.TYPE_B, symbol, (int) rightCenterX, allRightCenterY.remove(0));
            } else {
                circleA = new Circle(Circle.Type.TYPE_A, symbol, (int) rightCenterX, allRightCenterY.remove(0));
                circleB = new RotatingCircle(Circle.Type.TYPE_B, symbol, (int) leftCenterX, allLeftCenterY.remove(0));
            }
            allCircles.add(circleA);
            allCircles.add(circleB);
        }

        return new CirclesQuestion(allCircles, TOTAL_RIGHT_QUESTIONS);
    }

    @Override
    public int getTotalRightAnswers() {
        return TOTAL_RIGHT_QUESTIONS;
    }

}
