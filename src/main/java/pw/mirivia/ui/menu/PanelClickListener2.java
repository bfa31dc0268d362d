package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Empty click handler for the exchange panel. The stored dialog is not used.
 */
final class PanelClickListener2 extends ClickListener {
    private PvpExchangeDialog dialog;

    PanelClickListener2(PvpExchangeDialog o) {
        dialog = o;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // DEAD END
    }
}
