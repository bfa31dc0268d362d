package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects mode 1 and updates highlight. */
final class Mode1Action implements Runnable {
    /** First mode button. */
    private ShadowLabel firstButton;
    /** Second mode button. */
    private ShadowLabel secondButton;
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates mode action with buttons.
     * @param dialog owning dialog
     * @param first first mode button
     * @param second second mode button
     */
    Mode1Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
    }

    @Override
    public final void run() {
        // Of the two mode buttons, the green one marks the selection and the other is reset to
        // blue.
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Sent with the other selections when the dialog is saved.
        owner.mode = 1;
    }
}
