package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects pattern 2 and updates highlight. */
final class Pattern2Action implements Runnable {
    /** First pattern button. */
    private ShadowLabel firstButton;
    /** Second pattern button. */
    private ShadowLabel secondButton;
    /** Third pattern button. */
    private ShadowLabel thirdButton;
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates pattern action with buttons.
     * @param dialog owning dialog
     * @param first first pattern button
     * @param second second pattern button
     * @param third third pattern button
     */
    Pattern2Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // Only the second button is green, marking pattern 2 as selected; the other two are reset
        // so no earlier highlight stays.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Read by the save action when the dialog's selections are sent.
        owner.pattern = 2;
    }
}
