package pw.mirivia.core;

import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.chat.StarField;

/**
 * Rebuilds the main menu on the render thread and restores chat visibility from settings.
 */
final class ScreenRefreshTask implements Runnable {
	private ScreenManager owner;
	ScreenRefreshTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new MainMenuScreen());
		// Chat visibility is reapplied because setScreen clears the overlays.
		StarField.getInstance().setVisible(PetriGame.getSettings().isChatVisible());
	}
}
