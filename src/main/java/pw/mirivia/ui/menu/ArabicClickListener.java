package pw.mirivia.ui.menu;

/**
 * Switches the language to Arabic through the menu's setLanguageArabic.
 */
final class ArabicClickListener implements Runnable {
    private SettingsMenu menu;

    ArabicClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only calls the menu; whatever else the language switch needs is left to
        // setLanguageArabic.
        menu.setLanguageArabic();
    }
}
