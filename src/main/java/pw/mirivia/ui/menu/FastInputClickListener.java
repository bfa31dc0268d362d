/*
 * Passes a click to the menu's setChatInputType with the pair (true, false).
 */
package pw.mirivia.ui.menu;

/**
 * Selects the fast chat input.
 */
final class FastInputClickListener implements Runnable {
    private SettingsMenu menu;

    FastInputClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // The fast overlay listener sends the mirrored pair (false, true).
        menu.setChatInputType(true, false);
    }
}
