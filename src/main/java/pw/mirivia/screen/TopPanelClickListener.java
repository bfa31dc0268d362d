package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;

/**
 * A click on the PvP top panel gives its list the scroll focus, so the mouse wheel scrolls that list.
 */
final class TopPanelClickListener extends ClickListener {
    private PvpLobbyScreen lobby;

    TopPanelClickListener(PvpLobbyScreen lobby) {
        this.lobby = lobby;
    }

    @Override
    public final void clicked(InputEvent event, float x, float y) {
        // Each panel has its own listener of this shape, and the last one clicked holds the scroll
        // focus.
        this.lobby.stage.setScrollFocus(this.lobby.topPanel.getScrollPane());
    }
}
