package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects mode 2 and updates highlight. */
final class Mode2Action implements Runnable {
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
    Mode2Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
    }

    @Override
    public final void run() {
        // The first button goes back to blue so only the second shows as the selected mode.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        // Replaces any earlier mode value on the dialog.
        owner.mode = 2;
    }
}
