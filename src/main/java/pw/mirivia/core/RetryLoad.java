package pw.mirivia.core;

import pw.mirivia.donate.TestSkinsScreen;

/**
 * Shows the test skins screen on the render thread.
 */
final class RetryLoad implements Runnable {
	private ScreenManager owner;
	RetryLoad(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new test skins screen instead of reusing one.
		this.owner.setScreen(new TestSkinsScreen());
	}
}
