package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show English messages" setting is on.
 */
final class EnglishMessagesCheckListener implements Condition {
    private SettingsMenu menu;

    EnglishMessagesCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Queried fresh on each call, so the box never holds a stale value.
        return PetriGame.getSettings().isShowEnglishMessages();
    }
}
