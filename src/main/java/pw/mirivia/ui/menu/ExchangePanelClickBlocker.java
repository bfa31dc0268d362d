/*
 * Attached to the exchange dialog's panel; its empty clicked means clicks on the panel background
 * do nothing, leaving only the buttons to act.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExchangePanelClickBlocker extends ClickListener {
    private PvpExchangeDialog dialog;

    ExchangePanelClickBlocker(PvpExchangeDialog o) {
        dialog = o;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // DEAD END
    }
}
