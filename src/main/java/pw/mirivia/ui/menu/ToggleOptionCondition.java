/*
 * Reports active while the toggle option is enabled in the shared settings, read again on every
 * call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ToggleOptionCondition implements Condition {
    private SettingsMenu screen;

    ToggleOptionCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isToggleOptionEnabled();
    }
}
