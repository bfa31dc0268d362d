package pw.mirivia.screen;

/**
 * The back arrow goes through updateGame to choose which list to reopen.
 */
final class BackAction2 implements Runnable {
    private RoomScreen screen;

    BackAction2(RoomScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        screen.updateGame();
    }
}
