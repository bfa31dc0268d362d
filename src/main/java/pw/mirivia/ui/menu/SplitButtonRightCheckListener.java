package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "split button on the right" setting is on.
 */
final class SplitButtonRightCheckListener implements Condition {
    private SettingsMenu menu;

    SplitButtonRightCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Left and right are separate settings; this reads only the right one.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isSplitButtonRight();
    }
}
