package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.config.GameServer;

/**
 * Sends the player's name, choosing the route from the clear flag and the five step settings.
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
        } else if (!PetriGame.getSettings().isFirstStep()
            && !PetriGame.getSettings().isSecondStep()
            && !PetriGame.getSettings().isThirdStep()
            && !PetriGame.getSettings().isFourthStep()
            && !PetriGame.getSettings().isFifthStep()) {
            // With no step set, the name is sent once with no callback and no server info shown.
            PetriGame.getWorld().showError(name);
        }

        // The step checks are independent, so several set steps send the name once each and show
        // server info once each.
        if (PetriGame.getSettings().isFirstStep()) {
            PetriGame.getWorld().showDialog(name, new ShowFirstTask(this));
        }
        if (PetriGame.getSettings().isSecondStep()) {
            PetriGame.getWorld().showDialog(name, new ShowSecondTask(this));
        }
        if (PetriGame.getSettings().isThirdStep()) {
            PetriGame.getWorld().showDialog(name, new ShowThirdTask(this));
        }
        if (PetriGame.getSettings().isFourthStep()) {
            PetriGame.getWorld().showDialog(name, new ShowFourthTask(this));
        }
        if (PetriGame.getSettings().isFifthStep()) {
            PetriGame.getWorld().showDialog(name, new ShowFifthTask(this));
        }
    }
}
