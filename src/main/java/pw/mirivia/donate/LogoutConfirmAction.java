/*
 * Logs the user out after confirmation and returns the test skins header to its logged-out look.
 */
package pw.mirivia.donate;

import static pw.mirivia.assets.TextureAsset.KEY_OFF;

import pw.mirivia.core.PetriGame;

final class LogoutConfirmAction implements Runnable {
    private LogoutAction logout;

    LogoutConfirmAction(LogoutAction logout) {
        this.logout = logout;
    }

    @Override
    public final void run() {
        PetriGame.getProfile().reset();
        PetriGame.getWorld().closeDialog();

        // Hiding idLabel again lets TestSkinsScreen.render fill the header anew after the next
        // login.
        this.logout.screen.loginButton.setRegion(KEY_OFF.getRegion());

        this.logout.screen.idLabel.setVisible(false);
        this.logout.screen.nickLabel.setVisible(false);
        this.logout.screen.statusLabel.setVisible(false);

        this.logout.screen.layoutHeader();
    }
}
