package pw.mirivia.core;

import pw.mirivia.donate.PricesMenu;

/**
 * Shows the donation price list on the render thread.
 */
final class GameOverTask implements Runnable {
	private ScreenManager owner;
	GameOverTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new price list screen instead of reusing one.
		this.owner.setScreen(new PricesMenu());
	}
}
