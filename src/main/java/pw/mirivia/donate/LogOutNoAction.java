/*
 * Cancel callback of the log-out dialog; it closes the dialog and leaves the profile and the menu
 * as they were.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class LogOutNoAction implements Runnable {
    private LogOutConfirmTask logOutTask;

    LogOutNoAction(LogOutConfirmTask task) {
        logOutTask = task;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
