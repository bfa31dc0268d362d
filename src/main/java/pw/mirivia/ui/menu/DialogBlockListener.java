/*
 * Click listener that StakeDialog attaches to its panel. Its clicked body is empty, so a click on
 * the panel triggers no action.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class DialogBlockListener extends ClickListener {
    private StakeDialog dialog;

    DialogBlockListener(StakeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
