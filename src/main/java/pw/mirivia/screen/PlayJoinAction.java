/*
 * Runs the play join: clears the other join flags and the join target, copies the name, password
 * and clan password fields into settings, turns off auto join, then asks the HUD to show the
 * server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class PlayJoinAction implements Runnable {
    private PlayAction action;

    PlayJoinAction(PlayAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        // Resets the battle, tournament, replay, private and friend join flags so none of them
        // stays set from an earlier join.
        PetriGame.getSettings().setBattleJoin(false);
        PetriGame.getSettings().setTournamentJoin(false);
        PetriGame.getSettings().setReplayJoin(false);
        PetriGame.getSettings().setPrivateJoin(false);
        PetriGame.getSettings().setFriendJoin(false);
        PetriGame.getSettings().clearJoinTarget();

        PetriGame.getSettings().setNick(action.screen.nameField.getText());
        PetriGame.getSettings().setPassword(action.screen.passwordField.getText());

        PetriGame.getSettings().setAutoJoin(false);

        // Trimmed and stored per server id; RoomScreen prefills the clan field from the same key.
        PetriGame.getSettings().setClanPassword(action.screen.server.getServerId(), action.screen.clanPasswordField.getText().trim());
        // Passes false here, where the spectate join passes true for the same server.
        PetriGame.getHud().showServer(action.screen.server, false);
    }
}
