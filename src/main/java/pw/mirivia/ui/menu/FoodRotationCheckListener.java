/*
 * Reports the "food rotation" setting as a condition. Each call reads the shared game settings
 * anew, so the result tracks any toggle.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "food rotation" setting is on.
 */
final class FoodRotationCheckListener implements Condition {
    private SettingsMenu menu;

    FoodRotationCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isFoodRotation();
    }
}
