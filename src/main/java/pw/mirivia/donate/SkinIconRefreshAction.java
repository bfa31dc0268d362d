/*
 * Idle action of a test skin row icon: it reloads the saved image for the row's id from the save
 * store and sets it on the icon.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.ui.TextureActor;

final class SkinIconRefreshAction implements Runnable {
    private String skinId;
    private TextureActor iconButton;
    private TestSkinsScreen screen;

    SkinIconRefreshAction(TestSkinsScreen screen, String skinId, TextureActor iconButton) {
        this.screen = screen;
        this.skinId = skinId;
        this.iconButton = iconButton;
    }

    @Override
    public final void run() {
        // skinId must parse as an int, as the ids that TextureLoadCallback stores do.
        PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(skinId));
        this.iconButton.setRegion(PetriGame.getSaveStore().loadTestSkin(Integer.parseInt(skinId)));
    }
}
