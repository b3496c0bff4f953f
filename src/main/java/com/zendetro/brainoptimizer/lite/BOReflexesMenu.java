/*
 * Sets up the reflexes sub-menu the same way as the other four-button menus. It uses the reflexes
 * category and corner bitmaps and scales every layout offset by scaleFactor times screenDensity.
 */
package com.zendetro.brainoptimizer.lite;

public class BOReflexesMenu extends BOMenu4Buttons{

	public BOReflexesMenu(BOMenuView view){
		
		title = BrainOptimizer.dt_title;		
		category = BrainOptimizer.r_category;
		top_left = BrainOptimizer.r_top_left;
		bottom_right = BrainOptimizer.r_bottom_right;	
		title_left = (screenWidth / 2) - (title.getWidth() / 2); 
		title_top = (int) ((screenHeight / 2) + (-252 * scaleFactor * screenDensity) - (title.getHeight() / 2)); 
		category_left = (screenWidth / 2) - (category.getWidth() / 2);
		// The category's center sits 182 scaled units above the middle. At a combined factor of
		// 1.5 that is 273 px.
		category_top = (int) ((screenHeight / 2) + (-182 * scaleFactor * screenDensity) - (category.getHeight() / 2));	
		float tempScreenDensity = BrainOptimizer.scaleFactor * BrainOptimizer.screenDensity;
		allButtons.add(new RLettersButton(view, screenWidth, screenHeight, (int)(-91 * tempScreenDensity), (int)(-77 * tempScreenDensity)));
		allButtons.add(new RTapColorButton(view, screenWidth, screenHeight, (int)(91 * tempScreenDensity), (int)(-26 * tempScreenDensity)));
		allButtons.add(new RComingSoonButton(view, screenWidth, screenHeight, (int)(-91 * tempScreenDensity), (int)(99 * tempScreenDensity)));
		allButtons.add(new RComingSoonButton(view, screenWidth, screenHeight, (int)(91 * tempScreenDensity), (int)(143 * tempScreenDensity)));
		
	}
	
}
