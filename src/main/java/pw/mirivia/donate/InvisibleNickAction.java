package pw.mirivia.donate;

/**
 * Toggles the invisible-nick option and reprices; the save action checks that a skin is there.
 */
final class InvisibleNickAction implements Runnable
{
    private SkinDialog dialog;

    InvisibleNickAction(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // The check mark's visibility is the option's state, so flipping it toggles the option.
        dialog.invisibleCheck.setVisible(!dialog.invisibleCheck.isVisible());
        dialog.updatePrice();
    }
}
