package pw.mirivia.core;

/**
 * Platform hook handed to the game at start beside the platform's ScreenInfo; the desktop has no
 * work for it, so running it does nothing.
 */
public final class EmptyTask implements Runnable {
	/**
	 * Has no effect, so it may be run any number of times or never.
	 */
	public EmptyTask() {
	}

	@Override
	public final void run() {
	}
}
