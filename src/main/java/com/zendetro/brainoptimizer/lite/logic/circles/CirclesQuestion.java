/*
 * Models one question: circles the player links by dragging a wire from one to another. A drag
 * starts on the first circle hit in touchDown, follows the finger in move and, in touchUp, becomes
 * a stored link if released on a circle with a different center x. One wrong link answers the
 * question as wrong; collecting nRightAnswers distinct links answers it as right. A shared Paint
 * carries the fade alpha for wires and circles, and the play state drives fading, counting and
 * restarting through fadeIn, fadeOut, isChecked, isFinished and restart.
 */
package com.zendetro.brainoptimizer.lite.logic.circles;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class CirclesQuestion {
	
	/*
	 * Constants
	 */
	private static final float ALPHA_INC = 1.75F;
	private static final int ALPHA_LIMIT = 255;
	private static final int FREEZE_TIME = 450;
	
	/*
	 * Instance variables
	 */
	private List<Circle> allCircles;
	private List<Connection> allConnections;
	private Connection activeConnection;
	
	private int nRightAnswers;
	
	//Painter and alpha
	private Paint painter;
	private int alpha;
	
	//Fade values
	private boolean isFadeIn;
	private boolean isFadeOut;
	private long freezeTime;
	
	//Finished it
	private boolean isFinished;
	
	//If it has been already checked
	private boolean isChecked;
	
	//Question answered
	private boolean isAnswered;
	private boolean isRight;
	
	//Changing state
	private long lastUpdateTime;
	private long currentUpdateTime;
	private long timeDiff;
	
	//Constructor
	public CirclesQuestion(List<Circle> circles, int nRightAnswers) {
		this.allCircles = circles;
		this.painter = new Paint();
		
		this.allConnections = new ArrayList<Connection>(nRightAnswers);
		this.nRightAnswers = nRightAnswers;
		
		init();
	}
	
	//Methods
	public void init() {
		timeDiff = 0;
		freezeTime = 0;
		//Fade value
		alpha = 0;
		
		//Active connection
		activeConnection = new Connection();
		
		//Answers
		isAnswered = false;
		isRight = false;
		isFinished = false;
		isChecked = false;
		
		//Fades
		isFadeIn = false;
		isFadeOut = false;
		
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
	
	public void touchDown(float eventX, float eventY) {
		if (!isAnswered) {
			for (Circle circle : allCircles) {
				if (circle.touchDown(eventX, eventY)) {
					activeConnection.start(circle);
					break;
				}
			}
		}
	}
	
	public void move(float eventX, float eventY) {
		if (!isAnswered && activeConnection.isActive()) {
			activeConnection.updateWire(eventX, eventY);
		}
	}
	
	public void touchUp(float eventX, float eventY) {
		if (!isAnswered && activeConnection.isActive()) {
			for (Circle circle : allCircles) {
				if (circle.touchUp(eventX, eventY)) {
					// A release on a circle sharing the start circle's center x, the start circle
					// included, makes no link.
					if (circle.getCenterX() != activeConnection.getCircleCenterX()) {
						activeConnection.end(circle);
						Connection answer = new Connection(activeConnection.getStartCircle(), activeConnection.getEndCircle());
						
						synchronized (allConnections) {
							// A link already made, in either direction, adds nothing: the wire is
							// dropped and both circles stay marked, as they belong to that link.
							if (connectionExists(answer)) {
								activeConnection.clear();
								return;
							}					
							allConnections.add(answer);
						}
						
						if (!answer.isRight()) {
							isAnswered = true;
							isRight = false;
						} else if (nRightAnswers == allConnections.size()) {
							isAnswered = true;
							isRight = true;
						}
					}
					break;
				}
			}

			//No circle touched, let's discard this
			if (activeConnection.getEndCircle() == null) {
				activeConnection.getStartCircle().restart();
			}

			activeConnection.clear();
		}
	}
	
	private boolean connectionExists(Connection answer) {
		for (Connection c : allConnections) {
			// Matches the same pair of circles in either order, so B to A repeats A to B.
			if ((c.getStartCircle() == answer.getStartCircle() || c.getStartCircle() == answer.getEndCircle())
					&& (c.getEndCircle() == answer.getStartCircle() || c.getEndCircle() == answer.getEndCircle())) {
				return true;
			}
		}
		return false;
	}
	
	public void update() {

		currentUpdateTime = System.currentTimeMillis();
		// lastUpdateTime is set by fadeIn or startVisible, which must run before the first update,
		// or the first difference counts from zero.
		timeDiff = currentUpdateTime - lastUpdateTime;
		
		//Update alpha for fade IN & OUT
		if (isFadeIn) {
			// Alpha rises 1.75 per millisecond, so a fade from 0 to 255 takes about 146 ms.
			alpha += (timeDiff * ALPHA_INC);
			if (alpha >= ALPHA_LIMIT) {
				alpha = ALPHA_LIMIT;
				isFadeIn = false;
			}
			painter.setAlpha(alpha);
		} else if (isFadeOut) {
			freezeTime += timeDiff;
			
			// The answered question first stays as it is for 450 ms, then fades out at the same
			// rate and is marked finished at alpha 0.
			if (freezeTime > FREEZE_TIME) {
				alpha -= (timeDiff * ALPHA_INC);
				if (alpha <= 0) {
					alpha = 0;
					isFadeOut = false;
					isFinished = true;
				}
				painter.setAlpha(alpha);
			}
		}
		
		for (Circle c : allCircles) {
			c.update();
		}
		
		lastUpdateTime = currentUpdateTime;
	}
	
	public void draw(Canvas canvas) {
		if (activeConnection.isActive()) {
			activeConnection.draw(canvas, painter);
		}
		
		// touchUp adds links under this same lock, so drawing the list and adding to it do not
		// interleave.
		synchronized (allConnections) {
			for (Connection c : allConnections) {
				c.draw(canvas, painter);
			}
		}
		
		// Circles are drawn last so they cover the ends of the wires.
		for (Circle c : allCircles) {
			c.draw(canvas, painter);
		}
	}

	public void fadeIn() {
		lastUpdateTime = System.currentTimeMillis();
		isChecked = false;
		isFadeIn = true;
	}
	
	public void fadeOut() {
		isChecked = true;
		isFadeOut = true;
	}
	
	public boolean isFinished() {
		return isFinished;
	}
	
	public void restart() {
		// Resets flags and alpha to 0 and clears links and touch marks, but keeps each circle's
		// rotation, since Circle.restart does not call its init.
		init();
		allConnections.clear();
		for (Circle c : allCircles) {
			c.restart();
		}
	}
	
	public void startVisible() {
		lastUpdateTime = System.currentTimeMillis();
		alpha = ALPHA_LIMIT;
		painter.setAlpha(alpha);
	}
	
}
