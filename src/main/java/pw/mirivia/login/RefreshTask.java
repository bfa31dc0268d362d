/*
 * Persists the settings first and then hides the tutorial overlay, the reverse of the order
 * AfterLoginTask uses.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class RefreshTask implements Runnable {
    private AccountDialog dialog;

    RefreshTask(final AccountDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run ()
    {
        // Saves the settings and clears the menus
        PetriGame.getSettings().saveSettings();
        PetriGame.getWorld().hideTutorial();
    }
}
