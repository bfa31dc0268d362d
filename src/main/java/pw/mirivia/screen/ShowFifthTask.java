/*
 * Dialog callback for the isAccountBanned case in SendPlayerActionTask; shows the HUD server view
 * for that task's server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowFifthTask implements Runnable
{
    private SendPlayerActionTask parent;

    ShowFifthTask(SendPlayerActionTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().showServer(parent.listener);
    }
}
