/*
 * Dialog callback for the save confirmation. It shows the help screen and records the current time
 * as the session's lastSyncTime.
 */
package pw.mirivia.network;

import pw.mirivia.core.PetriGame;

final class SaveDoneTask implements Runnable {
    private SaveProgressTask owner;

    SaveDoneTask(SaveProgressTask owner) {
        this.owner = owner;

    }

    @Override
    public final void run() {

        PetriGame.getHud().showHelpScreen();
        owner.owner.lastSyncTime = System.currentTimeMillis();

    }
}
