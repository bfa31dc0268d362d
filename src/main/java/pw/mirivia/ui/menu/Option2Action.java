package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects option 2 and updates highlight. */
final class Option2Action implements Runnable {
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
    Option2Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // Only the second button is highlighted; the first and third go back to blue.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        // Overwrites the option value from any earlier click.
        owner.option = 2;
    }
}
