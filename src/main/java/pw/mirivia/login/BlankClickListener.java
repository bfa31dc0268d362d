/*
 * Click listener tied to a SkinTestDialog whose clicked handler has an empty body, so clicks on
 * its actor run no dialog code.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class BlankClickListener extends ClickListener {
    private SkinTestDialog window;

    BlankClickListener(SkinTestDialog skinTestDialog) {
        this.window = skinTestDialog;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
    }
}
