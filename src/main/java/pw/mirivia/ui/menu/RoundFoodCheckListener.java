package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "round food" setting is on.
 */
final class RoundFoodCheckListener implements Condition {
    private SettingsMenu menu;

    RoundFoodCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the live setting on every call, so the tick follows changes made elsewhere.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isRoundFood();
    }
}
