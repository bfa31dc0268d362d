/*
 * Refills the lobby chat panel with one black label per string in the session's chat log. Each
 * label is 40 px narrower than the panel, and rows are 10 px apart. PlayerListScrollTask is then
 * queued to scroll once the rows exist.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.ui.TextLabel;

import java.util.Iterator;

final class PlayerListBuilder  implements Runnable {
    /**
     * Read by PlayerListScrollTask to decide whether the scroll is applied at once.
     */
    final boolean updateScroll;
    final PvpLobbyScreen lobby;

    PlayerListBuilder(PvpLobbyScreen lobby, boolean updateScroll) {
        this.lobby = lobby;
        this.updateScroll = updateScroll;
    }

    @Override
    public final void run() {
        Table table = this.lobby.playerList.getContent();
        // Clearing first makes each run show exactly the current log, with no leftover rows.
        table.clear();
        Iterator names = PetriGame.getAssets().getSession().getChatLog().iterator();

        while(names.hasNext()) {
            String name = (String)names.next();
            TextLabel pointsLabel = new TextLabel(name, FontStyle.GAME, 20.0F, Color.BLACK);
            pointsLabel.setWidth(this.lobby.playerList.getWidth() - 40.0F);
            table.add(pointsLabel);
            table.row().padTop(10.0F);
        }

        table.padBottom(5.0F);
        Tasks.postToRender(new PlayerListScrollTask(this));
    }
}
