/*
 * Opens an alert built from the owning GameHud's cancel title, body and button text. The alert
 * opens whenever a press on the attached actor is released.
 */
package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

final class CancelClickListener
extends ClickListener {
    private GameHud owner;

    CancelClickListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Claiming every press makes scene2d deliver the matching touchUp. touchUp replaces
        // ClickListener's own bounds check, so the alert opens even if the pointer is released
        // outside the actor.
        return true;
    }

    @Override
    public final void touchUp(InputEvent event, float x, float y, int pointer, int button) {
        PetriGame.getWorld().showAlertDefault(owner.cancelTitle, owner.cancelBody, owner.cancelButton);
    }

    @Override
    public final void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {}

    @Override
    public final void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {}
}
