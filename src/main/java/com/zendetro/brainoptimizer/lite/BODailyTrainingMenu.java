/*
 * Builds the daily training menu on the four-button layout. It borrows the title, category and
 * corner bitmaps from static fields in BrainOptimizer, centres the title and category
 * horizontally, and places the numbers, logic, memory and reflexes buttons at the inherited
 * quadrant offsets, each multiplied by scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BODailyTrainingMenu extends BOMenu4Buttons
{
	public BODailyTrainingMenu(BOMenuView parentView)
	{
		super();
		
		title       = BrainOptimizer.dt_title;
		category    = BrainOptimizer.dt_category;
		top_left    = BrainOptimizer.mn_top_left;
		bottom_right= BrainOptimizer.mn_bottom_right;
		
		title_left    = screenWidth / 2 - title.getWidth() / 2;
		// The constant is the vertical offset of the title's centre from mid-screen, and
		// subtracting half the bitmap height turns it into a top edge: a screen 800 high, scale 1,
		// density 1 and a title 60 high give 400 - 252 - 30 = 118.
		title_top     = (int) (screenHeight / 2 + TITLE_CENTER_Y * scaleFactor * screenDensity - title.getHeight() / 2);
		category_left = screenWidth / 2 - category.getWidth() / 2;
		category_top  = (int) (screenHeight / 2 + CATEGORY_CENTER_Y * scaleFactor * screenDensity - category.getHeight() / 2);
		
		float scale = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;
		allButtons.add( new DTNumbersButton(  parentView, screenWidth, screenHeight, (int) (BUTTON_TL_CENTER_X * scale), (int) (BUTTON_TL_CENTER_Y * scale)) );
		allButtons.add( new DTLogicButton(    parentView, screenWidth, screenHeight, (int) (BUTTON_TR_CENTER_X * scale), (int) (BUTTON_TR_CENTER_Y * scale)) );
		allButtons.add( new DTMemoryButton(   parentView, screenWidth, screenHeight, (int) (BUTTON_BL_CENTER_X * scale), (int) (BUTTON_BL_CENTER_Y * scale)) );
		allButtons.add( new DTReflexesButton( parentView, screenWidth, screenHeight, (int) (BUTTON_BR_CENTER_X * scale), (int) (BUTTON_BR_CENTER_Y * scale)) );
	}
}
