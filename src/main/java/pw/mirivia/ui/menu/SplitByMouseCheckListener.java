package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "split by mouse" setting is on.
 */
final class SplitByMouseCheckListener implements Condition {
    private SettingsMenu menu;

    SplitByMouseCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the live setting each call, so the tick tracks changes.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isSplitByMouse();
    }
}
