package pw.mirivia.ui.menu;

/**
 * Flips the "download skins" option through the menu's toggleDownloadSkins.
 */
final class DownloadSkinsClickListener implements Runnable {
    private SettingsMenu menu;

    DownloadSkinsClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only delegates; any follow-up to the change is up to toggleDownloadSkins.
        menu.toggleDownloadSkins();
    }
}
