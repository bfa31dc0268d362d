/*
 * Error callback for refresh requests. It logs the same tag and message as PriceList.onError and
 * does not run the refresh's onDone.
 */
package pw.mirivia.config;

import com.badlogic.gdx.Gdx;

import pw.mirivia.network.ErrorListener;

final class PriceListErrorListener implements ErrorListener {
    private PriceList priceList;

    PriceListErrorListener(PriceList priceList) {
        this.priceList = priceList;
    }

    @Override
    public final void onError(Throwable throwable) {
        Gdx.app.error("pricesUpdating", "parsing error");
    }
}
