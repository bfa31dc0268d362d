/*
 * Press action for the back button; it calls the screen's updateGame, which DonateMainScreen
 * overrides to pick its own destination.
 */
package pw.mirivia.donate;

final class BackClickHandler implements Runnable {

    private DonateBaseScreen screen;

    BackClickHandler(DonateBaseScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        screen.updateGame();
    }
}
