package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/** Ignores clicks. */
final class ColorPopupTitleClickBlocker extends ClickListener {
    /** Owning popup. */
    private ColorPopup popup;

    /**
     * Creates click blocker.
     * @param popup owning popup
     */
    ColorPopupTitleClickBlocker(ColorPopup popup) {
        // ClickListener's touchDown returns true, so a tap on the title is marked handled on this
        // actor and goes nowhere else.
        this.popup = popup;
    }

    /**
     * Empty handler: takes the click so it has no other effect.
     */
    @Override
    public final void clicked(InputEvent event, float x, float y) {}
}
