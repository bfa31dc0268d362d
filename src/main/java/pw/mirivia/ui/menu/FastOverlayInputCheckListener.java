package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the fast overlay chat input is selected.
 */
final class FastOverlayInputCheckListener implements Condition {
    private SettingsMenu menu;

    FastOverlayInputCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read on each call; OldInputCheckListener is checked only while this flag and fast input
        // are off.
        return PetriGame.getSettings().isFastOverlayInput();
    }
}
