/*
 * Reports the "disable chat" setting as a condition. Each call reads the shared game settings
 * anew, so the answer follows later changes.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "disable chat" setting is on.
 */
final class DisableChatCheckListener implements Condition {
    private SettingsMenu menu;

    DisableChatCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isChatDisabled();
    }
}
