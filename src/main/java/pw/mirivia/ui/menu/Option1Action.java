package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects option 1 and updates highlight. */
final class Option1Action implements Runnable {
    /** First option button. */
    private ShadowLabel firstButton;
    /** Second option button. */
    private ShadowLabel secondButton;
    /** Third option button. */
    private ShadowLabel thirdButton;
    /** Owning dialog. */
    private StoreDialog owner;

    /**
     * Creates option action with buttons.
     * @param dialog owning dialog
     * @param first first option button
     * @param second second option button
     * @param third third option button
     */
    Option1Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // Only the first option button is green; the other two are reset so the highlight matches
        // the stored option.
        firstButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Read later by the save action.
        owner.option = 1;
    }
}
