/*
 * Clears the socket flag that the code 10 handler set before disconnecting.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ClearOpponentTask implements Runnable {
	private PvpLobbyClient lobby;
	
	ClearOpponentTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		PetriGame.getAssets().setSocketFlag(false);
	}
}
