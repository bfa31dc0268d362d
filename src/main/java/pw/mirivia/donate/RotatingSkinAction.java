package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

/**
 * Toggles the rotating-skin option; without a skin image or a loaded texture it shows a message
 * and leaves the option unchanged.
 */
final class RotatingSkinAction implements Runnable
{
    private SkinDialog dialog;

    RotatingSkinAction(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // Either a loaded HD texture or an existing skin with a skin id is enough; with neither
        // the option stays as it is.
        if (dialog.texture == null && (dialog.skin == null || !dialog.skin.hasSkinId()))
        {
            PetriGame.getWorld().showMessage(TextKey.UNABLE_TO_SET_ROTATING_SKIN.get());
            return;
        }
        dialog.rotatingCheck.setVisible(!dialog.rotatingCheck.isVisible());
        dialog.updatePrice();
    }
}
