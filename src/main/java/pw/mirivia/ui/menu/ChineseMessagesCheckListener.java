package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show Chinese messages" setting is on.
 */
final class ChineseMessagesCheckListener implements Condition {
    private SettingsMenu menu;

    ChineseMessagesCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Reads the setting on every call, so the check follows changes made anywhere else.
        return PetriGame.getSettings().isShowChineseMessages();
    }
}
