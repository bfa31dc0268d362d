/*
 * A Runnable that replaces the manager's current screen with a screen built for the stored
 * category each time it runs.
 */
package pw.mirivia.core;

import pw.mirivia.donate.CategoryItemsScreen;
import pw.mirivia.skins.Category;

/**
 * Shows the sticker sets of the given category.
 */
final class CategoryTask implements Runnable {
	private ScreenManager owner;
	private Category category;
	CategoryTask(ScreenManager owner, Category category) {
		this.owner = owner;
		this.category = category;
	}

	@Override
	public final void run() {
		// Each run builds a fresh screen rather than reusing an earlier one.
		this.owner.setScreen(new CategoryItemsScreen(this.category));
	}
}
