package pw.mirivia.core;

import pw.mirivia.config.GameModeInfo;

/**
 * Runs on its own thread: waits until the server list has loaded, then posts the switch to the
 * server list of the mode to the render thread.
 */
final class JoinCheck implements Runnable {
	private ScreenManager owner;
	private GameModeInfo mode;
	private boolean resetScroll;
	JoinCheck(ScreenManager owner, GameModeInfo mode, boolean resetScroll) {
		this.owner = owner;
		this.mode = mode;
		this.resetScroll = resetScroll;
	}

	@Override
	public final void run() {
		// The list screen reads the servers as soon as it is built, so they must be loaded first.
		while (PetriGame.getItems().isLoading()) {
			try {
				// Checks every 50 ms; an interrupt ends the thread without opening the list.
				Thread.sleep(50L);
			} catch (InterruptedException e) {
				return;
			}
		}
		// The switch is posted so that it runs on the render thread, not this one.
		Tasks.postToRender(new GameListTask(this.owner, this.mode, this.resetScroll));
	}
}
