/*
 * Shows the animated intro screen on a SurfaceView. When the surface is created it decodes the
 * intro bitmaps, optionally shrinking them by loadScaleFactor. It then computes where each sprite
 * goes and starts a render thread that is given this view as its BORender. update() fades the
 * "touch to start" image in and out, and draw() paints the whole scene. Any touch switches the
 * activity to the main menu. When the surface is destroyed, the thread is stopped and joined
 * before the bitmaps this view decoded are recycled.
 */
package com.zendetro.brainoptimizer.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.zendetro.brainoptimizer.lite.shared.BORender;
import com.zendetro.brainoptimizer.lite.shared.BORenderThread;

public class BOIntro extends SurfaceView implements BORender, SurfaceHolder.Callback
{
	// Screen
	private Context  context;
	private int      screenWidth;
	private int      screenHeight;
	private float    density;
	private float    scaleFactor;
	/**
	 * Multiplies the decoded image sizes when scaleBitmaps is set, whereas scaleFactor times
	 * density scales the position offsets below.
	 */
	private float    loadScaleFactor;
	private boolean  scaleBitmaps;
	
	// Animation
	private static final float ALPHA_INC      = 0.6F;
	private static final int   ALPHA_LIMIT    = 255;
	/**
	 * Current alpha of touchPainter, kept within 0..ALPHA_LIMIT; alphaUP tells update() which way
	 * it is moving.
	 */
	private              int   alpha;
	private              boolean alphaUP;
	
	// Paint
	private Paint painter;
	private Paint touchPainter;
	private BORenderThread renderThread;
	
	// Pictures (all)
	private Bitmap background;
	private Bitmap top_left;
	private Bitmap bottom_right;
	
	// Pictures
	private Bitmap studio39;
	private Bitmap brain;
	private Bitmap optimizer;
	private Bitmap head;
	private Bitmap touch;
	
	// Bitmap position
	private int   studio39Left;
	private int   studio39Top;
	/**
	 * Final positions are offsets in unscaled units, multiplied by scaleFactor and density at
	 * layout time. Studio39 is measured back from the bottom-right corner, and the other sprites
	 * from the screen centre.
	 */
	private static final int STUDIO39_FINAL_POS_X = 81;
	private static final int STUDIO39_FINAL_POS_Y = 37;
	
	private int brainLeft;
	private int brainTop;
	private static final int BRAIN_FINAL_POS_X    = -62;
	private static final int BRAIN_FINAL_POS_Y    = -51;
	
	private int optimizerLeft;
	private int optimizerTop;
	private static final int OPTIMIZER_FINAL_POS_X = 20;
	private static final int OPTIMIZER_FINAL_POS_Y = 13;
	
	private int headLeft;
	private int headTop;
	private static final int HEAD_FINAL_POS_X = 97;
	private static final int HEAD_FINAL_POS_Y = -79;
	
	private int touchLeft;
	private int touchTop;
	/**
	 * Only a vertical offset is given because the touch image is always centred horizontally.
	 */
	private static final int TOUCH_FINAL_POS_Y = 90;
	
	// Calculate time difference between updates
	private long timeDiff;
	/**
	 * The milliseconds between two update() calls, so the fade speed depends on elapsed time and
	 * not on frame rate.
	 */
	private long currentUpdateTime;
	private long lastUpdateTime;
	
	public BOIntro(Context context, boolean shouldScaleBitmaps)
	{
		super(context);
		
		this.context = context;
		this.screenWidth       = BrainOptimizer.screenWidth;
		this.screenHeight      = BrainOptimizer.screenHeight;
		this.density           = BrainOptimizer.screenDensity;
		this.scaleFactor       = BrainOptimizer.scaleFactor;
		this.loadScaleFactor   = BrainOptimizer.loadScaleFactor;
		this.scaleBitmaps      = shouldScaleBitmaps;
		this.alpha             = 0;
		this.alphaUP           = true;
		// Background and top_left are shared bitmaps owned by BrainOptimizer; this view borrows
		// them and never recycles them.
		this.background        = BrainOptimizer.background;
		this.top_left          = BrainOptimizer.mn_top_left;
		this.timeDiff          = 0;
		this.bottom_right      = null;
		this.studio39          = null;
		this.brain             = null;
		this.optimizer         = null;
		this.head              = null;
		this.touch             = null;
		
		// Registers for surface callbacks, because all bitmap loading and the render thread are
		// tied to the surface's lifetime rather than to this constructor.
		getHolder().addCallback(this);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
        ((BrainOptimizer) context).setMainMenu();
		
		// Returning false leaves the event unconsumed, so Android sends no later events of that
		// gesture to this view.
		return false;
	}

