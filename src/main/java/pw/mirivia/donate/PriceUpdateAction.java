/*
 * Callback for the catalog refresh in DonateSkinScreen.initUi; it logs the update and recomputes
 * the shown price.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;

final class PriceUpdateAction implements Runnable {
    private DonateSkinScreen screen;

    PriceUpdateAction(DonateSkinScreen screen) {
        this.screen = screen;
    }

    @Override
    public final void run() {
        Gdx.app.log("Prices", "updated!");
        this.screen.updatePrice();
    }
}
