/*
 * Press action for the lobby's go-to button. It looks up the server named as the DQ server and
 * moves the connection there, or shows an error dialog if no server is found.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.GameServer;

final class GameMenuScreen implements Runnable {
	private LobbyScreen dialog;
	
	GameMenuScreen(LobbyScreen dialog) {
		this.dialog = dialog;
	}

	@Override
	public void run() {
		GameServer s = PetriGame.getItems().findServer(PetriGame.getItems().getDqServerName());

		if (s != null) {
			// Drops the current connection and clears the socket flag before opening the new one
			// by the server's id and address.
			PetriGame.getAssets().disconnect();
			PetriGame.getAssets().setSocketFlag(false);
			PetriGame.getAssets().open(
					s.getServerId(),
					PetriGame.getAssets().getAddress(s.getServerId())
					);
			
			PetriGame.getHud().showServer(s);
		}
		else {
			// The error dialog's action is ResetGameRunnable, which gets this runnable.
			PetriGame.getWorld().showDialog(
					"Error reading the serverslist!",
					new ResetGameRunnable(this)
					);
		}
	}
}
