/*
 * Idle action for a sticker-set icon in StickerPanel. Each run asks the save store again for the
 * icon matching the set's icon id, with the true flag, and puts whatever region it returns on the
 * image.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

final class RefreshStickerImage implements Runnable {

    private StickerPanel panel;
    private TextureActor image;
    private StickerSet stickerSet;

    RefreshStickerImage(StickerPanel panel, TextureActor image, StickerSet set) {
        this.panel = panel;
        this.image = image;
        this.stickerSet = set;
    }

    @Override
    public void run() {
        image.setRegion(PetriGame.getSaveStore().getStickerIcon(stickerSet.getIconId(), true));
    }
}
