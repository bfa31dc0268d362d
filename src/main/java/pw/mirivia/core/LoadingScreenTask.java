package pw.mirivia.core;

import pw.mirivia.chat.StarField;
import pw.mirivia.screen.BattleListView;

/**
 * Shows the game mode list; a new cycle opens it at the top. The background effect follows the
 * saved setting again, since a game hides it.
 */
final class LoadingScreenTask implements Runnable {
	private ScreenManager owner;
	private boolean newCycle;
	LoadingScreenTask(ScreenManager owner, boolean newCycle) {
		this.owner = owner;
		this.newCycle = newCycle;
	}

	@Override
	public final void run() {
		this.owner.setScreen(new BattleListView(this.newCycle));
		// Runs after setScreen, so the background visibility is set again for the new screen from
		// the saved setting.
		StarField.getInstance().setVisible(PetriGame.getSettings().isOverlayIconShown());
	}
}
