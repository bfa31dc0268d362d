package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "dual team colour" setting is on.
 */
final class DualTeamColorCheckListener implements Condition {
    private SettingsMenu menu;

    DualTeamColorCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read from the global settings on every call, so the box follows changes made elsewhere.
        return PetriGame.getSettings().isDualTeamColor();
    }
}
