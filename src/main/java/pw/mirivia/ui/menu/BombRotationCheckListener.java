/*
 * A condition that mirrors the bomb rotation setting. isActive reads the stored flag on each call
 * and keeps no copy.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "bomb rotation" setting is on.
 */
final class BombRotationCheckListener implements Condition {
    private SettingsMenu menu;

    BombRotationCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isBombRotation();
    }
}
