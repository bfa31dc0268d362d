package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "split button on the left" setting is on.
 */
final class SplitButtonLeftCheckListener implements Condition {
    private SettingsMenu menu;

    SplitButtonLeftCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Left and right are separate settings; this reads only the left one.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isSplitButtonLeft();
    }
}
