package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Resets the world's progress overlay; posted to the render thread after the play-again panel is
 * shown, which has to stay.
 */
final class ResetGameTask implements Runnable
{
    private PvpStartTask parent;

    ResetGameTask(PvpStartTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getWorld().hideProgress();
    }
}
