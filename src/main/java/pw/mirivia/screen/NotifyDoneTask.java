/*
 * Callback of SendStepTask's timed alert; shows the HUD server view for the DelayedSendTask's
 * server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class NotifyDoneTask implements Runnable
{
    private SendStepTask parent;

    NotifyDoneTask(SendStepTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.parent.listener);
    }
}
