/*
 * Locks the given button while the pointer is over it and unlocks it when the pointer leaves; the
 * outgoing-call panel attaches it to each row's cancel button.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.TextureActor;

final class CallHoverListener extends ClickListener {
    private TextureActor button;
    private OutgoingCallsRefresher owner;
    
    CallHoverListener(OutgoingCallsRefresher ocr, TextureActor textureActor) {
        super();
        owner = ocr;
        button = textureActor;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Calling super first keeps ClickListener's record of whether the pointer is over the
        // actor in step with the lock.
        super.enter(event, x, y, pointer, fromActor);
        button.setLocked(true);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        button.setLocked(false);
    }
}
