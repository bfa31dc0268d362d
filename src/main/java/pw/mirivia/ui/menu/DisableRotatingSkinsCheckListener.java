package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "disable rotating skins" setting is on.
 */
final class DisableRotatingSkinsCheckListener implements Condition {
    private SettingsMenu menu;

    DisableRotatingSkinsCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Reads the setting on every call rather than a stored copy, so outside changes show.
        return PetriGame.getSettings().isRotatingSkinsDisabled();
    }
}
