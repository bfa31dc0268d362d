/*
 * Callback that a StickerSetPicker invokes with the set the user pressed, including the empty
 * entry it inserts at the front.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.skins.StickerSet;

public interface StickerSelectListener {

    void onSelect(StickerSet set);

}
