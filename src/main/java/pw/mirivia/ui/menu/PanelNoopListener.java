/*
 * Attached to the LevelHintDialog's frame panel; its clicked override does nothing, so this
 * listener adds no behaviour of its own.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class PanelNoopListener extends ClickListener {
    private LevelHintDialog owner;

    PanelNoopListener(LevelHintDialog ldm) {
        owner = ldm;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        // NOOP
    }
}
