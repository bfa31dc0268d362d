/*
 * Idle action for a StickerSetPicker icon. Each run replaces the image with the save store's icon
 * for the set's icon id, fetched with the true flag as StickerPanel does.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

final class UpdateStickerImage implements  Runnable {

    private StickerSetPicker picker;
    private TextureActor image;
    private StickerSet stickerSet;

    UpdateStickerImage(StickerSetPicker picker, TextureActor img, StickerSet s) {
        this.picker = picker;
        image = img;
        stickerSet = s;
    }

    @Override
    public void run() {
        image.setRegion(PetriGame.getSaveStore().getStickerIcon(stickerSet.getIconId(), true));
    }
}
