package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

/**
 * A click on the green percentage bar shows the three values the server gave it in an info dialog.
 */
final class LoadGameListener
extends ClickListener {
    private GameHud owner;

    LoadGameListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The three values are read when the click happens, so the dialog shows whatever the
        // server sent last.
        PetriGame.getWorld().showStatus(owner.team1MaxMass, owner.team2Mass, owner.team2MaxMass);
    }
}
