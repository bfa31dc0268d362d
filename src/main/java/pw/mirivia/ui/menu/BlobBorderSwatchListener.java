package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the blob border swatch opens the colour picker through the menu's pickBlobBorderColor.
 */
final class BlobBorderSwatchListener extends ClickListener {
    private SettingsMenu menu;

    BlobBorderSwatchListener(SettingsMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // clicked runs only when the release lands over the swatch; a press dragged off it is
        // dropped.
        menu.pickBlobBorderColor();
    }
}
