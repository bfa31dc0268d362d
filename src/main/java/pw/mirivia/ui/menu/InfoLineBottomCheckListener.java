package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the info line is at the bottom.
 */
final class InfoLineBottomCheckListener implements Condition {
    private SettingsMenu menu;

    InfoLineBottomCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Negates the top check, so exactly one of the two position boxes is checked.
        return !PetriGame.getSettings().isInfoLineOnTop();
    }
}
