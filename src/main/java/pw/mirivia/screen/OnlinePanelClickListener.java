package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the online players panel gives its list the scroll focus, so the mouse wheel scrolls that list.
 */
final class OnlinePanelClickListener extends ClickListener {
    private PvpLobbyScreen lobby;

    OnlinePanelClickListener(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Focus moves on click, not hover, so the wheel keeps scrolling the last clicked list
        // until another panel is clicked.
        this.lobby.stage.setScrollFocus(this.lobby.onlinePanel.getScrollPane());
    }
}
