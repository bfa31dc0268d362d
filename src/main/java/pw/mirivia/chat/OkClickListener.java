/*
 * Opens an alert built from the owning GameHud's popup title, body and button text when a press on
 * the attached actor is released.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class OkClickListener
extends ClickListener {
    private GameHud owner;

    OkClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming the press makes touchUp arrive. Because ClickListener's bounds check is
        // replaced, releasing outside the actor still opens the alert.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        PetriGame.getWorld().showAlertDefault(owner.popupTitle, owner.popupBody, owner.popupButton);
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {}

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {}
}
