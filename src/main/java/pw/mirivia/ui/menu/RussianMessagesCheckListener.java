package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show Russian messages" setting is on.
 */
final class RussianMessagesCheckListener implements Condition {
    private SettingsMenu menu;

    RussianMessagesCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    /**
     * Reads the setting fresh each time rather than caching it in this listener.
     */
    @Override
    public final boolean isActive() {
        return PetriGame.getSettings().isShowRussianMessages();
    }
}
