/*
 * Polls the inventory every 200 ms until its subcategories are non-empty, then posts
 * CategoriesOpenTask to rebuild the screen that started the wait.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class CategoriesWaitTask implements Runnable {

	/**
	 * Read by CategoriesOpenTask to check that the HUD still shows this screen.
	 */
	final CategoriesScreen screen;

	CategoriesWaitTask(CategoriesScreen screen) {
		this.screen = screen;
	}

	@Override
	public void run() {
		while (PetriGame.getInventory().getSubcategories().size == 0) {
			try {
				Thread.sleep(200);
			}
			catch (InterruptedException e) {
			}
		}

		Tasks.postToRender(new CategoriesOpenTask(this));
	}
}
