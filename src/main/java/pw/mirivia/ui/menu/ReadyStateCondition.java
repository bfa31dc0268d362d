/*
 * Reports active while the ready state is set in the shared settings, read again on every call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ReadyStateCondition implements Condition {
    private SettingsMenu screen;

    ReadyStateCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isReadyState();
    }
}
