package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.config.GameServer;

/**
 * Sends the player's name, choosing the route from the clear flag and the five refusal flags.
 */
final class SendPlayerActionTask implements Runnable
{
    private GameScreen owner;
    private boolean clearFirst;
    final CharSequence name;
    final GameServer listener;

    SendPlayerActionTask(GameScreen owner, boolean clearFirst, CharSequence name, GameServer listener)
    {
        this.owner = owner;
        this.clearFirst = clearFirst;
        this.name = name;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        // A clear request sets the world flag, defers the send to the render thread and skips
        // every step branch.
        if (clearFirst) {
            PetriGame.getWorld().banned = clearFirst;
            Tasks.postToRender(new SendCompleteTask(this));
            return;
        } else if (!PetriGame.getSettings().isWrongServerPassword()
            && !PetriGame.getSettings().isLkOnly()
            && !PetriGame.getSettings().isNonEmptyLk()
            && !PetriGame.getSettings().isTokenExpired()
            && !PetriGame.getSettings().isAccountBanned()) {
            // With no refusal flag set, the name is sent once with no callback and no server info shown.
            PetriGame.getWorld().showError(name);
        }

        // The refusal checks are independent, so several set flags send the name once each and show
        // server info once each.
        if (PetriGame.getSettings().isWrongServerPassword()) {
            PetriGame.getWorld().showDialog(name, new ShowFirstTask(this));
        }
        if (PetriGame.getSettings().isLkOnly()) {
            PetriGame.getWorld().showDialog(name, new ShowSecondTask(this));
        }
        if (PetriGame.getSettings().isNonEmptyLk()) {
            PetriGame.getWorld().showDialog(name, new ShowThirdTask(this));
        }
        if (PetriGame.getSettings().isTokenExpired()) {
            PetriGame.getWorld().showDialog(name, new ShowFourthTask(this));
        }
        if (PetriGame.getSettings().isAccountBanned()) {
            PetriGame.getWorld().showDialog(name, new ShowFifthTask(this));
        }
    }
}
