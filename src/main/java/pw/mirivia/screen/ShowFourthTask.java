/*
 * Dialog callback for the isTokenExpired case in SendPlayerActionTask; shows the HUD server view
 * for that task's server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowFourthTask implements Runnable
{
    private SendPlayerActionTask parent;

    ShowFourthTask(SendPlayerActionTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.listener);
    }
}
