package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;

/** Selects option 3 and updates highlight. */
final class Option3Action implements Runnable {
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
    Option3Action(StoreDialog dialog, ShadowLabel first, ShadowLabel second, ShadowLabel third) {
        owner = dialog;
        firstButton = first;
        secondButton = second;
        thirdButton = third;
    }

    @Override
    public final void run() {
        // The third button turns green and the first two go back to blue, so only one option looks
        // selected.
        firstButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        secondButton.setRegion(TextureAsset.BLUE_BUTTON.getRegion());
        thirdButton.setRegion(TextureAsset.GREEN_BUTTON.getRegion());
        // Sent when the dialog is saved.
        owner.option = 3;
    }
}
