/*
 * Dialog callback for the isLkOnly case in SendPlayerActionTask; shows the HUD server view for
 * that task's server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowSecondTask implements Runnable
{
    private SendPlayerActionTask parent;

    ShowSecondTask(SendPlayerActionTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.listener);
    }
}
