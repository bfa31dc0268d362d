/*
 * Posted when the clear flag is set; opens a world dialog with the name, whose callback
 * ShowResultTask shows the server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SendCompleteTask implements Runnable
{
    final SendPlayerActionTask parent;

    SendCompleteTask(SendPlayerActionTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getWorld().showDialog(parent.name, new ShowResultTask(this));
    }
}
