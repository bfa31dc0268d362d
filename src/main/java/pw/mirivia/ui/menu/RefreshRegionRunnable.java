/*
 * Idle action that re-chooses the image of a master-mode clan row. It shows the listed skin's
 * region by default, or the inventory skin's region when that skin exists and is animated or
 * square.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class RefreshRegionRunnable implements  Runnable {

    private StickerPanel panel;
    private NickSkin sticker, replacement;
    private TextureActor image;

    RefreshRegionRunnable(StickerPanel panel, NickSkin sticker, NickSkin replacement, TextureActor image) {
        this.panel = panel;
        this.sticker = sticker;
        this.replacement = replacement;
        this.image = image;
    }

    @Override
    public void run() {
        TextureRegion overlay = sticker.getTextureRegion();
        // A null replacement means the inventory had no skin with that nick, so the listed skin's
        // region stays; the test matches the one StickerPanel runs when building the row.
        if(replacement != null) {
            overlay = replacement.isAnimatedSkin() || replacement.isSquareSkin()
                    ? replacement.getTextureRegion() : sticker.getTextureRegion();
        }
        image.setRegion(overlay);
    }
}
