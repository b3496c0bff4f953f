/*
 * Builds the top-level menu on the four-button layout from the main-menu title, category and
 * corner bitmaps. Daily training sits top left and quick play bottom left, and the right column
 * holds two coming-soon entries. Each button is given parentView, the screen size and its quadrant
 * offset multiplied by scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BOMainMenu extends BOMenu4Buttons
{
	public BOMainMenu(BOMenuView parentView)
	{
		super();
		
		title       = BrainOptimizer.mn_title;
		category    = BrainOptimizer.mn_category;
		top_left    = BrainOptimizer.mn_top_left;
		bottom_right= BrainOptimizer.mn_bottom_right;
		
		// Half the screen width minus half the bitmap width centres the title horizontally; with
		// integer division an odd leftover pixel falls to the right.
		title_left    = screenWidth / 2 - title.getWidth() / 2;
		title_top     = (int) (screenHeight / 2 + TITLE_CENTER_Y * scaleFactor * screenDensity - title.getHeight() / 2);
		category_left = screenWidth / 2 - category.getWidth() / 2;
		category_top  = (int) (screenHeight / 2 + CATEGORY_CENTER_Y * scaleFactor * screenDensity - category.getHeight() / 2);
		
		float scale = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;
		allButtons.add( new MNDailyTrainingButton( parentView, screenWidth, screenHeight, (int) (BUTTON_TL_CENTER_X * scale), (int) (BUTTON_TL_CENTER_Y * scale)) );
		allButtons.add( new MNComingSoon(          parentView, screenWidth, screenHeight, (int) (BUTTON_TR_CENTER_X * scale), (int) (BUTTON_TR_CENTER_Y * scale)) );
		allButtons.add( new MNQuickPlayButton(     parentView, screenWidth, screenHeight, (int) (BUTTON_BL_CENTER_X * scale), (int) (BUTTON_BL_CENTER_Y * scale)) );
		allButtons.add( new MNComingSoon(          parentView, screenWidth, screenHeight, (int) (BUTTON_BR_CENTER_X * scale), (int) (BUTTON_BR_CENTER_Y * scale)) );
	}
}
