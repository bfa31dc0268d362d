/*
 * Reports active while showing names is on in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowNamesCondition implements Condition {
    private SettingsMenu screen;

    ShowNamesCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowNames();
    }
}
