/*
 * Passes a click to the menu's setChatInputType with (false, true), the mirror of the pair the
 * fast input listener sends.
 */
package pw.mirivia.ui.menu;

/**
 * Selects the fast overlay chat input.
 */
final class FastOverlayInputClickListener implements Runnable {
    private SettingsMenu menu;

    FastOverlayInputClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        menu.setChatInputType(false, true);
    }
}
