/*
 * Dismiss callback of the log-out dialog: it only closes the dialog, leaving the profile and menu
 * untouched.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class LogOutDismissAction implements Runnable {
    private LogOutConfirmTask logOutTask;

    LogOutDismissAction(LogOutConfirmTask task) {
        logOutTask = task;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
