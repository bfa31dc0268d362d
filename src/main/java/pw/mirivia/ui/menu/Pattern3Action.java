package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects pattern 3 and updates highlight. */
final class Pattern3Action implements Runnable {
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
    Pattern3Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // Only the third button turns green; the first two go back to blue, so just one pattern
        // shows as selected.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        // The dialog keeps this value until another pattern action runs or the dialog is saved.
        owner.pattern = 3;
    }
}
