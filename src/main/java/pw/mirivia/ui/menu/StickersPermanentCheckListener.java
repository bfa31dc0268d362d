/*
 * Checked state for the stickers permanent option, the same setting StickersPermanentClickListener
 * flips before it resyncs the menu.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "stickers permanent" setting is on.
 */
final class StickersPermanentCheckListener implements Condition {
    private SettingsMenu menu;

    StickersPermanentCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read on every call, not cached.
        return PetriGame.getSettings().isStickersPermanent();
    }
}
