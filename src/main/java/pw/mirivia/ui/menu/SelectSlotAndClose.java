/*
 * Press action on a StickerWindow sticker: it sends the 1-based slot number to the server as a
 * byte value, then closes the window.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.network.GameProtocol;

final class SelectSlotAndClose implements  Runnable {

    private StickerWindow popup;
    private int slot;

    SelectSlotAndClose(StickerWindow popup, int slot) {
        this.popup = popup;
        this.slot = slot;
    }

    @Override
    public void run() {
        GameProtocol.sendByteValue(slot);
        popup.remove();
    }
}
