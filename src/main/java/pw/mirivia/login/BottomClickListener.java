/*
 * Click listener that SkinTestDialog attaches to the bottom frame of its window, built with the
 * dialog that owns that frame.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BottomClickListener extends ClickListener {

    private SkinTestDialog dialog;

    BottomClickListener(SkinTestDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
