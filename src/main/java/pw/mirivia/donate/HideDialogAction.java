/*
 * A close action that LogoutAction gives to the logout dialog; it closes the dialog without
 * logging out.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class HideDialogAction implements Runnable {
    private LogoutAction logout;

    HideDialogAction(LogoutAction logout) {
        this.logout = logout;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().closeDialog();
    }
}
