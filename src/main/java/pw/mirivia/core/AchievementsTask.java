package pw.mirivia.core;

import pw.mirivia.screen.StatsScreen;

/**
 * Shows the statistics screen scrolled to the top.
 */
final class AchievementsTask implements Runnable {
	private ScreenManager owner;
	AchievementsTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// true scrolls to the top, while CreditsScreenTask passes false to keep the offset.
		this.owner.setScreen(new StatsScreen(true));
	}
}
