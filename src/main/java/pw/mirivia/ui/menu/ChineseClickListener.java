package pw.mirivia.ui.menu;

/**
 * Switches the language to Chinese through the menu's setLanguageChinese.
 */
final class ChineseClickListener implements Runnable {
    private SettingsMenu menu;

    ChineseClickListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void run() {
        // Only calls the menu; whatever else the language switch needs is left to
        // setLanguageChinese.
        menu.setLanguageChinese();
    }
}
