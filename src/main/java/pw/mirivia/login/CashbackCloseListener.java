/*
 * Closes the cashback dialog: CashbackDialog attaches it to the full-screen glow backdrop, so each
 * click on the backdrop calls remove() on the dialog.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackCloseListener extends ClickListener {
    private CashbackDialog dialog;

    CashbackCloseListener(CashbackDialog cashbackDialog) {
        this.dialog = cashbackDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        this.dialog.remove();
    }
}
