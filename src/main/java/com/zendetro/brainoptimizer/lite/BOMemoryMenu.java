/*
 * Builds the memory category menu on the four-button layout. It uses the daily-training title with
 * the memory category and memory corner bitmaps. The symbols and paths games fill the top row and
 * coming-soon buttons fill the bottom row, each placed at the inherited offset scaled by
 * scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BOMemoryMenu extends BOMenu4Buttons
{
	public BOMemoryMenu(BOMenuView parentView)
	{
		super();
		
		title       = BrainOptimizer.dt_title;
		category    = BrainOptimizer.m_category;
		top_left    = BrainOptimizer.m_top_left;
		bottom_right= BrainOptimizer.m_bottom_right;
		
		title_left    = screenWidth / 2 - title.getWidth() / 2;
		title_top     = (int) (screenHeight / 2 + TITLE_CENTER_Y * scaleFactor * screenDensity - title.getHeight() / 2);
		category_left = screenWidth / 2 - category.getWidth() / 2;
		// The category's centre sits CATEGORY_CENTER_Y scaled units from mid-screen; subtracting
		// half its height gives the top edge.
		category_top  = (int) (screenHeight / 2 + CATEGORY_CENTER_Y * scaleFactor * screenDensity - category.getHeight() / 2);
		
		float scale = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;
		allButtons.add( new MSymbolsButton(      parentView, screenWidth, screenHeight, (int) (BUTTON_TL_CENTER_X * scale), (int) (BUTTON_TL_CENTER_Y * scale)) );
		allButtons.add( new MPathsButton(        parentView, screenWidth, screenHeight, (int) (BUTTON_TR_CENTER_X * scale), (int) (BUTTON_TR_CENTER_Y * scale)) );
		allButtons.add( new MComingSoonButton(   parentView, screenWidth, screenHeight, (int) (BUTTON_BL_CENTER_X * scale), (int) (BUTTON_BL_CENTER_Y * scale)) );
		allButtons.add( new MComingSoonButton(   parentView, screenWidth, screenHeight, (int) (BUTTON_BR_CENTER_X * scale), (int) (BUTTON_BR_CENTER_Y * scale)) );
	}
}
