/*
 * Checked state for the mipmap filter option, read from the shared game settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "mipmap filter" setting is on.
 */
final class MipmapFilterCheckListener implements Condition {
    private SettingsMenu menu;

    MipmapFilterCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Uses useMipMaps directly, asked anew on every call.
        return PetriGame.getSettings().useMipMaps();
    }
}
