/*
 * When run, switches the given RatingPage to DisplayMode.SECOND through the static
 * RatingPage.switchMode.
 */
package pw.mirivia.ui.menu;

final class StackRemoveTask implements Runnable {
    private RatingPage stack;

    StackRemoveTask(RatingPage stack) {
        this.stack = stack;
    }

    @Override
    public final void run() {
        RatingPage.switchMode(this.stack, DisplayMode.SECOND);
    }

}
