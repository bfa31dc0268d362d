package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

/**
 * The dropdown arrow defers the nick reset to the nick task queue instead of doing it during the
 * click.
 */
final class NickFieldClickListener extends ClickListener {
    final MainMenu menu;
    NickFieldClickListener(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        Tasks.postToRender(new ResetNickAction2(this));
    }
}
