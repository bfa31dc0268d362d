/*
 * Reports whether Chinese is the selected language by comparing the current language setting with
 * Language.CN on each call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.Language;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the language is Language.CN.
 */
final class ChineseCheckListener implements Condition {
    private SettingsMenu menu;

    ChineseCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Enum constants compare by identity, so any other language, or a null one, gives false.
        return PetriGame.getSettings().getLanguage() == Language.CN;
    }
}
