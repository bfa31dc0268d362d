/*
 * Clears the socket flag that the code 11 handler set before disconnecting.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ClearInviteTask implements Runnable {
	private PvpLobbyClient lobby;
	
	ClearInviteTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		PetriGame.getAssets().setSocketFlag(false);
	}
}
