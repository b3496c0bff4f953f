package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

public class BORenderThread extends Thread {
	
	public static final int FPS = 30;										// FRAMES PER SECOND
	/**
	 * Integer division: 1000/30 = 33 ms, so the loop actually targets about 30.3 frames per
	 * second.
	 */
	private static final int FRAME_PERIOD = 1000/FPS;		// FRAME LENGTH IN ms
	private static final int MAX_FRAMES_SKIP = 10;					// MAXIMUM FRAMES SKIPPED WHEN THREAD FALLS BEHIND RENDER PROCESS TIME
	
	private SurfaceHolder holder;
	private BORender view;
	private volatile boolean running;
	
	public BORenderThread( SurfaceHolder holder, BORender rendererView ){
		this.holder = holder;
		this.view = rendererView;
	}
	
	public void setRunning( boolean isRunning ){
		running = isRunning;
	}

	@Override
	public void run() {
		long beginTime;
		long timeDiff;
		int sleepTime;
		int framesSkipped;
		Canvas canvas;
		// Checked once per frame, so setRunning(false) ends the loop only after the current frame
		// finishes.
		while( running ) {
			// RENDER GAME UPDATE AND DRAW PROCESS
			canvas = null;
			try{
				canvas = holder.lockCanvas();
				synchronized ( holder ){
					beginTime = System.currentTimeMillis();
					framesSkipped = 0;
					view.update();											// UPDATE ENTITIES IN GAME ENGINE (BACKGROUND BITMAPS, NUMBERS IN SCREEN, ETC)
					// lockCanvas returns null while the surface is unavailable; state is still
					// updated even when nothing is drawn.
					if ( canvas != null ){
						view.draw(canvas);									// DRAW ENTIRE GAME
					}
					// CALCULATE HOW MANY TIME IT TOOK TO DO AN UPDATE AND DRAW FOR THIS FRAME
					timeDiff = System.currentTimeMillis() - beginTime;
					// SLEEP TIME DEPENDS ON DIFFERENCE BETWEEN FRAME_PERIOD AND TIMEDIFF
					sleepTime = (int)(FRAME_PERIOD - timeDiff);
					// IF SLEEPTIME IS POSITIVE, THEN THREAD IS WITHIN TIME TO DO UPDATE AND DRAW PROCESS, SO SLEEP OR DELAY SOME TIME TO MAINTAIN A FIXED FRAME RATE
					if ( sleepTime > 0 ){
						try{
							Thread.sleep(sleepTime);
						}
						catch(InterruptedException e){}
					}
					else{
						// IF TIMEDIFF IS GREATER THAN FRAME_PERIOD, THERE IS NO TIME LEFT TO SLEEP, SO CATCH UP
						// WITH EXTRA UPDATES TO KEEP THE GAME AT THE CORRECT SPEED
						while ( sleepTime < 0 && framesSkipped < MAX_FRAMES_SKIP ){
							view.update();									// WITHOUT DRAWING TO TRY RECOVERING LOST TIME, IF FRAMESKIPPED ALLOWS
							sleepTime += FRAME_PERIOD;
							framesSkipped++;
						}
					}
				}
			}
			finally{
				// Post only a canvas that was actually locked; this runs even if update or draw
				// throws.
				if ( canvas != null ) {
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}

}
