package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class ColorPopupFooterClickBlocker extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;

    /**
     * Creates click blocker.
     * @param popup owning popup
     */
    ColorPopupFooterClickBlocker(ColorPopup popup) {
        // ClickListener's touchDown returns true, so a tap on the footer is handled here, even
        // though the footer lies below the window's bounds.
        this.popup = popup;
    }

    /**
     * Empty handler that consumes the click.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
