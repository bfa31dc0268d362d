package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while neither fast chat input is selected (the old input).
 */
final class OldInputCheckListener implements Condition {
    private SettingsMenu menu;

    OldInputCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // True only when both flags are off, so it is never checked alongside a fast input option.
        return !PetriGame.getSettings().isFastInput() && !PetriGame.getSettings().isFastOverlayInput();
    }
}
