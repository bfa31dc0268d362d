package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * Attached to every MessageOverlay so that a click on it is consumed instead of reaching what lies
 * underneath.
 */
final class OverlayClickListener extends ClickListener {
    private MessageOverlay overlay;

    OverlayClickListener(MessageOverlay overlay) {
        this.overlay = overlay;
    }

    // swallows clicks so they do not reach actors behind the overlay
    @Override
    public final void clicked(InputEvent event, float x, float y) {
    }
}
