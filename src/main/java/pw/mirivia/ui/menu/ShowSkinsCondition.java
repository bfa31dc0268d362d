/*
 * Reports active while showing skins is on in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ShowSkinsCondition implements Condition {
    private SettingsMenu screen;

    ShowSkinsCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowSkins();
    }
}
