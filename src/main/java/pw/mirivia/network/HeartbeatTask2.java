package pw.mirivia.network;

import java.util.TimerTask;

final class HeartbeatTask2 extends TimerTask {
	private PvpLobbyClient lobby;
	
	HeartbeatTask2(PvpLobbyClient lc) {
		lobby = lc;
	}
	
	@Override
	public void run() {
		/* Ping the lobby server */
		lobby.sendLobbyPing();
	}
}
