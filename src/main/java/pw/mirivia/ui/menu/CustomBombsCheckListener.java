package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "custom bombs colour" setting is on.
 */
final class CustomBombsCheckListener implements Condition {
    private SettingsMenu menu;

    CustomBombsCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queries the setting each time instead of caching it, so outside changes show up.
        return PetriGame.getSettings().isCustomBombs();
    }
}
