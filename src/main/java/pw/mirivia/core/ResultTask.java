package pw.mirivia.core;

import pw.mirivia.donate.PlainDialog;

/**
 * Shows the donate screen that holds only the base UI.
 */
final class ResultTask implements Runnable {
	private ScreenManager owner;
	ResultTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new plain donate screen instead of reusing one.
		this.owner.setScreen(new PlainDialog());
	}
}
