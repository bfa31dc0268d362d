/*
 * Confirm callback of the log-out dialog: it resets the profile, closes the dialog and returns the
 * menu header to its logged-out look.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

final class LogOutYesAction implements Runnable {
    private LogOutConfirmTask logOutTask;

    LogOutYesAction(LogOutConfirmTask task) {
        logOutTask = task;
    }

    @Override
    public final void run() {
        PetriGame.getProfile().reset();
        PetriGame.getWorld().closeDialog();
        logOutTask.menu.keyToggle.setRegion(TextureAsset.KEY_OFF.getRegion());
        logOutTask.menu.idLabel.setVisible(false);
        logOutTask.menu.usernameLabel.setVisible(false);
        logOutTask.menu.keyCountLabel.setVisible(false);
        // Layout runs last, so the header is arranged with the id, username and key-count labels
        // already hidden.
        logOutTask.menu.layoutHeader();
    }
}
