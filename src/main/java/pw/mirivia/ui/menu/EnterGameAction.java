/*
 * Back button action for MainMenu. It first flushes pending logger output, then opens exactly one
 * HUD view. A test server gets the profile screen with the overlay closed, and PVP mode gets the
 * shop. Every other case goes to the server or main screen, depending on the settings.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.screen.GameScreen;

final class EnterGameAction implements Runnable {
    private GameScreen profile;
    private MainMenu menu;

    EnterGameAction(MainMenu menu, GameScreen profile) {
        this.menu = menu;
        this.profile = profile;
    }

    @Override
    public final void run() {
        PetriGame.getLogger().flushPending();
        if (PetriGame.getSettings().isTestServer()) {
            PetriGame.getHud().showProfileScreen();
            PetriGame.getHud().closeOverlay();
            return;
        }
        if (profile.getGameInfo().getMode().getId().equals("PVP")) {
            PetriGame.getHud().showShop();
            return;
        }
        // Taken together, this block and the one below show the main screen only when the game is
        // both playable and spectate-only. In every other case they show the server view for the
        // game info.
        if (PetriGame.getSettings().isPlayable()) {
            if (PetriGame.getSettings().isSpectateOnly()) {
                PetriGame.getHud().showMainScreen();
            }
            if (!PetriGame.getSettings().isSpectateOnly()) {
                PetriGame.getHud().showServer(profile.getGameInfo());
            }
        }
        if (!PetriGame.getSettings().isPlayable()) {
            PetriGame.getHud().showServer(profile.getGameInfo());
        }
    }
}
