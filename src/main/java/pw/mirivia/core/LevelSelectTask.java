package pw.mirivia.core;

import pw.mirivia.screen.GameSelectScreen;

/**
 * Shows the fixed list of special servers again at the offset it was left at.
 */
final class LevelSelectTask implements Runnable {
	private ScreenManager owner;
	LevelSelectTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// false keeps the previous scroll offset; MapScreenTask passes true to reset it.
		this.owner.setScreen(new GameSelectScreen(false));
	}
}
