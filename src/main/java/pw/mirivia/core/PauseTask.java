package pw.mirivia.core;

import pw.mirivia.donate.CategoriesScreen;

/**
 * Shows the list of sticker set categories on the render thread.
 */
final class PauseTask implements Runnable {
	private ScreenManager owner;
	PauseTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new category screen instead of reusing one.
		this.owner.setScreen(new CategoriesScreen());
	}
}
