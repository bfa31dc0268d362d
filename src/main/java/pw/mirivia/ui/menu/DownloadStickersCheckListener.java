/*
 * Reports the "download stickers" setting as a condition. It reads the shared game settings afresh
 * each time it is asked.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "download stickers" setting is on.
 */
final class DownloadStickersCheckListener implements Condition {
    private SettingsMenu menu;

    DownloadStickersCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isDownloadStickers();
    }
}
