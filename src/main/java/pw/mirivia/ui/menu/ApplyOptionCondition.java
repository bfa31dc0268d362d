/*
 * Reports active when the apply option in the shared settings is enabled, read again on every
 * call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ApplyOptionCondition implements Condition {
    private SettingsMenu screen;

    ApplyOptionCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isApplyOptionEnabled();
    }
}
