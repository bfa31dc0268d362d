/*
 * Dialog callback for the isNonEmptyLk case in SendPlayerActionTask; shows the HUD server view for
 * that task's server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowThirdTask implements Runnable
{
    private SendPlayerActionTask parent;

    ShowThirdTask(SendPlayerActionTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.listener);
    }
}
