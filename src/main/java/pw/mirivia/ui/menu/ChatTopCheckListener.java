package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the chat is at the top.
 */
final class ChatTopCheckListener implements Condition {
    private SettingsMenu menu;

    ChatTopCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Negates the bottom flag, so top and bottom can never both be checked.
        return !PetriGame.getSettings().isChatAtBottom();
    }
}
