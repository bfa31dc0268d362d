package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "W mass font colour" setting is on.
 */
final class WMassFontColorCheckListener implements Condition {
    private SettingsMenu menu;

    WMassFontColorCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the live setting each call, so the tick tracks changes.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isWMassFontColor();
    }
}
