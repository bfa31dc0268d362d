/*
 * Idle action for an item icon: each run sets the actor's region to what the sticker set's
 * getIconImage returns at that moment, so the icon follows later changes.
 */
package pw.mirivia.donate;

import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

final class ItemImageRefreshTask implements Runnable {

    private TextureActor image;
    private StickerSet item;

    private CategoryItemsScreen screen;

    ItemImageRefreshTask(CategoryItemsScreen screen, TextureActor image, StickerSet item) {
        this.screen = screen;
        this.image = image;
        this.item = item;
    }

    @Override
    public void run() {
        image.setRegion(item.getIconImage());
    }
}
