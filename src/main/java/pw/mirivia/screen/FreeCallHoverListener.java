/*
 * Gives hover feedback on a row's free-call texture. Entering sets its tint to full alpha and
 * leaving sets alpha to 0.5. RGB stays white, so only the transparency changes.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.ui.TextureActor;

/**
 * The half-transparent free call button turns opaque while hovered and goes back to half
 * transparency when the pointer leaves.
 */
final class FreeCallHoverListener extends ClickListener {
    private IncomingCallsRefresher owner;
    private TextureActor button;

    FreeCallHoverListener(IncomingCallsRefresher client, TextureActor textureActor) {
        super();
        owner = client;
        button = textureActor;
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
        // Calling super first keeps ClickListener's own enter and exit tracking, including isOver,
        // in step before the tint is changed.
        super.enter(event, x, y, pointer, fromActor);
        button.setColor(1.0F, 1.0F, 1.0F, 1.0F);
    }

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
        super.exit(event, x, y, pointer, toActor);
        button.setColor(1.0F, 1.0F, 1.0F, 0.5F);
    }
}
