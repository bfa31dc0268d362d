package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "custom W colour" setting is on.
 */
final class CustomWCheckListener implements Condition {
    private SettingsMenu menu;

    CustomWCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queries the setting each time instead of caching it, so outside changes show up.
        return PetriGame.getSettings().isCustomW();
    }
}
