/*
 * Click listener tied to a SkinTestDialog; its clicked body is empty, so a click runs no dialog
 * code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PassiveClickListener extends ClickListener {
    private SkinTestDialog window;

    PassiveClickListener(SkinTestDialog skinTestDialog) {
        this.window = skinTestDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
