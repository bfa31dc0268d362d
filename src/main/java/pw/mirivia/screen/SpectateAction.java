/*
 * Spectate button handler that starts SpectateJoinAction through Tasks.startThread, passing itself
 * so the job can reach the screen.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;

final class SpectateAction implements Runnable {
    final RoomScreen screen;

    SpectateAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Tasks.startThread(new SpectateJoinAction(this));
    }
}
