package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "dual selected colour" setting is on.
 */
final class DualSelectedColorCheckListener implements Condition {
    private SettingsMenu menu;

    DualSelectedColorCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Reads the setting on every call rather than a stored copy, so outside changes show.
        return PetriGame.getSettings().isDualSelectedColor();
    }
}
