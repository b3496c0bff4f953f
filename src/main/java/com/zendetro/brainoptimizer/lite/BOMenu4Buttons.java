/*
 * Provides the shared four-button menu screen. Subclasses assign the four bitmaps and their
 * positions and fill allButtons in their constructors. This class then fans every update,
 * touch-down and touch-up out to each button and draws the corner art, title, category and buttons
 * in that order.
 */
package com.zendetro.brainoptimizer.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.zendetro.brainoptimizer.lite.shared.BOButton;

import java.util.ArrayList;
import java.util.List;

public class BOMenu4Buttons extends BOMenu
{
	// Center position for 4 buttons
	protected static final int BUTTON_TL_CENTER_X = -91;
	protected static final int BUTTON_TL_CENTER_Y = -77;
	protected static final int BUTTON_TR_CENTER_X = 91;
	protected static final int BUTTON_TR_CENTER_Y = -26;
	protected static final int BUTTON_BL_CENTER_X = -91;
	protected static final int BUTTON_BL_CENTER_Y = 99;
	protected static final int BUTTON_BR_CENTER_X = 91;
	protected static final int BUTTON_BR_CENTER_Y = 143;
	
	protected static final int TITLE_CENTER_Y     = -252;
	protected static final int CATEGORY_CENTER_Y  = -182;
	
	// Pictures
	protected Bitmap title;
	protected Bitmap category;
	protected Bitmap top_left;
	protected Bitmap bottom_right;
	
	// Bitmap position
	protected int title_left;
	protected int title_top;
	protected int category_left;
	protected int category_top;
	
	protected List<BOButton> allButtons;
	
	public BOMenu4Buttons()
	{
		super();
		
		// Sized for four buttons, though a subclass may add any number.
		allButtons = new ArrayList<BOButton>(4);
	}

	@Override
	public boolean touchDown(float x, float y)
	{
		// Every button receives every touch and decides for itself whether it was hit; the menu
		// always reports the touch as not handled.
		for (BOButton b : allButtons)
			b.touchDown(x, y);
		return false;
	}
	
	@Override
	public boolean touchUp(float x, float y)
	{
		for (BOButton b : allButtons)
			b.touchUp(x, y);
		return false;
	}

	@Override
	public void update()
	{
		for (BOButton b : allButtons)
			b.update();
	}

	@Override
	public void draw(Canvas canvas)
	{
		// The corners go first and the buttons last, so the buttons draw on top. The bottom_right
		// bitmap is anchored to the lower-right corner by its own size.
		canvas.drawBitmap(top_left, 0, 0, null);
		canvas.drawBitmap(bottom_right, screenWidth - bottom_right.getWidth(), screenHeight - bottom_right.getHeight(), null);
		canvas.drawBitmap(title, title_left, title_top, null);
		canvas.drawBitmap(category, category_left, category_top, null);
		
		for (BOButton b : allButtons)
			b.draw(canvas);
	}
}
