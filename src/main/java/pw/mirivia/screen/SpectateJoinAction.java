package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Same steps as PlayJoinAction; only the last joinServer argument differs, true here for the
 * spectate button.
 */
final class SpectateJoinAction implements Runnable {
    private SpectateAction action;

    SpectateJoinAction(SpectateAction action) {
        this.action = action;
    }

    @Override
    public void run() {
        PetriGame.getSettings().setBattleJoin(false);
        PetriGame.getSettings().setTournamentJoin(false);
        PetriGame.getSettings().setReplayJoin(false);
        PetriGame.getSettings().setPrivateJoin(false);
        PetriGame.getSettings().setFriendJoin(false);
        PetriGame.getSettings().clearJoinTarget();

        PetriGame.getSettings().setNick(action.screen.nameField.getText());
        PetriGame.getSettings().setPassword(action.screen.passwordField.getText());

        PetriGame.getSettings().setAutoJoin(false);

        PetriGame.getSettings().setClanPassword(action.screen.server.getServerId(), action.screen.clanPasswordField.getText().trim());
        PetriGame.getHud().showServer(action.screen.server, true);
    }
}
