package pw.mirivia.ui.menu;

/**
 * Selects touch movement as the control type.
 */
final class TouchMovementClickListener implements Runnable {
    private SettingsMenu menu;

    TouchMovementClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Passes the same three fixed flags on every click, unlike the toggle listeners.
     */
    @Override
    public final void run() {
        menu.setControlType(true, false, false);
    }
}
