package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the chat panel gives its list the scroll focus, so the mouse wheel scrolls that list.
 */
final class PlayerListClickListener extends ClickListener {
    private PvpLobbyScreen lobby;

    PlayerListClickListener(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // The focus stays on this list until another panel's click listener moves it, for example
        // to the top panel.
        this.lobby.stage.setScrollFocus(this.lobby.playerList.getScrollPane());
    }
}
