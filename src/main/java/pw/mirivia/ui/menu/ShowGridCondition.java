/*
 * Reports active while showing the grid is on in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowGridCondition implements Condition {
    private SettingsMenu screen;

    ShowGridCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowGrid();
    }
}
