/*
 * Starts the chosen mode. For id "PVP" it spins until the profile has no request in progress, then
 * opens the shop if logged in or searches for a match if not. Any other mode goes to showGameMode.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class MatchStarter implements Runnable {
    private MatchSelection selection;

    MatchStarter(MatchSelection selection) {
        this.selection = selection;
    }

    @Override
    public final void run() {
        if(this.selection.mode.getId().equals("PVP")) {
            // wait until the profile is no longer busy
            while(PetriGame.getProfile().isRequestBusy())
                ;

            if(PetriGame.getProfile().isLoggedIn())
                PetriGame.getHud().showShop();
            else
                PetriGame.getWorld().findMatch();

        } else
            PetriGame.getHud().showGameMode(this.selection.mode, true);
    }
}
