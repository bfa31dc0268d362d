package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.core.PetriGame;

/**
 * Takes the user's own room out of the ready state by stopping the search.
 */
final class CloseReadyClickListener extends ClickListener {
    private IncomingCallsRefresher owner;

    CloseReadyClickListener(IncomingCallsRefresher client) {
        super();
        owner = client;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        // Only button 0 acts, and false leaves the touch unclaimed. The stats refresh comes after
        // cancelSearch, so it follows that request.
        if (button == 0) {
            PetriGame.getAssets().getSession().cancelSearch();
            owner.screen.refreshLobbyStats();
        }

        return false;
    }
}
