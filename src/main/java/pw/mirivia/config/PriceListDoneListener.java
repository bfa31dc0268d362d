/*
 * Success callback for refresh requests; its onSuccess does nothing, and completion work comes
 * from PriceListParser's onDone.
 */
package pw.mirivia.config;

import pw.mirivia.network.SuccessListener;

final class PriceListDoneListener implements SuccessListener {
    private PriceList priceList;

    PriceListDoneListener(PriceList priceList) {
        this.priceList = priceList;
    }

    @Override
    public final void onSuccess() {}
}
