package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects pattern 1 and updates highlight. */
final class Pattern1Action implements Runnable {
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
    Pattern1Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // Exactly one of the three buttons is drawn green, so the green one marks the current
        // pattern and the other two are reset to blue.
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Stored on the dialog so that saving later sends the pattern chosen last.
        owner.pattern = 1;
    }
}
