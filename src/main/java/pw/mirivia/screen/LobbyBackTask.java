/*
 * Runs the lobby's updateGame when the back button is pressed.
 */
package pw.mirivia.screen;

final class LobbyBackTask implements Runnable {
    private PvpLobbyScreen lobby;

    LobbyBackTask(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void run() {
        this.lobby.updateGame();
    }
}
