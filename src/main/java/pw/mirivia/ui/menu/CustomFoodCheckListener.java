package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "custom food colour" setting is on.
 */
final class CustomFoodCheckListener implements Condition {
    private SettingsMenu menu;

    CustomFoodCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queries the setting each time instead of caching it, so outside changes show up.
        return PetriGame.getSettings().isCustomFood();
    }
}
