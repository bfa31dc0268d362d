package pw.mirivia.network;

import pw.mirivia.core.PetriGame;
import pw.mirivia.model.GameMode;
import pw.mirivia.config.GameServer;

final class ArenaConnectRetryTask implements Runnable {
	private PvpLobbyClient lobby;
	
	ArenaConnectRetryTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		// start game
		PetriGame.getHud().connectTo(new GameServer("game-host.example", lobby.arenaPort, "arena server", new GameMode("PVP", "PvP Arena")), false);
	}
}
