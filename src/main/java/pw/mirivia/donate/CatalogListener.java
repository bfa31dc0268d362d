package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

/**
 * Catalog update listener that recomputes the dialog's price without rebuilding it.
 */
final class CatalogListener implements Runnable
{
    private ProfileDialog dialog;

    CatalogListener(ProfileDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        // Logs each catalog update, then refreshes only the price label and leaves the rest of the
        // dialog as it is.
        Gdx.app.log("Prices", "updated!");
        dialog.updatePriceLabel();
    }
}
