/*
 * Click listener that TexturePreviewPanel attaches to its darkened full-screen backdrop, built
 * with the panel that owns that backdrop.
 */
package pw.mirivia.login;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class GlowClickListener extends ClickListener {

    private TexturePreviewPanel preview;

    GlowClickListener(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
