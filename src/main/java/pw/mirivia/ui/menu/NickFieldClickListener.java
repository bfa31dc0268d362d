package pw.mirivia.ui.menu;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

/**
 * The dropdown arrow opens the nick dropdown; when it closes, the nick field shows the nick picked in it.
 */
final class NickFieldClickListener extends ClickListener {
    final MainMenu menu;
    NickFieldClickListener(MainMenu menu) {
        this.menu = menu;
    }
    @Override
    public final void clicked(InputEvent event, float x, float y) {
        PetriGame.getWorld().showCursorPanel().setOnClose(new MainMenuResetNickAction(this));
    }
}
