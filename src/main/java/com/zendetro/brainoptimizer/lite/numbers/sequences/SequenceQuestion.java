/*
 * One question in which the player must tap a queue of Numbers in order. touchDown records each
 * hit Number in touchedNumbers, and update then drains those taps against the head of sequence.
 * Each judged Number moves into answeredNumbers. A mismatch ends the question as wrong and marks
 * every number wrong, while emptying sequence ends it as right. fadeIn, fadeOut and startVisible
 * drive the alpha of the one shared Paint; after fadeOut, isFinished tells the caller to call
 * restart, which rebuilds the original order.
 */
package com.zendetro.brainoptimizer.lite.numbers.sequences;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ArrayBlockingQueue;

public class SequenceQuestion {

	private List<Number> answeredNumbers;
	private Queue<Number> touchedNumbers;
	private Queue<Number> sequence;
	private Queue<Number> originalSequence;
	private Paint painter;
	
	private boolean isAnswered;
	private boolean isRight;
	private boolean isChecked;
	private boolean isFinished;
	
	private boolean isTouchDown;
	private boolean isTouchUp;
	
	private boolean isFadeIn;
	private boolean isFadeOut;
	
	private boolean isSetWrong;
	
	private long currentUpdateTime;
	private long lastUpdateTime;
	private long timeDiff;
	private long freezeTime;
	
	private int alpha;
	
	private static final int ALPHA_LIMIT=255;
	private static final float ALPHA_INC=1.75f;
	private static final int FREEZE_TIME=450;
	
	public SequenceQuestion(Queue<Number> sequence) {
		this.sequence=sequence;
		painter=new Paint();
		// originalSequence keeps the starting order, because update polls numbers out of sequence
		// and restart has to refill it.
		originalSequence=new ArrayBlockingQueue<Number>(sequence.size());
		touchedNumbers=new ArrayBlockingQueue<Number>(sequence.size());
		for(Number number: sequence){
			originalSequence.add(number);
		}
		init();
	}

	private void init() {
		timeDiff=0;
		freezeTime=0;
		alpha=0;
		isFinished=false;
		isAnswered=false;
		isRight=false;
		isChecked=false;
		isTouchDown=false;
		isTouchUp=false;
		isFadeIn=false;
		isFadeOut=false;
		isSetWrong=false;
		answeredNumbers=new ArrayList<Number>(sequence.size());
		painter.setAlpha(alpha);
	}

	public boolean isAnswered() {
		return isAnswered;
	}

	public boolean isRight() {
		return isRight;
	}
	
	public boolean isChecked() {
		return isChecked;
	}
	
	public void touchDown(float x, float y) {
		if (!isAnswered) {
			for(Number number:sequence){
				// Only the first Number whose area contains the point takes the tap.
				if (number.touchDown(x, y)) {
					isTouchDown=true;
					// The lock pairs with the drain in update, so a tap is never added while the
					// queue is being emptied.
					synchronized (touchedNumbers) {						
						touchedNumbers.add(number);	
					}
					break;
				}
			}
		}
	}
	
	public void touchUp(float x, float y) {
		// The release counts only after a touchDown that hit a number; its coordinates are
		// ignored.
		if (!isAnswered && isTouchDown) {
			isTouchDown=false;
			isTouchUp=true;
		}
	
	}

	public void update() {
		setUpdateTime();
		if (isFadeIn) {
			updateFadeIn();
		}else if (isFadeOut) {
			freezeTime+=timeDiff;
			// keep the answer visible for a moment before fading out
			if (freezeTime>FREEZE_TIME) {				
				updateFadeOut();				
			}
		}		
		if (isTouchUp) {
			isTouchUp=false;
			Number expected,touched;
			synchronized(touchedNumbers){
				// Each queued tap is paired with the current head of sequence. For sequence 3,5,7
				// with taps 3 then 7, the 3 is marked right, and then 5 is moved to
				// answeredNumbers and the question ends wrong.
				for (int i=touchedNumbers.size();i>0; i--) {
					expected=sequence.poll();
					touched=touchedNumbers.poll();
					answeredNumbers.add(expected);			
					// Number does not override equals, so the tapped object itself must be the
					// expected one.
					if (!expected.equals(touched)) {
						isAnswered=true;
						isSetWrong=true;
						break;
					}else{
						expected.isRight();						
					}
				}
			}
			if (sequence.isEmpty()) {
				isAnswered=true;
				isRight=true;
			}
		}
		// Both lists are marked, so numbers still waiting and numbers already judged are all
		// redrawn as wrong.
		if (isSetWrong) {
			isSetWrong=false;
			for(Number number:sequence){
	    		number.isWrong();
	    	}
			for(Number number:answeredNumbers){
	    		number.isWrong();
	    	}			
		}
		
		lastUpdateTime=currentUpdateTime;
	}

	public void draw(Canvas canvas) {
		// Judged numbers have left sequence, so both collections are drawn to keep every button on
		// screen.
		for(Number number: sequence){
    		number.draw(canvas, painter);
    	}
		for(Number number: answeredNumbers){
    		number.draw(canvas, painter);
    	}
	}

	private void updateFadeIn() {
		// At about 16 ms per frame the alpha rises by 28, so a full fade of 255 takes about 146
		// ms.
		alpha+=(timeDiff*ALPHA_INC);
		if (alpha>=ALPHA_LIMIT) {
			alpha=ALPHA_LIMIT;
			isFadeIn=false;
		}
		painter.setAlpha(alpha);
	}
	
	private void updateFadeOut() {
		alpha-=(timeDiff*ALPHA_INC);
		if (alpha<=0) {
			alpha=0;
			isFadeOut=false;
			isFinished=true;
		}
		painter.setAlpha(alpha);
	}
	
	private void setUpdateTime() {
		currentUpdateTime=System.currentTimeMillis();
		timeDiff=currentUpdateTime-lastUpdateTime;
	}

	public void fadeIn(){
		// Resetting the clock here keeps the first timeDiff from counting the time the question
		// sat idle.
		lastUpdateTime=System.currentTimeMillis();
		isChecked=false;
		isFadeIn=true;
	}
	
	public void fadeOut(){
		// Setting isChecked stops the caller from scoring the same answer again during the freeze
		// and the fade.
		isChecked=true;
		isFadeOut=true;
	}
	
	public boolean isFinished() {		
		return isFinished;
	}
	
	/**
	 * init replaces answeredNumbers and the flags before the queues are refilled and every
	 * Number's look is reset.
	 */
	public void restart(){
		init();
		
		answeredNumbers.clear();
		sequence.clear();
		touchedNumbers.clear();
		
		for(Number number: originalSequence){
			sequence.add(number);
		}
		
		for(Number number: sequence){
			number.restart();
		}
	}
	
	/**
	 * This shows the question at full opacity with no fade, and it primes lastUpdateTime for the
	 * first update.
	 */
	public void startVisible(){
		lastUpdateTime=System.currentTimeMillis();
		alpha=ALPHA_LIMIT;
		painter.setAlpha(alpha);
		
	}
	
	
}
