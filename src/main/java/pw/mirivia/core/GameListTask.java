package pw.mirivia.core;

import pw.mirivia.config.GameModeInfo;
import pw.mirivia.screen.GameListScreen;

/**
 * Shows the server list of one game mode; a reset opens it at the top.
 */
final class GameListTask implements Runnable {
	private ScreenManager owner;
	private GameModeInfo mode;
	private boolean resetScroll;
	/**
	 * Expected to run on the render thread; JoinCheck posts it there once the server list has
	 * loaded.
	 */
	GameListTask(ScreenManager owner, GameModeInfo mode, boolean resetScroll) {
		this.owner = owner;
		this.mode = mode;
		this.resetScroll = resetScroll;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new GameListScreen(this.mode, this.resetScroll));
	}
}
