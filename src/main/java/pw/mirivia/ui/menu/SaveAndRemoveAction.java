package pw.mirivia.ui.menu;

import pw.mirivia.network.GameProtocol;

/** Sends the dialog's selections and dismisses the dialog. */
final class SaveAndRemoveAction implements Runnable {
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates save action.
     * @param dialog owning dialog
     */
    SaveAndRemoveAction(StoreDialog dialog) {
        owner = dialog;
    }

    @Override
    public final void run() {
        // Sends all seven selections in one call, in this argument order, with whatever values
        // they hold now, including any never picked.
        GameProtocol.sendScoreDigits(
            owner.level,
            owner.option,
            owner.variant,
            owner.tier,
            owner.rank,
            owner.pattern,
            owner.mode);
        // The dialog is removed only after the send call returns; if it throws, the dialog stays
        // open.
        owner.remove();
    }
}
