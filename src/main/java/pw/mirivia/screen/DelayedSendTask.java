/*
 * Carries alert text, a code and a server; running it queues a SendStepTask through
 * Tasks.postToRender, which shows the timed alert and then the server.
 */
package pw.mirivia.screen;

import pw.mirivia.core.Tasks;
import pw.mirivia.config.GameServer;

final class DelayedSendTask implements Runnable
{
    private GameScreen owner;
    final CharSequence text;
    final short code;
    final GameServer listener;

    DelayedSendTask(GameScreen owner, CharSequence text, short code, GameServer listener)
    {
        this.owner = owner;
        this.text = text;
        this.code = code;
        this.listener = listener;
    }

    @Override
    public final void run()
    {
        Tasks.postToRender(new SendStepTask(this));
    }
}
