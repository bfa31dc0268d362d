package pw.mirivia.core;

import pw.mirivia.screen.ChallengesScreen;

/**
 * Shows the challenges screen on the render thread.
 */
final class HelpScreenTask implements Runnable {
	private ScreenManager owner;
	HelpScreenTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// Each run builds a new challenges screen instead of reusing one.
		this.owner.setScreen(new ChallengesScreen());
	}
}
