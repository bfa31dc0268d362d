/*
 * Click listener that CashbackDialog attaches to its content panel; clicked is empty, so a click
 * on the panel runs no dialog code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackPanelListener extends ClickListener {
    private CashbackDialog dialog;

    CashbackPanelListener(CashbackDialog cashbackDialog) {
        this.dialog = cashbackDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
