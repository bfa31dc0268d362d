package pw.mirivia.core;

import pw.mirivia.screen.StatsScreen;

/**
 * Shows the statistics screen again at the offset it was left at.
 */
final class CreditsScreenTask implements Runnable {
	private ScreenManager owner;
	CreditsScreenTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// false keeps the last offset, while AchievementsTask passes true to scroll to the top.
		this.owner.setScreen(new StatsScreen(false));
	}
}
