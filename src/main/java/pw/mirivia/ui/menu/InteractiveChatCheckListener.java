/*
 * Gives the interactive chat option its checked state from the shared settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.Condition;

/**
 * Checked while the "interactive chat" setting is on.
 */
final class InteractiveChatCheckListener implements Condition {
    private SettingsMenu menu;

    InteractiveChatCheckListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final boolean isActive() {
        // Read fresh on each call, so no cached copy can go stale.
        return PetriGame.getSettings().isInteractiveChat();
    }
}
