/*
 * Keep-alive: onOpen schedules this at a fixed rate of 20 seconds, and each run sends code 12.
 */
package pw.mirivia.network;

import java.util.TimerTask;

final class LobbyPingTask extends TimerTask {
	private PvpLobbyClient lobby;
	
	LobbyPingTask(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		/* Ping the lobby server */
		lobby.sendLobbyPing();
	}
}
