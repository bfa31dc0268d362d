package pw.mirivia.chat;

import pw.mirivia.core.PetriGame;

/**
 * Press action of the pause button on touch screens; it raises the same pending request as the
 * Back and Escape keys.
 */
final class ResumeClickListener implements Runnable {
    private GameHud owner;

    ResumeClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        // This only raises the pending request, the same way the keys do.
        PetriGame.getLogger().freezeCursor();
    }
}
