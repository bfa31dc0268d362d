/*
 * Refreshes the lobby stats display; it is posted with a delay of 100 after cancelSearch sends
 * code 29.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ResetListTask implements Runnable {
	private PvpLobbyClient lobby;
	
	ResetListTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		/* Refresh the player list */
		PetriGame.getHud().getPvpScreen().refreshLobbyStats();
	}
}
