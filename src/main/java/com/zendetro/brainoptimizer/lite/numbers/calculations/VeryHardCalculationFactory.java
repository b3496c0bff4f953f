/*
 * Builds the question queue for a calculation exercise. Eight Sum, Sub, Multiplication and Divison
 * objects are created from the fixed operand ranges below and staged in buildList. They are drawn
 * from it in random order into a bounded queue, and four more are appended after them in a fixed
 * order. getTotalRightAnswers reports 8, the size of the shuffled block, not the queue's total of
 * 12.
 */
package com.zendetro.brainoptimizer.lite.numbers.calculations;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class VeryHardCalculationFactory implements BOFactory<Calculation>{

    /**
     * Capacity of veryHardCalculations: the 8 shuffled questions plus the 4 appended after them.
     */
    public static final int TOTAL_QUESTIONS = 12;
    public static final int TOTAL_RIGHT_QUESTIONS = 8;

    private static final int EXTRA_QUESTIONS = 4;

    /**
     * Per-kind counts for the shuffled block. They sum to 1+1+1+1+1+2+1 = 8, the value
     * getTotalRightAnswers reports, and with the 4 extras they fill the queue's capacity of 12
     * exactly. Raising any count overflows it, since ArrayBlockingQueue.add throws
     * IllegalStateException when the queue is full.
     */
    private static final int TOTAL_SUMS1 = 1;
    private static final int TOTAL_SUMS2 = 1;
    private static final int TOTAL_SUMS3 = 1;
    private static final int TOTAL_SUBS1 = 1;
    private static final int TOTAL_SUBS2 = 1;
    private static final int TOTAL_MULS = 2;
    private static final int TOTAL_DIVS_BY_4 = 1;


    private static final int SUM1_A_RANGE_MIN = 30;
    private static final int SUM1_A_RANGE_MAX = 80;
    private static final int SUM1_B_RANGE_MIN = 21;
    private static final int SUM1_B_RANGE_MAX = 29;

    private static final int SUM2_A_RANGE_MIN = 20;
    private static final int SUM2_A_RANGE_MAX = 80;
    private static final int SUM2_B_RANGE_MIN = 31;
    private static final int SUM2_B_RANGE_MAX = 39;

    private static final int SUM3_A_RANGE_MIN = 15;
    private static final int SUM3_A_RANGE_MAX = 80;
    private static final int SUM3_B_RANGE_MIN = 41;
    private static final int SUM3_B_RANGE_MAX = 49;

    private static final int SUB1_A_RANGE_MIN = 30;
    private static final int SUB1_A_RANGE_MAX = 80;
    private static final int SUB1_B_RANGE_MIN = 11;
    private static final int SUB1_B_RANGE_MAX = 19;

    private static final int SUB2_A_RANGE_MIN = 40;
    private static final int SUB2_A_RANGE_MAX = 80;
    private static final int SUB2_B_RANGE_MIN = 21;
    private static final int SUB2_B_RANGE_MAX = 29;

    private static final int DIV_BY_4_RANGE_MIN = 7;
    private static final int DIV_BY_4_RANGE_MAX = 20;
    private static final int DIV_BY_4_DIVISOR = 4;

    private static final int MUL_A_RANGE_MIN = 12;
    private static final int MUL_A_RANGE_MAX = 20;
    private static final int MUL_B_RANGE_MIN = 3;
    private static final int MUL_B_RANGE_MAX = 6;


    /**
     * Staging list, filled and then emptied again by the shuffle loop in generateQuestions.
     */
    List<Calculation> buildList = new ArrayList<Calculation>(TOTAL_QUESTIONS);
    /**
     * generateQuestions returns this same object, so a second call on one factory adds to whatever
     * the caller left in it. If 12 entries remain, add throws IllegalStateException.
     */
    Queue<Calculation> veryHardCalculations = new ArrayBlockingQueue<Calculation>(TOTAL_QUESTIONS);



    @Override
    public Queue<Calculation> generateQuestions() {
        for(int i=0; i<TOTAL_SUMS1; i++){
            Calculation sum = new Sum(SUM1_A_RANGE_MIN, SUM1_A_RANGE_MAX, SUM1_B_RANGE_MIN, SUM1_B_RANGE_MAX);
            buildList.add(sum);
        }
        for(int i=0; i<TOTAL_SUMS2; i++){
            Calculation sum = new Sum(SUM2_A_RANGE_MIN, SUM2_A_RANGE_MAX, SUM2_B_RANGE_MIN, SUM2_B_RANGE_MAX);
            buildList.add(sum);
        }
        for(int i=0; i<TOTAL_SUMS3; i++){
            Calculation sum = new Sum(SUM3_A_RANGE_MIN, SUM3_A_RANGE_MAX, SUM3_B_RANGE_MIN, SUM3_B_RANGE_MAX);
            buildList.add(sum);
        }
        for(int i=0; i<TOTAL_SUBS1; i++){
            Calculation sub = new Sub(SUB1_A_RANGE_MIN, SUB1_A_RANGE_MAX, SUB1_B_RANGE_MIN, SUB1_B_RANGE_MAX);
            buildList.add(sub);
        }
        for(int i=0; i<TOTAL_SUBS2; i++){
            Calculation sub = new Sub(SUB2_A_RANGE_MIN, SUB2_A_RANGE_MAX, SUB2_B_RANGE_MIN, SUB2_B_RANGE_MAX);
            buildList.add(sub);
        }
        for(int i=0; i<TOTAL_MULS; i++){
            Calculation multiplication = new Multiplication(MUL_A_RANGE_MIN, MUL_A_RANGE_MAX, MUL_B_RANGE_MIN, MUL_B_RANGE_MAX);
            buildList.add(multiplication);
        }
        for(int i=0; i<TOTAL_DIVS_BY_4; i++){
            Calculation division = new Divison(DIV_BY_4_RANGE_MIN, DIV_BY_4_RANGE_MAX, DIV_BY_4_DIVISOR);
            buildList.add(division);
        }
        // Random draw without replacement: each pass picks an index below the current size, moves
        // that element to the queue and shrinks the list by one. With 8 items the bounds go
        // nextInt(8), nextInt(7) down to nextInt(1), so the loop runs 8 times.
        int listSize = buildList.size();
        while(!buildList.isEmpty()){
            Random random = new Random();
            int rnd = random.nextInt(listSize);
            Calculation c = buildList.get(rnd);
            veryHardCalculations.add(c);
            buildList.remove(c);
            listSize = buildList.size();
        }

        // Extra Questions
        veryHardCalculations.add(new Sum(SUM1_A_RANGE_MIN, SUM1_A_RANGE_MAX, SUM1_B_RANGE_MIN, SUM1_B_RANGE_MAX));
        // The extras skip the shuffle and always follow the other 8 in the order sum, subtraction,
        // multiplication, division, reusing the SUM1, SUB1, MUL and DIV_BY_4 ranges.
        veryHardCalculations.add(new Sub(SUB1_A_RANGE_MIN, SUB1_A_RANGE_MAX, SUB1_B_RANGE_MIN, SUB1_B_RANGE_MAX));
        veryHardCalculations.add(new Multiplication(MUL_A_RANGE_MIN, MUL_A_RANGE_MAX, MUL_B_RANGE_MIN, MUL_B_RANGE_MAX));
        veryHardCalculations.add(new Divison(DIV_BY_4_RANGE_MIN, DIV_BY_4_RANGE_MAX, DIV_BY_4_DIVISOR));

        return veryHardCalculations;
    }

    /**
     * Returns 8, the size of the shuffled block; the 4 extras are not counted.
     */
    @Override
    public int getTotalRightAnswers() {
        return TOTAL_RIGHT_QUESTIONS;
    }
}
