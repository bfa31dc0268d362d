/*
 * Forwards press and release to GameHud's move-button handlers for the owning HUD. The down
 * handler's result decides whether touchUp is delivered.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

final class ToggleTouchListener
extends ClickListener {
    private GameHud owner;

    ToggleTouchListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        return GameHud.onMoveButtonDown(owner);
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        GameHud.onMoveButtonUp(owner);
    }
}
