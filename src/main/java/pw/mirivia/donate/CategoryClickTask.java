/*
 * Press action for a category button on the categories screen; it asks the HUD to show the chosen
 * category's items.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Category;

final class CategoryClickTask implements Runnable {

	private Category category;

	private CategoriesScreen screen;

	CategoryClickTask(CategoriesScreen screen, Category category) {
		this.screen = screen;
		this.category = category;
	}

	@Override
	public void run() {
		PetriGame.getHud().showCategory(category);
	}
}
