/*
 * Reports active when the shared settings' language is Language.RU, comparing the enum on every
 * call so it follows later changes.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.Language;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class LanguageRuCondition implements Condition {
    private SettingsMenu screen;

    LanguageRuCondition(SettingsMenu screen) {
        this.screen = screen;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().getLanguage() == Language.RU;
    }
}
