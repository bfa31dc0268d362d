package pw.mirivia.ui.menu;

/**
 * Flips the "download stickers" option through the menu's toggleDownloadStickers.
 */
final class DownloadStickersClickListener implements Runnable {
    private SettingsMenu menu;

    DownloadStickersClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Holds no state; each run simply asks the menu to toggleDownloadStickers once.
        menu.toggleDownloadStickers();
    }
}
