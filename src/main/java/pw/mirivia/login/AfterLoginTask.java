/*
 * Runs once a login attempt ends: it clears the tutorial and progress overlays, then either
 * submits the first-run profile or opens the master-name prompt, and it always saves the settings
 * last.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class AfterLoginTask implements Runnable {
    private AccountDialog dialog;

    AfterLoginTask(final AccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run ()
    {
        // Clears the menus
        PetriGame.getWorld().hideTutorial();

        // Needs to hide loading
        PetriGame.getWorld().hideProgress();

        // The first-run submission happens when there is neither an account nor guest mode, or
        // when no password is set; only the remaining case reopens the name prompt.
        if (!PetriGame.getSettings().hasAccount() && !PetriGame.getSettings().isGuest()) {
            PetriGame.getProfile().submitFirstRun();
        } else if (!PetriGame.getSettings().hasPassword()) {
            PetriGame.getProfile().submitFirstRun();
        } else {
            AccountDialog.openMasterNamePrompt();
        }

        // Updates the settings
        PetriGame.getSettings().saveSettings();
    }
}
