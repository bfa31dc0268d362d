/*
 * Idle action for a saved-login row in StickerPanel. Each run sets the blob to the inventory
 * skin's texture region, without the animated-or-square test that clan rows use.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class SetBlobImageRunnable implements Runnable {

    private StickerPanel panel;
    private TextureActor image;
    private NickSkin sticker;

    SetBlobImageRunnable(StickerPanel panel, TextureActor image, NickSkin sticker) {
        this.panel = panel;
        this.image = image;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        image.setRegion(sticker.getTextureRegion());
    }
}
