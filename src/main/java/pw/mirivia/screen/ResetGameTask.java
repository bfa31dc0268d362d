package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Resets the world; posted to the render thread after PVP starts.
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
        PetriGame.getWorld().clearNonDialogs();
    }
}
