/*
 * Rebuilds the servers panel from a reversed copy of the session's opponent list, one row for each
 * room with a positive id value. Each row has a level badge, a name, a state text and one button:
 * state-8 rooms get a call button, or a cancel button when they are the lobby's pending match, and
 * all other rooms get the egg icon. For state-8 rooms other than the skin-test room, the state
 * text also becomes a link that offers to move to the named server.
 */
package pw.mirivia.screen;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.utils.Array;
import java.util.Iterator;
import pw.mirivia.assets.FontStyle;
import pw.mirivia.assets.TextKey;
import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;
import pw.mirivia.network.PvpRoomInfo;
import pw.mirivia.ui.ShadowLabel;
import pw.mirivia.ui.TextLabel;
import pw.mirivia.ui.TextureActor;

final class OutgoingCallsRefresher implements Runnable {
    final PvpLobbyScreen screen;

    OutgoingCallsRefresher(PvpLobbyScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        Table table = this.screen.serverPanel.getContent();
        table.clear();
        // Only the stake button's text is reset here; the incoming panel handles the find-match
        // button.
        this.screen.findStakeButton.updateText(TextKey.PVP_FIND_NEW_MATCH_STAKE.get());
        Array rooms = new Array(PetriGame.getAssets().getSession().getOpponentList());
        // Reverses a copy of the client's array, so the order the client itself holds is left
        // as it is. The rows then appear in the same reversed order on every refresh.
        rooms.reverse();

        for (Iterator iterator = rooms.iterator(); iterator.hasNext(); ) {
            PvpRoomInfo room = (PvpRoomInfo) iterator.next();
            // Unlike the incoming panel, this skips both zero and negative id values.
            if (room.getDonidValue() <= 0) {
                continue;
            }

            Color nameColor = room.equals(this.screen.pendingMatch) ? Color.RED : Color.BLACK;
            // Badge sizing and its right pad match the incoming panel: level 42 gives width 20 and
            // a pad of (30 - 20) / 2 = 5.
            String level = String.valueOf(room.getLevel());
            ShadowLabel levelLabel = new ShadowLabel(level, FontStyle.GAME, 13.0F, Color.BLACK, level.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
            levelLabel.setColor(Color.YELLOW);
            levelLabel.disableShadow();
            if (level.length() > 2) {
                levelLabel.setSize(28.0F, 14.0F);
            } else if (level.length() > 1) {
                levelLabel.setSize(20.0F, 14.0F);
            } else {
                levelLabel.setSize(14.0F, 14.0F);
            }

            table.padRight((30.0F - levelLabel.getWidth()) / 2.0F).add(levelLabel).padRight((30.0F - levelLabel.getWidth()) / 2.0F);
            // Uses the avatar text when it is non-empty, otherwise the key with the id value in
            // brackets, so key "abc" with id 42 gives "abc (42)".
            String nameText = room.getAvatar() != null && room.getAvatar().length() > 0 ? room.getAvatar() : room.getKey() + " (" + String.valueOf(room.getDonidValue()) + ")";
            TextLabel nameTextLabel = new TextLabel(nameText, FontStyle.GAME, 20.0F, nameColor);
            nameTextLabel.setWidth(240.0F);
            table.add(nameTextLabel);
            String stateText = room.getStateText();
            // State-8 rooms show their rating instead: "clanhouse12" becomes "@CH:12", and the
            // exact rating "clanhouseskintest" is shown as "Testing skins".
            if (room.getEloState() == 8) {
                stateText = "@" + room.getRating();
                stateText = stateText.replace("clanhouse", "CH:");
                if (room.getRating().equals("clanhouseskintest")) {
                    stateText = "Testing skins";
                }
            }

            TextLabel stateLabel = new TextLabel(stateText, FontStyle.GAME, 20.0F, room.getColor());
            stateLabel.setWidth(250.0F);
            table.add(stateLabel);
            TextureActor callButton = new TextureActor(TextureAsset.PVP_CALL.getRegion());
            callButton.setSize(24.0F, 24.0F);
            callButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
            TextureActor eggButton = new TextureActor(TextureAsset.EASTER_EGG.getRegion());
            eggButton.setSize(24.0F, 24.0F);
            TextureActor cancelButton = new TextureActor(TextureAsset.DONATE_CLOSE_BUTTON.getRegion());
            cancelButton.setSize(24.0F, 24.0F);
            // The pending match is compared by id value here, while the name colour above uses
            // equals.
            if (room.getEloState() == 8) {
                if (this.screen.pendingMatch == null || this.screen.pendingMatch.getDonidValue() != room.getDonidValue()) {
                    table.add(callButton).padRight(6.0F);
                } else {
                    table.add(cancelButton).padRight(6.0F);
                }
            } else {
                table.add(eggButton).padRight(6.0F);
            }

            cancelButton.addListener(new CallHoverListener(this, cancelButton));
            cancelButton.addListener(new CancelRequestClickListener(this, room));
            callButton.addListener(new CallButtonColorListener(this, callButton));
            callButton.addListener(new FreePvpClickListener(this, room));
            if (room.getEloState() == 8 && !room.getRating().equals("clanhouseskintest")) {
                // The label starts in the room's colour; after the first hover ends it stays blue
                // until the panel is rebuilt.
                stateLabel.addListener(new LabelHoverColorListener(this, stateLabel));
                stateLabel.addListener(new GoToServerClickListener(this, room));
            }

            table.row().padTop(7.0F);
        }

        table.padBottom(5.0F);
    }
}
