/*
 * Builds the queue of SequenceQuestion objects for this level; each question holds Number objects
 * valued 1 to n, with n being 4 or 5. The constructor copies centre, gap and button size from
 * static fields of Sequences, so those must be set before the factory is built. generateQuestions
 * asks createQuestion for three 4-number and two 5-number questions, then three extras.
 * createQuestion sends each question to the routine for its count, which picks a random fixed
 * layout around the screen centre, shuffles its slots and gives one slot to each Number in queue
 * order.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.util.Pair;

import com.zendetro.brainoptimizer.lite.shared.BOFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Queue;
import java.util.Random;
import java.util.concurrent.ArrayBlockingQueue;

public class EasySequenceQuestionFactory implements BOFactory<SequenceQuestion>{
	
	/**
	 * Geometry is copied into these fields once, at construction, so a later change to the
	 * Sequences values does not reach an existing factory.
	 */
	private int centerX;
	private int centerY;
	private int squareDimension;
	private int space;
	
	/**
	 * Capacity of the queue in generateQuestions: 3 + 2 counted questions plus 3 extras = 8.
	 * Adding a question without raising these makes add throw IllegalStateException.
	 */
	private static final int QUESTIONS_4_PIECES = 3 ;
	private static final int QUESTIONS_5_PIECES = 2 ;
	private static final int EXTRA_QUESTIONS = 3 ;
	private static final int TOTAL_QUESTIONS = QUESTIONS_4_PIECES + QUESTIONS_5_PIECES + EXTRA_QUESTIONS ;
	/**
	 * 5, the questions before the extras.
	 */
	private static final int TOTAL_RIGHT_QUESTIONS = QUESTIONS_4_PIECES + QUESTIONS_5_PIECES;
	
	public EasySequenceQuestionFactory(){
		centerX = Sequences.screenWidth / 2;  
		centerY = Sequences.screenHeight / 2;
		// Gap between buttons in pixels, truncated to int; for example, density 2 and scaleFactor
		// 1 give 30.
		space = (int)(15 * Sequences.screenDensity * Sequences.scaleFactor);
		// Sequences.btDefault must already be non-null here, since its width becomes the button
		// size used in every offset.
		squareDimension = Sequences.btDefault.getWidth();
	}

	@Override
	public Queue<SequenceQuestion> generateQuestions() {
		// A local queue, so each call starts empty; its capacity of 8 matches the eight adds
		// below.
		Queue<SequenceQuestion> sequencesQueue = new ArrayBlockingQueue<SequenceQuestion>(TOTAL_QUESTIONS);
		int nPieces = 4;
		for(int i=0; i < QUESTIONS_4_PIECES; i++){
			sequencesQueue.add(createQuestion(nPieces));
		}
		nPieces = 5;
		for(int i=0; i < QUESTIONS_5_PIECES; i++){
			sequencesQueue.add(createQuestion(nPieces));
		}
		//Extra Questions
		sequencesQueue.add(createQuestion(4));
		sequencesQueue.add(createQuestion(4));
		sequencesQueue.add(createQuestion(5));
		return sequencesQueue;
	}
	
	/**
	 * Builds Numbers 1..nAnswers in ascending order and then positions them. Any nAnswers other
	 * than 4 takes the five-slot path, and a value above 5 would run allPositions out and throw
	 * IndexOutOfBoundsException.
	 */
	private SequenceQuestion createQuestion(int nAnswers){
		Queue<com.zendetro.brainoptimizer.lite.numbers.sequences.Number> sequence = new ArrayBlockingQueue<com.zendetro.brainoptimizer.lite.numbers.sequences.Number>(nAnswers);
		for(int i = 0; i<nAnswers; i++){
			sequence.add(new com.zendetro.brainoptimizer.lite.numbers.sequences.Number(i+1));
		}
		if (nAnswers ==4)
			sort4AnswersPosition(sequence);
		else
			sort5AnswersPosition(sequence);
		
		return new SequenceQuestion(sequence);
	}
	
	/**
	 * Picks one of nine four-slot layouts; nextInt(9) yields 0 to 8, so the default branch is
	 * never reached. Offsets are multiples of the step space + squareDimension. With centre 540,
	 * space 30 and square 100, the step is 130, a half step is 65 (giving 475 and 605) and 1.5
	 * steps is 195.
	 */
	private void sort4AnswersPosition(Queue<com.zendetro.brainoptimizer.lite.numbers.sequences.Number> sequenceTemp){
		int posX;
		int posY;
		Random rnd = new Random();
		int random = rnd.nextInt(9);
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer,Integer>>();
	
		switch(random){
		// 2x2 grid, each slot half a step from the centre on both axes.
		case 0:
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f) ;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f) ;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
		
		// Three in a row half a step above the centre, one below at centre x.
		case 1:
			posX = centerX - space - squareDimension;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
		
		// One above at centre x, three in a row half a step below.
		case 2:
			posX = centerX;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
		
		// Top-left and top-centre, then bottom-centre and bottom-right; posY changes before posX
		// for the third slot.
		case 3:
			posX = centerX - space - squareDimension;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Top-centre and top-right, then bottom-left and bottom-centre.
		case 4:
			posX = centerX;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f) ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Two columns half a step either side of centre, with rows a full step apart: left column
		// at top and middle, right column at middle and bottom.
		case 5:
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Alternating columns: right-top, left-middle, right-middle, left-bottom.
		case 6:
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Single row on centerY; with the numbers above, x is 345, 475, 605 and 735, one step
		// apart.
		case 7:
			posX = (int)(centerX - space*1.5f - squareDimension*1.5f);
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*1.5f + squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Single column at centerX, at -1.5, -0.5, +0.5 and +1.5 steps from centerY.
		case 8:
			posX = centerX;
			posY = (int)(centerY - space*1.5f - squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = (int)(centerY + space*1.5f + squareDimension*1.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
		
		default:
			break;
		}
		
		// Shuffling the slots rather than the Numbers keeps the queue order 1..n while randomising
		// where each value sits. remove(0) hands out each slot once, so the layout must supply at
		// least as many slots as there are Numbers.
		Collections.shuffle(allPositions);
		for( com.zendetro.brainoptimizer.lite.numbers.sequences.Number n : sequenceTemp){
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first, position.second);		
		}
	}
	
	/**
	 * Same scheme with eleven five-slot layouts (nextInt(11) yields 0 to 10), each adding exactly
	 * five slots.
	 */
	private void sort5AnswersPosition(Queue<com.zendetro.brainoptimizer.lite.numbers.sequences.Number> sequenceTemp){
		int posX;
		int posY;
		Random rnd = new Random();
		int random = rnd.nextInt(11);
		List<Pair<Integer, Integer>> allPositions = new ArrayList<Pair<Integer,Integer>>();
	
		switch(random){
		// Dice-five pattern: the corners sit squareDimension alone either side of centre
		// horizontally, with no space, and a full step above and below; the fifth slot is the
		// centre.
		case 0: 
			posX = centerX - squareDimension;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - squareDimension;
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// The same pattern turned: corners a full step out horizontally and squareDimension alone
		// above and below, plus the centre.
		case 1: 
			posX = centerX - space - squareDimension;
			posY = centerY - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = centerY + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Plus sign: a column of three at centre x, then one slot each left and right of the
		// centre.
		case 2: 
			posX = centerX;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			posY = centerY;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Three in a row half a step above, two below at half-step x offsets.
		case 3: 
			posX = centerX - space - squareDimension;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Two above at half-step x offsets, three in a row half a step below.
		case 4: 
			posX = (int)(centerX - space*0.5f - squareDimension*0.5f);
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = (int)(centerX + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Top-centre, top-right, centre, bottom-left, bottom-centre, with rows a full step apart.
		case 5: 
			posX = centerX;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Diagonal run: top-left, top-centre, centre, bottom-centre, bottom-right.
		case 6: 
			posX = centerX - space - squareDimension;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Full row of three on top, then the centre and bottom-centre.
		case 7: 
			posX = centerX - space - squareDimension;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Top-centre and centre, then a full row of three at the bottom.
		case 8: 
			posX = centerX;
			posY = centerY - space - squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = centerY ;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = centerY + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Three in a row half a step above, two below at the outer columns only.
		case 9: 
			posX = centerX - space - squareDimension;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
			
		// Two above at the outer columns, three in a row half a step below.
		case 10: 
			posX = centerX - space - squareDimension;
			posY = (int)(centerY - space*0.5f - squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX - space - squareDimension;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX;
			posY = (int)(centerY + space*0.5f + squareDimension*0.5f);
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			posX = centerX + space + squareDimension;
			allPositions.add(new Pair<Integer, Integer>(posX,posY));
			break;
		
		default:
			break;
		}
		
		Collections.shuffle(allPositions);
		for( com.zendetro.brainoptimizer.lite.numbers.sequences.Number n : sequenceTemp){
			Pair<Integer, Integer> position = allPositions.remove(0);
			n.setPosition(position.first, position.second);		
		}
	}


	/**
	 * Returns 5; the three extras are not counted.
	 */
	@Override
	public int getTotalRightAnswers() {
		return TOTAL_RIGHT_QUESTIONS;
	}
	
}
