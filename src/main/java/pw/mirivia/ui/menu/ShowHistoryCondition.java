/*
 * Reports active while showing the history is enabled in the shared settings, read again on every
 * call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowHistoryCondition implements Condition {
    private SettingsMenu screen;

    ShowHistoryCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowHistoryEnabled();
    }
}
