package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

/**
 * Re-reads the password into the dialog, shows the check mark when a password is typed or the skin
 * already has one, then reprices.
 */
final class PasswordUpdater implements Runnable
{
    private PasswordFilter filter;
    private TextField field;

    PasswordUpdater(PasswordFilter filter, TextField field)
    {
        this.filter = filter;
        this.field = field;
    }

    @Override
    public void run()
    {
        SkinDialog dialog = filter.dialog;
        // The field text is normalized with the same routine as names before it is stored.
        dialog.password = SkinDialog.normalizeName(field.getText());
        if (dialog.password != null && dialog.password.length() > 0)
        {
            dialog.passwordCheck.setVisible(true);
        }
        else
        {
            // An empty field keeps the check mark when the existing skin already has a password
            // set.
            dialog.passwordCheck.setVisible(dialog.skin != null && dialog.skin.hasPasswordSet());
        }
        dialog.updatePrice();
    }
}
