package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;

/**
 * Flips the "stickers permanent" setting, then resyncs the menu's options.
 */
final class StickersPermanentClickListener implements Runnable {
    private SettingsMenu menu;

    StickersPermanentClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Flipped directly in settings, not through a menu toggle method.
        PetriGame.getSettings().setStickersPermanent(!PetriGame.getSettings().isStickersPermanent());
        // Resynced afterwards so the shown options match the new value.
        menu.syncOptions();
    }
}
