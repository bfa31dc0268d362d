/*
 * Condition that is active while the shared game settings report isColorSwatch4 as true, reading
 * it afresh on every check.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

final class ColorSwatch4Flag implements Condition {

    private SettingsMenu menu;

    ColorSwatch4Flag(final SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isColorSwatch4();
    }
}
