/*
 * Click listener owned by a PvpStakeDialog whose clicked body is empty, so a click it receives
 * starts no action; the owner reference is only stored.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * No operation - kliknięcie w menu
 */
final class PvpStakeOverlayClickBlocker extends ClickListener {

    private PvpStakeDialog owner;

    PvpStakeOverlayClickBlocker(PvpStakeDialog owner) {
        this.owner = owner;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {

    }
}
