/*
 * Click listener that TexturePreviewPanel attaches to its centered panel, built with the preview
 * panel that owns that actor.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelClickListener extends ClickListener {

    private TexturePreviewPanel preview;

    PanelClickListener(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
