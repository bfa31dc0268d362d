package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.TextureActor;

/**
 * Keeps the ready-call button locked while hovered and unlocks it when the pointer leaves.
 */
final class ReadyCallHoverListener extends ClickListener {
    private IncomingCallsRefresher owner;
    private TextureActor button;

    ReadyCallHoverListener(IncomingCallsRefresher client, TextureActor textureActor) {
        super();
        owner = client;
        button = textureActor;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        super.enter(event, x, y, pointer, fromActor);
        button.setLocked(true);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        button.setLocked(false);
    }
}
