package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;
import pw.mirivia.entity.PlayerCell;

/**
 * Starts PVP only when the player has no cells and the owner is not a spectator.
 */
final class PvpStartTask implements Runnable
{
    private WaitThenRunTask waiter;

    PvpStartTask(WaitThenRunTask waiter)
    {
        this.waiter = waiter;
    }

    @Override
    public final void run()
    {
        if (PlayerCell.isEmpty() && !waiter.owner.isSpectator()) {
            PetriGame.getWorld().showOnlinePanel();
            // The world reset runs as a later render task.
            Tasks.postToRender(new ResetGameTask(this));
            // Only the mode with the id "PVP" shows the HUD, two seconds later.
            if (waiter.owner.gameInfo.getMode().getId().equals("PVP")) {
                Tasks.startThreadAfter(2000, new ShowOverlayTask(this));
            }
        }
    }
}
