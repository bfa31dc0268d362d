/*
 * Runs on the render thread after a key is accepted and stores the field's text, passed through
 * truncateTitle, as the dialog's nick.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.scenes.scene2d.ui.TextField;

final class NickUpdater implements Runnable
{
    private NickFilter filter;
    private TextField field;

    NickUpdater(NickFilter filter, TextField field)
    {
        this.filter = filter;
        this.field = field;
    }

    @Override
    public void run()
    {
        filter.dialog.nick = SkinDialog.truncateTitle(field.getText());
    }
}
