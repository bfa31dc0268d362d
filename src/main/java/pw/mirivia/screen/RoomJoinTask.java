/*
 * Follows the same flow as MatchStarter for the pressed header's mode. "PVP" waits for the profile
 * to go idle, then opens the shop when logged in or searches for a match if not; other modes open
 * through showGameMode.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class RoomJoinTask implements Runnable {
    private RoomJoinClickTask parent;

    RoomJoinTask(RoomJoinClickTask parent) {
        this.parent = parent;
    }

    @Override
    public final void run() {
        if(this.parent.entry.getId().equals("PVP")) {
            // wait until the profile is no longer busy
            while(PetriGame.getProfile().isRequestBusy())
                ;

            if(PetriGame.getProfile().isLoggedIn())
                PetriGame.getHud().showShop();
            else
                PetriGame.getWorld().findMatch();

        } else {
            PetriGame.getHud().showGameMode(this.parent.entry, true);
        }
    }
}
