/*
 * Runs when the for-points button is pressed. It reveals the stakes label, gives that button a
 * blue texture, and adds stake buttons to the dialog's panel. Each stake button is enabled only
 * when both players' balances cover its amount. When both balances exceed 100, a row of three
 * larger amounts is added as well.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.graphics.Color;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;

final class StakeOptionsTask implements Runnable {
    final PvpStakeDialog dialog;
    private TextLabel stakeLabel;
    private ShadowLabel stakeButton;

    StakeOptionsTask(PvpStakeDialog dialog, TextLabel stakeLabel, ShadowLabel stakeButton) {
        this.dialog = dialog;
        this.stakeLabel = stakeLabel;
        this.stakeButton = stakeButton;
    }

    @Override
    public final void run() {
        stakeLabel.setVisible(true);
        stakeButton.setRegion(TextureAsset.AVERAGE_BLUE_BUTTON.getRegion());
        stakeButton.setHeight(60);
        // There are seven fixed amounts; x = 35 + i*77 places the 60-wide buttons 17 apart, from x
        // 35 to x 497.
        String[] choices = {"1", "5", "10", "15", "25", "50", "75"};
        for (int i = 0; i < 7; i++) {
            int gold = 35 + i * (60 + 17);
            final String choice = choices[i];
            final ShadowLabel minusButton = new ShadowLabel(choice, FontStyle.MENU, 24, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), gold, 180);
            minusButton.setSize(60, 60);
            dialog.panel.addActor(minusButton);
            // Balances are parsed from the dialog's text; a value that is not a whole number makes
            // parseInt throw NumberFormatException.
            int playerPts = Integer.parseInt(String.valueOf(dialog.myGold));
            int opponentPts = Integer.parseInt(String.valueOf(dialog.opponentGold));
            // Example: with balances 10 and 20, the 1, 5 and 10 buttons get a SelectAmountTask,
            // while 15 and above turn gray and get no action.
            if (Integer.parseInt(choice) <= playerPts && Integer.parseInt(choice) <= opponentPts) {
                minusButton.addPressAction(new SelectAmountTask(this, choice));
            } else {
                minusButton.setRegion(TextureAsset.BACK_GRAY_BUTTON.getRegion());
            }
            // when both sides have more than 100, offer 100, the midpoint and the smaller balance
            if (playerPts > 100 && opponentPts > 100) {
                int maxDonid = playerPts;
                if (opponentPts < maxDonid) {
                    maxDonid = opponentPts;
                }
                // Example: balances 300 and 200 give maxDonid 200, step 50 and middle 150, so the
                // buttons read 100, 150 and 200; integer division rounds an odd gap down.
                int step = (maxDonid - 100) / 2;
                int middle = 100 + step;
                String[] amounts = {"100", String.valueOf(middle), String.valueOf(maxDonid)};
                for (int j = 0; j < 3; j++) {
                    // x = 135 + j*120 places the 80-wide buttons at 135, 255 and 375, 40 apart.
                    int offset = 135 + j * (80 + 40);
                    final String amount = amounts[j];
                    ShadowLabel amountButton = new ShadowLabel(amount, FontStyle.MENU, 24, Color.WHITE, TextureAsset.BACK_BUTTON.getRegion(), offset, 110);
                    amountButton.setSize(80, 60);
                    amountButton.refreshLayout();
                    dialog.panel.addActor(amountButton);
                    amountButton.addPressAction(new SelectExtraTask(this, amount));
                }
            }
        }
    }
}
