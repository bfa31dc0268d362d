/*
 * Listens on the LevelHintDialog's dimmed full-screen backdrop; clicking it calls the world's
 * hideScore, as clicks on the title window and body do.
 */
package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

final class LevelHintCloseListener extends ClickListener {
    private LevelHintDialog owner;

    LevelHintCloseListener(LevelHintDialog ldm) {
        owner = ldm;
    }

    @Override
    public void clicked(InputEvent event, float x, float y) {
        PetriGame.getWorld().hideScore();
    }
}
