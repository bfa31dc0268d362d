package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show player enters" setting is on.
 */
final class ShowPlayerEntersCheckListener implements Condition {
    private SettingsMenu menu;

    ShowPlayerEntersCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the live setting each time, so the tick tracks outside changes too.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowPlayerEnters();
    }
}
