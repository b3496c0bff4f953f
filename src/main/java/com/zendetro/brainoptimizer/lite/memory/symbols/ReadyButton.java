/*
 * Draws a two-frame ready button from the Symbols.ready bitmap, centred horizontally 262 scaled dp
 * below the screen middle, and tracks one press. touchDown inside the widened bounds selects the
 * pressed frame, touchUp reports the press and hides the button, and show restores the normal
 * frame.
 */
package com.zendetro.brainoptimizer.lite.memory.symbols;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;

public class ReadyButton {
	private Bitmap readyButtonSprite;
	
	private boolean isTouched;
	private boolean isHide;
	private Rect srcRect, dstRect;
	private int stepWidth, stepHeight;
	
	public ReadyButton() {
		super();
		
		//initialize touch controls variables
		isTouched = false;
		isHide = false;
		
		//initialize sprite
		readyButtonSprite = Symbols.ready;
		
		//calculate sprite dimensions
		stepWidth = readyButtonSprite.getWidth();
		// Frames are stacked vertically: a 120-pixel-high bitmap gives 60-pixel frames, normal on
		// top and pressed below.
		stepHeight = readyButtonSprite.getHeight()/2;
		
		//initialize sprite rects
		srcRect = new Rect(0, 0, stepWidth, stepHeight);
		// Destination has the frame's own size, so drawing does not rescale.
		dstRect = new Rect(Symbols.screenWidth/2-stepWidth/2, Symbols.screenHeight/2+(int)(262*Symbols.screenDensity*Symbols.scaleFactor)-stepHeight/2, Symbols.screenWidth/2+stepWidth/2, Symbols.screenHeight/2+(int)(262*Symbols.screenDensity*Symbols.scaleFactor)+stepHeight/2);
	}
	
	public void touchDown(float x, float y) {
		// Hits are accepted up to touchOffset beyond each edge; touches are ignored while the
		// button is hidden.
		if (!isHide && (x >= (dstRect.left - Symbols.touchOffset) && x <= (dstRect.right + Symbols.touchOffset)) && (y >= (dstRect.top - Symbols.touchOffset) && y <= (dstRect.bottom + Symbols.touchOffset)) ) {
			isTouched = true;
			srcRect.set(0, stepHeight, stepWidth, stepHeight*2);
		}
	}
	
	public boolean touchUp() {
		boolean wasTouched = false;
		
		// The release position is not checked; any touchUp after an in-bounds touchDown counts.
		if (isTouched) {
			wasTouched = true;
			isHide = true;
			isTouched = false;
		}
		
		return wasTouched;
	}

	public void show() {
		isHide = false;
		// Needed because touchDown left the pressed frame selected and hide does not reset it.
		srcRect.set(0, 0, stepWidth, stepHeight);
	}
	
	public void hide() {
		isHide = true;
	}
	
	public boolean isHide() {
		return isHide;
	}
	
	public void draw(Canvas canvas) {
		if (!isHide) {
			canvas.drawBitmap(readyButtonSprite, srcRect, dstRect, null);
		}
	}
}
