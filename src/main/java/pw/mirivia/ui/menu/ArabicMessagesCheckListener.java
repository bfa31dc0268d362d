package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "show Arabic messages" setting is on.
 */
final class ArabicMessagesCheckListener implements Condition {
    private SettingsMenu menu;

    ArabicMessagesCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Reads the setting on every call, so the check follows changes made anywhere else.
        return PetriGame.getSettings().isShowArabicMessages();
    }
}
