/*
 * Rebuilds the online-players panel from the session's player list on each run, one table row per
 * listed room. A row holds a level badge, the name, the uid next to a coin icon, the clan next to
 * a strength icon, a state text and one action button. The button depends on the room's state, the
 * local user's id and the screen's pendingMatch, which is shared state that FreePvpConfirmTask
 * sets. The screen's find-match button is also restyled here: it is reset at the start of each run
 * and highlighted when an opponent is ready.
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

final class IncomingCallsRefresher implements Runnable {
    final PvpLobbyScreen screen;

    IncomingCallsRefresher(PvpLobbyScreen screen) {
        super();
        this.screen = screen;
    }

    @Override
    public final void run() {
        Table table = this.screen.onlinePanel.getContent();
        table.clear();
        Array rooms = PetriGame.getAssets().getSession().getPlayerList();
        // Reset on every run: only a row for a ready opponent switches the button to the ready
        // text and yellow tint below, so without this the highlight would outlive the opponent.
        this.screen.findMatchButton.updateText(TextKey.PVP_FIND_NEW_MATCH.get());
        this.screen.findMatchButton.setTint(Color.WHITE);
        Iterator iterator = rooms.iterator();

        while (iterator.hasNext()) {
            PvpRoomInfo room = (PvpRoomInfo) iterator.next();
            // A room is listed only when its id value is nonzero and its EloState is none of 0, 8
            // and 9; the outgoing panel gives state-8 rooms from its own list a server link
            // instead.
            if (room.getDonidValue() != 0 && room.getEloState() != 0 &&
                    room.getEloState() != 9 && room.getEloState() != 8) {
                Color nameColor = Color.BLACK;
                if (room.equals(this.screen.pendingMatch)) {
                    nameColor = Color.RED;
                }

                // This goldenrod check comes after the red pending-match colour, so it wins when
                // both apply.
                if (room.getEloState() == 3 && room.getTag().equals(PetriGame.getSettings().getUserId())) {
                    nameColor = Color.GOLDENROD;
                }

                // Badge size follows the level's digit count: level 7 uses CIR1 at width 14, 42
                // uses CIR2 at width 20, and 100 or more uses CIR2 at width 28; a minus sign
                // counts as a digit.
                String level = String.valueOf(room.getLevel());
                ShadowLabel levelLabel = new ShadowLabel(level, FontStyle.GAME, 13.0F, Color.BLACK,
                        level.length() > 1 ? TextureAsset.CIR2.getRegion() : TextureAsset.CIR1.getRegion());
                levelLabel.setColor(Color.YELLOW);
                levelLabel.disableShadow();
                if (level.length() > 2) {
                    levelLabel.setSize(28.0F, 14.0F);
                } else if (level.length() > 1) {
                    levelLabel.setSize(20.0F, 14.0F);
                } else {
                    levelLabel.setSize(14.0F, 14.0F);
                }

                // The cell's right pad is half of what the badge leaves of a 30-unit slot: width
                // 14 gives 8, 20 gives 5, 28 gives 1.
                table.padRight((30.0F - levelLabel.getWidth()) / 2.0F).add(levelLabel).padRight((30.0F - levelLabel.getWidth()) / 2.0F);
                // a fallback name is built here, but the label always shows the display name
                if (room.getAvatar() == null || room.getAvatar().length() <= 0) {
                    new StringBuilder().append(room.getKey()).append(" (").append(String.valueOf(room.getDonidValue())).append(")");
                }
                String nameText = room.getDisplayName();
                TextLabel nameLabel = new TextLabel(nameText, FontStyle.GAME, 20.0F, nameColor);
                nameLabel.setWidth(185.0F);
                table.add(nameLabel);
                TextureActor icon = new TextureActor(TextureAsset.DONATE_COIN4.getRegion());
                icon.setSize(20.0F, 20.0F);
                table.add(icon).padRight(6.0F);
                TextLabel valueLabel = new TextLabel(String.valueOf(room.getUid()), FontStyle.GAME, 20.0F, nameColor);
                valueLabel.setWidth(50.0F);
                table.add(valueLabel);
                icon = new TextureActor(TextureAsset.PVP_STREN.getRegion());
                icon.setSize(16.0F, 16.0F);
                table.add(icon).padRight(6.0F);
                valueLabel = new TextLabel(room.getClan(), FontStyle.GAME, 20.0F, nameColor);
                valueLabel.setWidth(75.0F);
                table.add(valueLabel);
                // State text and colour start from the room and are overridden in order: the
                // calling-you text if the room's tag is the user's id, then the you-called text if
                // the room matches the pending match by id value; the later check wins when both
                // hold.
                String stateText = room.getStateText();
                Color stateColor = room.getColor();
                if (room.getTag().equals(PetriGame.getSettings().getUserId())) {
                    stateText = TextKey.PVP_CALLING_YOU.get();
                    stateColor = Color.GOLDENROD;
                }

                if (this.screen.pendingMatch != null && this.screen.pendingMatch.getDonidValue() == room.getDonidValue()) {
                    stateText = TextKey.PVP_YOU_CALLED.get();
                    stateColor = Color.GOLDENROD;
                }

                // For state 5 the text is rebuilt from the room's base state text plus its Donid,
                // so a Donid of 50 appends ": 50"; this replaces any calling-you or you-called
                // text but keeps a goldenrod colour set above.
                String baseStateText = room.getStateText();
                if (room.getEloState() == 5) {
                    stateText = baseStateText + ": " + room.getDonid();
                }

                TextLabel stateLabel = new TextLabel(stateText, FontStyle.GAME, 20.0F, stateColor);
                stateLabel.setWidth(140.0F);
                table.add(stateLabel);
                // All nine candidate buttons are built for every row, but the branches below add
                // exactly one of them to the table.
                TextureActor eggButton = new TextureActor(TextureAsset.EASTER_EGG.getRegion());
                eggButton.setSize(24.0F, 24.0F);
                TextureActor gotCalledButton = new TextureActor(TextureAsset.PVP_YOU_GOT_CALLED.getRegion());
                gotCalledButton.setSize(24.0F, 24.0F);
                TextureActor cancelButton = new TextureActor(TextureAsset.DONATE_CLOSE_BUTTON.getRegion());
                cancelButton.setSize(24.0F, 24.0F);
                TextureActor closeReadyButton = new TextureActor(TextureAsset.DONATE_CLOSE_BUTTON.getRegion());
                closeReadyButton.setSize(24.0F, 24.0F);
                TextureActor closeStakeButton = new TextureActor(TextureAsset.DONATE_CLOSE_BUTTON.getRegion());
                closeStakeButton.setSize(24.0F, 24.0F);
                TextureActor stakeCallButton = new TextureActor(TextureAsset.PVP_CALL.getRegion());
                stakeCallButton.setSize(24.0F, 24.0F);
                TextureActor stakeTooHighButton = new TextureActor(TextureAsset.PVP_CALL.getRegion());
                stakeTooHighButton.setSize(24.0F, 24.0F);
                TextureActor readyCallButton = new TextureActor(TextureAsset.PVP_CALL.getRegion());
                readyCallButton.setSize(24.0F, 24.0F);
                TextureActor freeCallButton = new TextureActor(TextureAsset.PVP_CALL.getRegion());
                freeCallButton.setSize(24.0F, 24.0F);
                freeCallButton.setColor(1.0F, 1.0F, 1.0F, 0.5F);
                // Rooms whose id value differs from the user's id are other players; the outer
                // else branches handle the user's own room, with a close button for states 2 and
                // 5, cancel while any call is pending, and otherwise the egg icon.
                if (!PetriGame.getSettings().getUserId().equals(String.valueOf(room.getDonidValue()))) {
                    if (room.getTag().equals(PetriGame.getSettings().getUserId())) {
                        table.add(gotCalledButton).padRight(6.0F);
                    } else if (this.screen.pendingMatch != null && this.screen.pendingMatch.getDonidValue() == room.getDonidValue()) {
                        table.add(cancelButton).padRight(6.0F);
                    } else {
                        // The balance is turned into an int through its text form; parseInt throws
                        // NumberFormatException if that text is not a plain integer, which stops
                        // the rest of the refresh.
                        int balance = Integer.parseInt(String.valueOf(PetriGame.getAssets().getSession().getBalance()));
                        if (room.getEloState() == 5) {
                            // Example: a balance of 100 against a Donid of 150 shows the too-high
                            // button, while a balance of 150 or more shows the stake call button.
                            if (balance >= room.getDonid()) {
                                table.add(stakeCallButton).padRight(6.0F);
                            } else {
                                table.add(stakeTooHighButton).padRight(6.0F);
                            }
                        } else if (room.getEloState() == 2) {
                            table.add(readyCallButton).padRight(6.0F);
                            // Any ready opponent switches the find-match button to the ready text
                            // in yellow, and it stays that way for this run even if later rows are
                            // not ready.
                            this.screen.findMatchButton.updateText(TextKey.PVP_FIND_NEW_MATCH_OPP_READY.get());
                            this.screen.findMatchButton.setTint(Color.YELLOW);
                        } else {
                            table.add(freeCallButton).padRight(6.0F);
                        }
                    }
                } else if (room.getEloState() == 2) {
                    table.add(closeReadyButton).padRight(6.0F);
                } else if (room.getEloState() == 5) {
                    table.add(closeStakeButton).padRight(6.0F);
                } else if (this.screen.pendingMatch != null) {
                    table.add(cancelButton).padRight(6.0F);
                } else {
                    table.add(eggButton).padRight(6.0F);
                }

                // Listeners go on every candidate button, but only the placed one is on the stage
                // and can receive input; fresh actors are built on each run, so listeners never
                // pile up across refreshes.
                cancelButton.addListener(new CallCancelClickListener(this, room));
                stakeTooHighButton.addListener(new StakeTooHighClickListener(this, room));
                stakeCallButton.addListener(new StakeCallClickListener(this, room));
                readyCallButton.addListener(new ReadyCallClickListener(this, room));
                gotCalledButton.addListener(new AcceptCallClickListener(this, room));
                readyCallButton.addListener(new CloseButtonHoverListener(this, readyCallButton));
                closeStakeButton.addListener(new CloseButtonHoverListener(this, closeStakeButton));
                stakeTooHighButton.addListener(new CloseButtonHoverListener(this, stakeTooHighButton));
                stakeCallButton.addListener(new CloseButtonHoverListener(this, stakeCallButton));
                closeReadyButton.addListener(new CloseButtonHoverListener(this, closeReadyButton));
                gotCalledButton.addListener(new GotCalledHoverListener(this, gotCalledButton));
                cancelButton.addListener(new DismissButtonHoverListener(this, cancelButton));
                freeCallButton.addListener(new FreeCallHoverListener(this, freeCallButton));
                closeReadyButton.addListener(new CloseReadyClickListener(this));
                closeStakeButton.addListener(new CloseStakeClickListener(this));
                freeCallButton.addListener(new FreeCallClickListener(this, room));
                nameLabel.addListener(new PlayerNameClickListener(this, room));
                // row() ends the current row, and the 7-unit top pad is the default for the cells
                // of the row that follows.
                table.row().padTop(7.0F);
            }
        }

        table.padBottom(5.0F);
    }
}
