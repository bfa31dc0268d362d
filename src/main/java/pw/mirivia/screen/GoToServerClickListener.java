/*
 * On a primary-button press on a state label, looks up the game server named by the room's rating
 * and asks whether to go there; GoToServerConfirmTask receives whatever server was found.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;
import pw.mirivia.config.GameServer;

final class GoToServerClickListener extends ClickListener {
    
    private OutgoingCallsRefresher owner;
    private PvpRoomInfo match;
    
    GoToServerClickListener(OutgoingCallsRefresher client, PvpRoomInfo match) {
        super();
        this.owner = client;
        this.match = match;
    }

    @Override
    public final boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
        if (button == 0) {
            if (PetriGame.getSettings().getUserId().equals(String.valueOf(match.getDonidValue()))) {
                return false;
            }
            
            // If findServer yields null, the confirm task returns without changing anything.
            GameServer gs = PetriGame.getItems().findServer(this.match.getRating());
            // For example, a rating of "clanhouse12" gives the dialog title "ClanHouse: 12".
            String title = match.getRating().replace("clanhouse", "ClanHouse: ");
            PetriGame.getWorld().showDialog(title, TextKey.PVP_GO_TO_SERVER_CONFIRM.get(), TextKey.YES.get(), TextKey.NO.get(),
                    new GoToServerConfirmTask(this, gs), new GoToServerDismissTask(this), null);
        }

        return false;
    }
}
