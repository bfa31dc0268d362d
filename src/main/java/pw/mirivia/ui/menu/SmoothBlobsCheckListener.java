package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "smooth blobs disappearance" setting is on.
 */
final class SmoothBlobsCheckListener implements Condition {
    private SettingsMenu menu;

    SmoothBlobsCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads isSmoothAnimations, the setting this smooth-blobs checkbox reflects.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isSmoothAnimations();
    }
}
