/*
 * Builds the logic category menu on the four-button layout. It reuses the daily-training title but
 * takes the logic category and logic corner art. The top row holds the blocks and circles games,
 * and both bottom slots hold coming-soon buttons, all placed at the shared offsets times
 * scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BOLogicMenu extends BOMenu4Buttons
{
	public BOLogicMenu(BOMenuView parentView)
	{
		super();
		
		title       = BrainOptimizer.dt_title;
		category    = BrainOptimizer.l_category;
		top_left    = BrainOptimizer.l_top_left;
		bottom_right= BrainOptimizer.l_bottom_right;
		
		title_left    = screenWidth / 2 - title.getWidth() / 2;
		title_top     = (int) (screenHeight / 2 + TITLE_CENTER_Y * scaleFactor * screenDensity - title.getHeight() / 2);
		category_left = screenWidth / 2 - category.getWidth() / 2;
		// The category is centred like the title but at its own vertical offset,
		// CATEGORY_CENTER_Y, from mid-screen.
		category_top  = (int) (screenHeight / 2 + CATEGORY_CENTER_Y * scaleFactor * screenDensity - category.getHeight() / 2);
		
		// Reads the scale from BrainOptimizer directly; this gives the same product as the fields
		// the base constructor copied.
		float scale = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;
		allButtons.add( new LBlocksButton(        parentView, screenWidth, screenHeight, (int) (BUTTON_TL_CENTER_X * scale), (int) (BUTTON_TL_CENTER_Y * scale)) );
		allButtons.add( new LCirclesButton(       parentView, screenWidth, screenHeight, (int) (BUTTON_TR_CENTER_X * scale), (int) (BUTTON_TR_CENTER_Y * scale)) );
		allButtons.add( new LComingSoonButton(    parentView, screenWidth, screenHeight, (int) (BUTTON_BL_CENTER_X * scale), (int) (BUTTON_BL_CENTER_Y * scale)) );
		allButtons.add( new LComingSoonButton(    parentView, screenWidth, screenHeight, (int) (BUTTON_BR_CENTER_X * scale), (int) (BUTTON_BR_CENTER_Y * scale)) );
	}
}
