/*
 * Invoked when the catalog refresh started in SkinDialog.initUi completes; logs and recomputes the
 * dialog's total from the new prices.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class SkinDialogRefresher implements Runnable
{
    private SkinDialog dialog;

    SkinDialogRefresher(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        Gdx.app.log("Prices", "updated!");
        dialog.updatePrice();
    }
}
