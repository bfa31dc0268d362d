package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show French messages" setting is on.
 */
final class FrenchMessagesCheckListener implements Condition {
    private SettingsMenu menu;

    FrenchMessagesCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queried fresh on each call, so the box never holds a stale value.
        return PetriGame.getSettings().isShowFrenchMessages();
    }
}
