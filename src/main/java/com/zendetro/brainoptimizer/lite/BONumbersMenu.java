/*
 * Sets up the numbers sub-menu. It picks the shared title, category and corner bitmaps and centers
 * the title and category horizontally at fixed heights above the screen middle. It then adds four
 * buttons with offsets scaled by scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BONumbersMenu extends BOMenu4Buttons{

	public BONumbersMenu(BOMenuView view){		
		
		title = BrainOptimizer.dt_title;		
		category = BrainOptimizer.n_category;
		top_left = BrainOptimizer.n_top_left;
		bottom_right = BrainOptimizer.n_bottom_right;	
		title_left = (screenWidth / 2) - (title.getWidth() / 2); 
		// With scaleFactor 1 and density 2, the title's center sits 504 px above the screen
		// middle, and the cast truncates the result.
		title_top = (int) ((screenHeight / 2) + (-252 * scaleFactor * screenDensity) - (title.getHeight() / 2)); 
		category_left = (screenWidth / 2) - (category.getWidth() / 2);
		category_top = (int) ((screenHeight / 2) + (-182 * scaleFactor * screenDensity) - (category.getHeight() / 2));
		float tempScreenDensity = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;		
		
		// Offsets are cast to int after scaling. For example, -91 at a combined factor of 2 gives
		// -182.
		allButtons.add(new NCalculationsButton(view, screenWidth, screenHeight, (int)(-91 * tempScreenDensity), (int)(-77 * tempScreenDensity)));
		allButtons.add(new NSequencesButton(view, screenWidth, screenHeight, (int)(91 * tempScreenDensity), (int)(-26 * tempScreenDensity)));
		allButtons.add(new NComingSoonButton(view, screenWidth, screenHeight, (int)(-91 * tempScreenDensity), (int)(99 * tempScreenDensity)));
		allButtons.add(new NComingSoonButton(view, screenWidth, screenHeight, (int)(91 * tempScreenDensity), (int)(143 * tempScreenDensity)));
		
	}
}
