/*
 * Run with a delay of 2000 after code 11 (invite accepted): it clears the non-dialog world
 * messages, then opens the arena server on the port that handler stored.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.config.Endpoints;
import pw.mirivia.config.GameModeInfo;
import pw.mirivia.config.GameServer;

final class CloseAndConnectTask implements Runnable {
	private PvpLobbyClient lobby;
	
	CloseAndConnectTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		PetriGame.getWorld().clearNonDialogs();
		
		// start game
		PetriGame.getHud().showServer(new GameServer(Endpoints.get("pvp.arena.host"), lobby.arenaPort, "arena server", new GameModeInfo("PVP", "PvP Arena")), false);
	}
}
