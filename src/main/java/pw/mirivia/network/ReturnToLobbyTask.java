/*
 * Run after login succeeds (code 3): on the PvP screen it sends 31 with a welcome back, else 39
 * (idle).
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class ReturnToLobbyTask implements Runnable {
	private PvpLobbyClient lobby;
	
	ReturnToLobbyTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		if( PetriGame.getHud().getCurrentScreen() == PetriGame.getHud().getPvpScreen())
			lobby.showWelcomeBack();
		else
			lobby.sendIdle();
	}
}
