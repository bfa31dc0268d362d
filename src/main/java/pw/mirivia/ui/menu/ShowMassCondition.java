/*
 * Reports active while showing mass is on in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowMassCondition implements Condition {
    private SettingsMenu screen;

    ShowMassCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowMass();
    }
}
