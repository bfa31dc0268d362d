/*
 * Press action for each affordable amount button in PvpExchangeDialog, holding that amount's
 * commission and total as computed there.
 */
package pw.mirivia.ui.menu;

import pw.mirivia.assets.TextKey;

final class ExchangeOptionAction implements Runnable {
    private PvpExchangeDialog dialog;
    private int commissionAmount;
    private int totalAmount;
    final String pointsText;

    ExchangeOptionAction(PvpExchangeDialog d, int com, int tot, String pts) {
        dialog = d;
        commissionAmount = com;
        totalAmount = tot;
        pointsText = pts;
    }

    @Override
    public void run() {
        // Fills the dialog's commission and total labels, e.g. amount 15 shows commission 2 and
        // total 17.
        dialog.commissionLabel.setText("+ " + TextKey.PVP_COMMISSION.get() + " " + this.commissionAmount);
        dialog.totalLabel.setText("= " + TextKey.PVP_TOTAL.get() + " " + this.totalAmount);
        dialog.agreeButton.setVisible(true);
        // Reveals the agree button and relabels it with this amount, then links it to a
        // confirmation tied to this option.
        dialog.agreeButton.updateText(TextKey.PVP_AGREE.get() + " (" + pointsText + " " + TextKey.PVP_PTS.get() + ")");
        dialog.agreeButton.addPressAction(new ConfirmExchangeAction(this));
    }
}
