/*
 * Shows a loading screen: a SurfaceView that paints a full background bitmap and centres one frame
 * of a three-frame vertical sprite over it, cycling through the frames. Both bitmaps come from
 * BrainOptimizer statics when the surface is created. That same callback builds the rectangles and
 * starts a BORenderThread that is given this view. surfaceDestroyed stops and joins that thread
 * before dropping its references.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendetro.brainoptimizer.lite.BrainOptimizer;

public class BOLoading extends SurfaceView implements BORender, SurfaceHolder.Callback {
	private int screenWidth;
	private int screenHeight;
	private Bitmap background;
	private Bitmap loading;
	private int step;
	private int frame;
	private int spriteHeight;
	private Paint painter;
	private Rect loadingSrcRect;
	private Rect loadingDstRect;
	private BORenderThread renderThread;
	
	public BOLoading(Context context) {
		super(context);
		screenWidth = BrainOptimizer.screenWidth;
		screenHeight = BrainOptimizer.screenHeight;
		getHolder().addCallback(this);
		

	}

	@Override
	public void surfaceChanged(SurfaceHolder arg0, int arg1, int arg2, int arg3) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		
		background = BrainOptimizer.background;
		loading = BrainOptimizer.loading;
		
		step = 0;
		frame = 0;
		
		// the loading bitmap is a vertical sprite with 3 frames
		spriteHeight = loading.getHeight() / 3;
		
		loadingSrcRect = new Rect();
		updateLoading(2);
		
		
		// This centres one frame on the screen. With a 480x800 screen and a 200x300 sprite (frame
		// height 100), left is 140 and top is 350.
		int left = screenWidth/2 - loading.getWidth() / 2;
		int top = screenHeight/2 - spriteHeight/2;
		
		loadingDstRect = new Rect(left, top,left + loading.getWidth(), top + spriteHeight);
		
		painter = new Paint();		
		painter.setDither(true);
		
		renderThread = new BORenderThread(holder, this);
		renderThread.setRunning(true);
		renderThread.start();

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The render thread is joined, retrying if interrupted, before the fields below are
		// nulled, so no frame is drawn after they are cleared.
		boolean retry = true;
		renderThread.setRunning(false);
		while(retry){
			try{
				renderThread.join();
				retry = false;
			} catch(InterruptedException e){}
		} 
		background = null;
		loading = null;
		loadingSrcRect = null;
		loadingDstRect = null;

		step = 0;
		frame = 0;
	}

	@Override
	public void update() {
		// Every 15th call shows the next frame. Frame 2 is shown first, so the order is 2, then 0,
		// 1, 2 and so on.
		step++;
		if (step % 15 == 0)
			updateLoading((frame++) % 3);
		
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(background, 0, 0, painter);
		canvas.drawBitmap(loading, loadingSrcRect, loadingDstRect, null);
		
	}
	
	private void updateLoading(int i){
		loadingSrcRect.set(0, spriteHeight*i, loading.getWidth(), spriteHeight*(i+1) );
	
	}

}
