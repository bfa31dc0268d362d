/*
 * Invoked when the catalog refresh completes; logs and rebuilds the prices menu so its rows show
 * the new prices.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PricesRefresher implements Runnable
{
    private PricesMenu menu;

    PricesRefresher(PricesMenu menu)
    {
        this.menu = menu;
    }

    @Override
    public void run()
    {
        Gdx.app.log("Prices", "updated!");
        menu.initUi();
    }
}
