package pw.mirivia.core;

import pw.mirivia.donate.DonateMainScreen;

/**
 * Shows the main donate menu on the render thread.
 */
final class StoreScreenTask implements Runnable {
	private ScreenManager owner;
	StoreScreenTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new DonateMainScreen());
	}
}
