package pw.mirivia.ui.menu;

import pw.mirivia.skins.Skin2;
import pw.mirivia.ui.TextureActor;

/**
 * Reapplies the inventory skin's region on each idle tick.
 */
final class SetBlobImageRunnable implements Runnable {

    private StickerPanel panel;
    private TextureActor image;
    private Skin2 sticker;

    SetBlobImageRunnable(StickerPanel panel, TextureActor image, Skin2 sticker) {
        this.panel = panel;
        this.image = image;
        this.sticker = sticker;
    }

    @Override
    public void run() {
        image.setRegion(sticker.getTextureRegion());
    }
}
