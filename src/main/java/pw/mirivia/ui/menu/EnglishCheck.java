/*
 * Condition that is active only while the language in the shared game settings is Language.EN,
 * rechecked on every isActive call.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.Language;
import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class EnglishCheck implements Condition {

    private SettingsMenu menu;

    EnglishCheck(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        if (PetriGame.getSettings().getLanguage() == Language.EN) {
            return true;
        }

        return false;
    }
}
