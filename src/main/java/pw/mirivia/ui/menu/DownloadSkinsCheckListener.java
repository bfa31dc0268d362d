/*
 * Reports whether skin downloads are allowed, as a condition. Each call reads the shared game
 * settings, so the result tracks any later toggle.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "download skins" setting is on.
 */
final class DownloadSkinsCheckListener implements Condition {
    private SettingsMenu menu;

    DownloadSkinsCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isSkinDownloadAllowed();
    }
}
