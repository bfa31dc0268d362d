package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "name font colour" setting is on.
 */
final class NameFontColorCheckListener implements Condition {
    private SettingsMenu menu;

    NameFontColorCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read from the settings on each call, so the box follows the stored value.
        return PetriGame.getSettings().isNameFontColor();
    }
}
