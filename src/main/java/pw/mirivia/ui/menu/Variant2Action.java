package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects variant 2 and updates highlight. */
final class Variant2Action implements Runnable {
    /** First variant button. */
    private ShadowLabel firstButton;
    /** Second variant button. */
    private ShadowLabel secondButton;
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates variant action with buttons.
     * @param dialog owning dialog
     * @param first first variant button
     * @param second second variant button
     */
    Variant2Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
    }

    @Override
    public final void run() {
        // The first button goes back to blue so only the second shows as the selected variant.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        // Replaces any earlier variant value on the dialog.
        owner.variant = 2;
    }
}
