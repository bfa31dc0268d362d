package pw.mirivia.ui.menu;

/**
 * Action of the fight button, which the dialog builds but never adds to its panel; it does
 * nothing.
 */
final class FightTask implements Runnable {
    private PvpStakeDialog dialog;

    FightTask(PvpStakeDialog dialog) {
        this.dialog = dialog;
    }

    /**
     * The press completes with no effect, and the dialog is left unchanged.
     */
    @Override
    public final void run() {
    }
}
