package pw.mirivia.chat;

import pw.mirivia.core.PetriGame;

/**
 * Press action of the pause button; it freezes or frees the cursor and shows or hides the pause
 * banner with it.
 */
final class ResumeClickListener implements Runnable {
    private GameHud owner;

    ResumeClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (PetriGame.getLogger().isCursorFrozen()) {
            PetriGame.getLogger().unfreezeCursor();
            owner.hidePause();
        } else {
            PetriGame.getLogger().freezeCursor();
            owner.showPause();
        }
    }
}
