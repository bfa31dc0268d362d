/*
 * Shows the DelayedSendTask's text and code through showAlertTimed, with NotifyDoneTask as the
 * callback that shows the server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class SendStepTask implements Runnable
{
    final DelayedSendTask parent;

    SendStepTask(DelayedSendTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getWorld().showAlertTimed(parent.text, parent.code, new NotifyDoneTask(this));
    }
}
