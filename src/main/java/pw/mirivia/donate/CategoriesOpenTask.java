/*
 * Second step of waiting for categories: it rebuilds the categories screen once they exist, but
 * only if the HUD still shows that same screen.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class CategoriesOpenTask implements Runnable {

	private CategoriesWaitTask task;

	CategoriesOpenTask(CategoriesWaitTask task) {
		this.task = task;
	}

	@Override
	public void run() {

		if (PetriGame.getHud().getCurrentScreen() == task.screen) {
			task.screen.initUi();
		}
	}
}
