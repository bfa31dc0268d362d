/*
 * Press action for a StickerSetPicker icon: it reports the chosen set to the picker's callback
 * first, then removes the picker.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.skins.StickerSet;

final class PickStickerAndClose implements  Runnable {

    private StickerSetPicker picker;
    private StickerSet stickerSet;

    PickStickerAndClose(StickerSetPicker picker, StickerSet set) {
        this.picker = picker;
        stickerSet = set;
    }

    @Override
    public void run() {
        picker.callback.onSelect(stickerSet);
        picker.remove();
    }
}
