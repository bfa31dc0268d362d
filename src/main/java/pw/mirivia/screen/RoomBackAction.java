/*
 * Back button handler that hands off to RoomScreen.updateGame, which picks the screen to return
 * to.
 */
package pw.mirivia.screen;

final class RoomBackAction implements Runnable {
    private RoomScreen screen;

    RoomBackAction(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.updateGame();
    }
}
