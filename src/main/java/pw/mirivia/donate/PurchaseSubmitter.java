/*
 * Submits the dialog once validateInput accepts it. It saves a Clan named from the profile's clan
 * prefix or the typed nick, carrying the typed value or the stored password, together with the
 * skin texture.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;

final class PurchaseSubmitter implements Runnable {

    private ProfileDialog screen;

    PurchaseSubmitter(ProfileDialog screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        if (ProfileDialog.validateInput(screen)) {
            String nick = null;
            // A typed value wins; otherwise a non-empty stored profile password is used, else
            // null.
            if (screen.password != null && screen.password.length() > 0) {
                nick = screen.password;
            } else if (screen.profile != null && screen.profile.getPassword().length() > 0) {
                nick = screen.profile.getPassword();
            }
            Clan clan = new Clan(screen.profile != null ? screen.profile.getClanPrefix() : screen.nick, 0, 0, nick, 0, false);
            PetriGame.getProfile().saveClanSkin(clan, screen.skinTexture, screen.profile != null);
        }
    }
}
