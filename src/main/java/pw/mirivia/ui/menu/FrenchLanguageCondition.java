/*
 * Condition that is active exactly when the game settings' language is FR, read afresh on every
 * isActive call rather than cached.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.Language;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class FrenchLanguageCondition implements Condition {
    private SettingsMenu menu;

    FrenchLanguageCondition(SettingsMenu m) {
        menu = m;
    }

    @Override
    public boolean isActive() {
        if (PetriGame.getSettings().getLanguage() == Language.FR) {
            return true;
        } else {
            return false;
        }
    }
}
