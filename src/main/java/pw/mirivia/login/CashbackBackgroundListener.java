/*
 * Click listener that CashbackDialog attaches to its title bar; its clicked body is empty, so
 * clicking the title bar triggers no dialog action.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackBackgroundListener extends ClickListener {
    private CashbackDialog dialog;

    CashbackBackgroundListener(CashbackDialog cashbackDialog) {
        this.dialog = cashbackDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
