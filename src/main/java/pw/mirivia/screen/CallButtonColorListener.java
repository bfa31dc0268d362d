/*
 * Fades a button with the pointer: it turns fully opaque while hovered and drops back to half
 * alpha when the pointer leaves. Half alpha is also what the outgoing panel's call button is
 * created with, so the button looks dimmed until it is pointed at.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.TextureActor;

final class CallButtonColorListener extends ClickListener {
    private TextureActor button;
    private OutgoingCallsRefresher owner;
    
    CallButtonColorListener(OutgoingCallsRefresher ocr, TextureActor textureActor) {
        super();
        owner = ocr;
        button = textureActor;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // The super call keeps ClickListener's own hover tracking current.
        super.enter(event, x, y, pointer, fromActor);
        button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        button.setColor(1.0F, 1.0F, 1.0F, 0.5F);
    }
}
