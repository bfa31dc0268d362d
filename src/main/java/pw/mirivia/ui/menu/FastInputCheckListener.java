package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the fast chat input is selected.
 */
final class FastInputCheckListener implements Condition {
    private SettingsMenu menu;

    FastInputCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read on each call; OldInputCheckListener uses this same flag, negated.
        return PetriGame.getSettings().isFastInput();
    }
}
