package pw.mirivia.core;

/**
 * Opens the settings menu over the current screen on the render thread.
 */
final class ShowOverlay implements Runnable {
	private ScreenManager owner;
	ShowOverlay(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// No setScreen here, so the current screen stays underneath the menu.
		PetriGame.getWorld().openSettings();
	}
}
