package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects variant 1 and updates highlight. */
final class Variant1Action implements Runnable {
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
    Variant1Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
    }

    @Override
    public final void run() {
        // The green button marks the chosen variant; the other is reset to blue.
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Kept on the dialog until it is saved.
        owner.variant = 1;
    }
}
