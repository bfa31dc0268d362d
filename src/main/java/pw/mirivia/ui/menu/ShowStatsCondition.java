/*
 * Reports active while showing stats is enabled in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowStatsCondition implements Condition {
    private SettingsMenu screen;

    ShowStatsCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowStatsEnabled();
    }
}
