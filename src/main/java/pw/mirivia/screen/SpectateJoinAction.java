package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.entity.PlayerCell;

/**
 * Same steps as PlayJoinAction; only the last joinServer argument differs, true here for the
 * spectate button, and the menus' nick is set here, where no own cell brings it.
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
        PlayerCell.setName2(PetriGame.getSettings().getNickname());
        PetriGame.getSettings().setPassword(action.screen.passwordField.getText());

        PetriGame.getSettings().setAutoJoin(false);

        PetriGame.getSettings().setClanPassword(action.screen.server.getServerId(), action.screen.clanPasswordField.getText().trim());
        PetriGame.getHud().showServer(action.screen.server, true);
    }
}
