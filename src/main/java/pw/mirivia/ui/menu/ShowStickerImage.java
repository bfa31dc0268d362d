/*
 * Idle action for a sticker tile in StickerWindow. Each run re-reads the sticker's image and sets
 * it on the tile, instead of keeping the region passed at construction.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.skins.Sticker;
import pw.mirivia.ui.TextureActor;

final class ShowStickerImage implements  Runnable {

    private StickerWindow popup;
    private TextureActor image;
    private Sticker sticker;

    ShowStickerImage(StickerWindow popup, TextureActor img, Sticker s) {
        this.popup = popup;
        image = img;
        sticker = s;
    }

    @Override
    public void run() {
        image.setRegion(sticker.getImage());
    }
}
