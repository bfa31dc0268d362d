/*
 * Runs one screen transition: if a screen is waiting to be shown, it enters that game screen,
 * otherwise it starts real-time assets and returns to the main screen. A quick start first stops
 * every connection. A normal start with no player cells left resends the player info on the open
 * connection. Entering the game also marks the screen manager busy, hides the star field and
 * re-lays out the HUD when one exists.
 */
package pw.mirivia.core;

import pw.mirivia.chat.GameHud;
import pw.mirivia.chat.StarField;
import pw.mirivia.entity.PlayerCell;
import pw.mirivia.network.Connection;
import pw.mirivia.network.GameProtocol;

final class GameStartTask implements Runnable {
	private boolean quickStart;
	private ScreenManager screen;
	
	GameStartTask(ScreenManager screen, boolean quickStart) {
		this.screen = screen;
		this.quickStart = quickStart;
	}
	@Override public final void run() {
		if (this.screen.activeScreen != null) {
			if (quickStart) {
				Connection.stopAll();
			} else if (PlayerCell.getCount() == 0) {
				// Playing again after death or spectating: join with the nick on the open connection.
				GameProtocol.sendPlayerInfo(PetriGame.getSettings().getNickname(),
						PetriGame.getSettings().getSkinName(), PetriGame.getSettings().getSkinName());
			}

			this.screen.setBusy(true);
			this.screen.setScreen(this.screen.activeScreen);
			StarField.getInstance().setVisible(false);

			GameHud hud;
			if ((hud = PetriGame.getHud().getGameHud()) != null) {
				hud.layoutHud();
			}
			return;
		}

		PetriGame.getAssets().startRealtime();
		this.screen.showMainScreen();
	}
}
