package pw.mirivia.donate;

import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.menu.StickerSelectListener;

/**
 * Stores the chosen sticker set on the dialog and then rebuilds its UI, so initUi sees it.
 */
final class StickerSetCallback implements StickerSelectListener
{
    private StickerSetAction action;

    StickerSetCallback(StickerSetAction action)
    {
        this.action = action;
    }

    @Override
    public final void onSelect(StickerSet set)
    {
        // Every selection rebuilds the whole UI, even when the same set is picked again.
        action.dialog.stickerSet = set;
        action.dialog.initUi();
    }
}
