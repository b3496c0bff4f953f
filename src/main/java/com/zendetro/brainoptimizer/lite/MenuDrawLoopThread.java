package com.zendetro.brainoptimizer.lite;

import android.graphics.Canvas;
import android.view.SurfaceHolder;

/**
 * Redraws the menu about 30 times a second until setRunning(false) ends the loop.
 */
public class MenuDrawLoopThread extends Thread {
	private static final int MAX_FRAMES_SKIP = 10;
	protected static final int FPS = 30;
	/**
	 * Integer division: 1000 / 30 = 33 ms per frame, not 33.3.
	 */
	private static final int FRAME_PERIOD = 1000 / FPS;
	private BOMenuView menu;
	private SurfaceHolder holder;
	private volatile boolean running;
	
	public MenuDrawLoopThread(BOMenuView menuView, SurfaceHolder surfaceHolder) {
		this.menu = menuView;
		this.holder = surfaceHolder;
		this.running = true;
	}

	@Override
	public void run() {
		while (running) {
			Canvas canvas = null;
			try {
				// lock the surface and draw the menu
				// protect code and inform only one thread at a time
				canvas = this.holder.lockCanvas();
				synchronized (holder) {
					long beginTime = System.currentTimeMillis();
					
					int framesSkipped = 0;   // number of frames skipped
					// draw the state to the device
					if (canvas != null) {
						menu.draw(canvas);
					}
					
					// calculate how long did the cycle take
					long timeDiff = System.currentTimeMillis() - beginTime;
					// calculate sleep time
					int sleepTime = (int)(FRAME_PERIOD - timeDiff);
					
					// Example: a 10 ms draw leaves 23 ms of sleep to fill the 33 ms frame.
					if (sleepTime > 0) {
						// if sleep time > 0 we're OK
						try {
							// send the thread to sleep to finish the loop
							Thread.sleep(sleepTime);
						} catch (InterruptedException e) {}
					} else {
						// if sleep time <= 0, count the frames that were missed
						while (sleepTime < 0 && framesSkipped < MAX_FRAMES_SKIP) {
							// Counts how many whole frames the overrun covers, stopping at
							// MAX_FRAMES_SKIP.
							sleepTime += FRAME_PERIOD;   // add frame period to check if in next frame
							framesSkipped++;
						}
					}
				}
			} finally {
				// regardless of what happens unlock the surface
				if (canvas != null){
					// Unlock only a canvas that was actually locked, even if draw threw.
					holder.unlockCanvasAndPost(canvas);
				}
			}
		}
	}
	
	public void setHolder(SurfaceHolder holder) {
		this.holder = holder;
	}
	
	public void setMenu(BOMenuView menu) {
		this.menu = menu;
	}
	
	public void setRunning(boolean running) {
		this.running = running;
	}
	
}
