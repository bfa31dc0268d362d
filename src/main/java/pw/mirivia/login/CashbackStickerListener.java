/*
 * Click listener that CashbackDialog attaches to its frame actor; the clicked body is empty, so a
 * click there performs no action.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class CashbackStickerListener extends ClickListener {
    private CashbackDialog dialog;

    CashbackStickerListener(CashbackDialog cashbackDialog) {
        this.dialog = cashbackDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
