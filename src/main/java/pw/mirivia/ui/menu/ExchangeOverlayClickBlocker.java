/*
 * Attached to the exchange dialog's dimmed full-screen backdrop; its empty clicked means a click
 * there closes nothing and triggers no action.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ExchangeOverlayClickBlocker extends ClickListener {
    private PvpExchangeDialog dialog;

    ExchangeOverlayClickBlocker(PvpExchangeDialog o) {
        dialog = o;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // DEAD END
    }
}
