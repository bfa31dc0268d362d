package pw.mirivia.ui.menu;

/**
 * Flips the "two fingers zoom" option through the menu's toggleTwoFingersZoom.
 */
final class TwoFingersZoomClickListener implements Runnable {
    private SettingsMenu menu;

    TwoFingersZoomClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Holds no state; every click defers to the menu.
     */
    @Override
    public final void run() {
        menu.toggleTwoFingersZoom();
    }
}
