package pw.mirivia.chat;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

import pw.mirivia.core.PetriGame;

/**
 * A click on the goldenrod percentage bar shows the three values the server gave it in a level hint.
 */
final class SaveGameListener
extends ClickListener {
    private GameHud owner;

    SaveGameListener(GameHud owner) {
        this.owner = owner;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The three values are read when the click happens, so the hint shows whatever the server
        // sent last.
        PetriGame.getWorld().showSliderPanel(owner.mass, owner.maxMass, owner.team1Mass);
    }
}
