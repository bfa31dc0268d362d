package pw.mirivia.core;

import pw.mirivia.screen.GameSelectScreen;

/**
 * Shows the fixed list of special servers, scrolled back to the top.
 */
final class MapScreenTask implements Runnable {
	private ScreenManager owner;
	MapScreenTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// true resets the scroll; LevelSelectTask passes false to keep the offset.
		this.owner.setScreen(new GameSelectScreen(true));
	}
}
