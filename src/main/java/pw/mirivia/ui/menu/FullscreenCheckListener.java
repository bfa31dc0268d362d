/*
 * Reports the fullscreen setting as a condition. It reads the shared game settings on every call
 * instead of holding its own copy.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "fullscreen" setting is on.
 */
final class FullscreenCheckListener implements Condition {
    private SettingsMenu menu;

    FullscreenCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isFullscreen();
    }
}
