/*
 * Reports the "food animation" setting as a condition. It reads the shared game settings on every
 * call instead of holding a copy.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "food animation" setting is on.
 */
final class FoodAnimationCheckListener implements Condition {
    private SettingsMenu menu;

    FoodAnimationCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isFoodAnimation();
    }
}
