/*
 * Reports active while showing the minimap is on in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowMinimapCondition implements Condition {
    private SettingsMenu screen;

    ShowMinimapCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowMinimap();
    }
}
