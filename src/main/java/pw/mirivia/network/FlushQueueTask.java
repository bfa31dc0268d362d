/*
 * Runnable that calls save on PetriGame's save store each time it runs.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class FlushQueueTask implements Runnable {
    private GameSocket owner;

    FlushQueueTask(GameSocket owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        PetriGame.getSaveStore().save();
    }
}
