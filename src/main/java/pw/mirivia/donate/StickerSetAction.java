package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

/**
 * Opens the sticker set picker; the chosen set is shown in the dialog.
 */
final class StickerSetAction implements Runnable
{
    final SkinDialog dialog;

    StickerSetAction(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // StickerSetCallback reaches the dialog through this action's package-visible field.
        PetriGame.getWorld().showStickerSetPicker(new StickerSetCallback(this));
    }
}
