/*
 * Checked state for the infection display option, from the shared game settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "infection display" setting is on.
 */
final class ShowInfectionCheckListener implements Condition {
    private SettingsMenu menu;

    ShowInfectionCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Evaluated on every call, so the answer is the setting's current value.
        return PetriGame.getSettings().isShowInfection();
    }
}