	@Override
	public void update()
	{
		this.currentUpdateTime = System.currentTimeMillis();
		this.timeDiff = this.currentUpdateTime - this.lastUpdateTime;
		
		if (alphaUP)
		{
			// The compound assignment truncates back to int. With a 16 ms frame, 16 * 0.6 = 9.6
			// and alpha goes from 0 to 9, so a full fade takes about 425 ms.
			alpha += (timeDiff * ALPHA_INC);
			if (alpha > ALPHA_LIMIT)
			{
				alphaUP = false;
				alpha = ALPHA_LIMIT;
			}
		}
		else
		{
			alpha -= (timeDiff * ALPHA_INC);
			if (alpha < 0)
			{
				alphaUP = true;
				alpha = 0;
			}
		}
		// Only the touch image is drawn with touchPainter, so only it pulses.
		touchPainter.setAlpha(alpha);
		
		// The next frame measures its delta from this frame; the first baseline is set in
		// surfaceCreated.
		this.lastUpdateTime = this.currentUpdateTime;
	}

	@Override
	public void draw(Canvas canvas)
	{
		canvas.drawBitmap(background, 0, 0, painter);
		canvas.drawBitmap(top_left, 0, 0, null);
		// Bottom_right is drawn from the left edge because surfaceCreated has already stretched it
		// to the full screen width.
		canvas.drawBitmap(bottom_right, 0, screenHeight - bottom_right.getHeight(), null);
		canvas.drawBitmap(studio39, studio39Left, studio39Top, null);
		canvas.drawBitmap(brain, brainLeft, brainTop, null);
		canvas.drawBitmap(optimizer, optimizerLeft, optimizerTop, null);
		canvas.drawBitmap(head, headLeft, headTop, null);
		canvas.drawBitmap(touch, touchLeft, touchTop, touchPainter);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
	{
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder)
	{
		this.painter      = new Paint();
		this.painter.setDither(true);
		this.touchPainter = new Paint();
		this.touchPainter.setAlpha(0);
		
		// Create options to turn off scaling
        BitmapFactory.Options opts = new BitmapFactory.Options();
        // Without inScaled off, BitmapFactory could rescale for screen density on decode; sizing
        // is left to loadScaleFactor and the later layout instead.
        opts.inScaled = false;
        opts.inDither = true;
        // Mutable, so that Bitmap.createScaledBitmap always makes a copy: asked for the size a
        // bitmap already has, it would hand back that bitmap, which is then recycled as the source.
        opts.inMutable = true;
		
		// SurfaceDestroyed nulls these references, so a recreated surface has to fetch them again
		// from the shared fields.
		if (this.background == null)
			this.background = BrainOptimizer.background;
		if (this.top_left == null)
			this.top_left   = BrainOptimizer.mn_top_left;
		
		if (this.scaleBitmaps) 
		{
	        // Each bitmap is decoded only if it is missing or was recycled when an earlier surface
	        // was destroyed. For example, a 400 px wide image with loadScaleFactor 0.75 becomes
	        // 300 px wide, and the full-size decode is recycled straight away.
	        if (this.bottom_right == null || this.bottom_right.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_bottom_right, opts);
	        	bottom_right = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
	        if (this.studio39 == null || this.studio39.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_studio39_logo, opts);
	        	studio39 = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
	        if (this.brain == null || this.brain.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_brain_text, opts);
	        	brain = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
	        if (this.optimizer == null || this.optimizer.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_optimizer_text, opts);
	        	optimizer = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
	        if (this.head == null || this.head.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_head, opts);
	        	head = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
	        if (this.touch == null || this.touch.isRecycled())
	        {
	        	Bitmap bitmap_not_scaled = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_touch_to_start, opts);
	        	touch = Bitmap.createScaledBitmap(bitmap_not_scaled, (int) (bitmap_not_scaled.getWidth() * loadScaleFactor), (int) (bitmap_not_scaled.getHeight() * loadScaleFactor), true);
	        	bitmap_not_scaled.recycle();
	        }
		}
		else
		{
			// Without scaling, the raw resources are used at their native pixel size.
			if (this.bottom_right == null || this.bottom_right.isRecycled())
	        	bottom_right = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_bottom_right, opts);
	        if (this.studio39 == null || this.studio39.isRecycled())
	        	studio39 = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_studio39_logo, opts);
	        if (this.brain == null || this.brain.isRecycled())
	        	brain = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_brain_text, opts);
	        if (this.optimizer == null || this.optimizer.isRecycled())
	        	optimizer = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_optimizer_text, opts);
	        if (this.head == null || this.head.isRecycled())
	        	head = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_head, opts);
	        if (this.touch == null || this.touch.isRecycled())
	        	touch = BitmapFactory.decodeResource(context.getResources(), R.raw.intro_touch_to_start, opts);
		}
		
		// Calculate intro sprite position
		int   centerX = screenWidth / 2;
		int   centerY = screenHeight / 2;
		float originX, originY;
		
		// Width / 2 is integer division before it is widened to float, so odd sizes round the
		// origin down.
		originX = brain.getWidth() / 2;
		originY = brain.getHeight() / 2;
		// For example, with a 480 px wide screen, scaleFactor times density of 1.5 and a 200 px
		// wide brain image: 240 - 93 - 100 = 47.
		brainLeft = (int) (centerX + BRAIN_FINAL_POS_X * scaleFactor * density - originX);
		brainTop = (int) (centerY + BRAIN_FINAL_POS_Y * scaleFactor * density - originY);
		
		originX = optimizer.getWidth() / 2;
		originY = optimizer.getHeight() / 2;
		optimizerLeft = (int) (centerX + OPTIMIZER_FINAL_POS_X * scaleFactor * density - originX);
		optimizerTop = (int) (centerY + OPTIMIZER_FINAL_POS_Y * scaleFactor * density - originY);
		
		originX = head.getWidth() / 2;
		originY = head.getHeight() / 2;
		headLeft = (int) (centerX + HEAD_FINAL_POS_X * scaleFactor * density - originX);
		headTop = (int) (centerY + HEAD_FINAL_POS_Y * scaleFactor * density - originY);
		
		touchLeft = centerX - touch.getWidth() / 2; 
		touchTop = (int) (centerY + TOUCH_FINAL_POS_Y * scaleFactor * density - touch.getHeight() / 2);
		
		originX = studio39.getWidth() / 2;
		originY = studio39.getHeight() / 2;
		// Studio39 is placed relative to the bottom-right corner: its centre sits 81 and 37 scaled
		// units in from the right and bottom edges.
		studio39Left = (int) (screenWidth - STUDIO39_FINAL_POS_X * scaleFactor * density - originX);
		studio39Top = (int) (screenHeight - STUDIO39_FINAL_POS_Y * scaleFactor * density - originY);
		
		Bitmap bottom_right_not_scaled = bottom_right;
		// Stretches only the width, to fill the screen, while keeping the height. Filtering is
		// off, and the unstretched copy is recycled.
		bottom_right = Bitmap.createScaledBitmap(bottom_right_not_scaled, screenWidth, bottom_right_not_scaled.getHeight(), false);
		bottom_right_not_scaled.recycle();
		
		// Sets the time baseline before the thread starts; otherwise the first timeDiff would be
		// measured from zero and would be huge.
		this.lastUpdateTime = System.currentTimeMillis();

		renderThread = new BORenderThread(holder, this);
		renderThread.setRunning(true);
		renderThread.start();
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder)
	{
		// Stop current thread
		boolean retry = true;
        // Stops the loop and then joins, retrying when interrupted, so no frame can draw a bitmap
        // after it is recycled below.
        renderThread.setRunning(false);
        while (retry) 
        {
            try {
            	renderThread.join();
                retry = false;
            } catch (InterruptedException e) {}
        }
        
        // Only the six bitmaps this view decoded are recycled; background and top_left are just
        // dropped, since they belong to BrainOptimizer.
        if (bottom_right != null && !bottom_right.isRecycled())
        	bottom_right.recycle();
        if (brain != null && !brain.isRecycled())
        	brain.recycle();
        if (optimizer != null && !optimizer.isRecycled())
        	optimizer.recycle();
        if (head != null && !head.isRecycled())
        	head.recycle();
        if (touch != null && !touch.isRecycled())
        	touch.recycle();
        if (studio39 != null && !studio39.isRecycled())
        	studio39.recycle();
		
		background = null;
		top_left = null;
		bottom_right = null;
		studio39 = null;
		brain = null;
		optimizer = null;
		head = null;
		touch = null;
	}
}
