/*
 * Blocks its thread, sleeping one second per check, until the HUD chat text is null, then hands
 * off to PvpStartTask through Tasks.postToRender.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;

final class WaitThenRunTask implements Runnable
{
    /** The game screen. */
    final GameScreen owner;

    WaitThenRunTask(GameScreen owner)
    {
        this.owner = owner;
    }

    @Override
    public final void run()
    {
        while (owner.hud.getChat().getText() != null) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
        }
        Tasks.postToRender(new PvpStartTask(this));
    }
}
