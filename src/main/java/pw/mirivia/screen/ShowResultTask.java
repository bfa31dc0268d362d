/*
 * Callback of the dialog SendCompleteTask opens; shows the HUD server view for the
 * SendPlayerActionTask's server, two parents up.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowResultTask implements Runnable
{
    private SendCompleteTask parent;

    ShowResultTask(SendCompleteTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.parent.listener);
    }
}
