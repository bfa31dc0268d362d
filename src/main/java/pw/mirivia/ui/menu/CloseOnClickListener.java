package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Closes the popup when clicked. */
final class CloseOnClickListener extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;

    /**
     * Creates close handler.
     * @param popup owning popup
     */
    CloseOnClickListener(ColorPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Any click on this actor closes the popup without choosing a color.
        popup.remove();
    }
}
