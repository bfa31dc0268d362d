package pw.mirivia.core;

import pw.mirivia.screen.MainMenuScreen;
import pw.mirivia.chat.StarField;

/**
 * Rebuilds the main menu on the render thread and shows the background effect again as the
 * settings say.
 */
final class ScreenRefreshTask implements Runnable {
	private ScreenManager owner;
	ScreenRefreshTask(ScreenManager owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new MainMenuScreen());
		// Reapplied because a game hides the background effect.
		StarField.getInstance().setVisible(PetriGame.getSettings().isOverlayIconShown());
	}
}
