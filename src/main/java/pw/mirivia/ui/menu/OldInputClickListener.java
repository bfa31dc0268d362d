package pw.mirivia.ui.menu;

/**
 * Selects the old chat input by clearing both fast input flags.
 */
final class OldInputClickListener implements Runnable {
    private SettingsMenu menu;

    OldInputClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Passing false twice clears both fast modes in one call, which leaves the old input.
        menu.setChatInputType(false, false);
    }
}
