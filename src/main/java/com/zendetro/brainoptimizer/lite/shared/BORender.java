/*
 * Contract for a per-frame renderable: a state update and a canvas draw.
 */
package com.zendetro.brainoptimizer.lite.shared;

import android.graphics.Canvas;

public interface BORender {
	// 画面显示更新
	public abstract void update();
	// 画面绘制
	public abstract void draw(Canvas canvas);
	
}
