/*
 * Play button handler that starts PlayJoinAction through Tasks.startThread, passing itself so the
 * job can reach the screen.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;

final class PlayAction implements Runnable {
    final RoomScreen screen;

    PlayAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        Tasks.startThread(new PlayJoinAction(this));
    }
}
