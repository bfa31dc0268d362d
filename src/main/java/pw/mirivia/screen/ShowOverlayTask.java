/*
 * Started by PvpStartTask two seconds after a PVP restart; turns the HUD's spectating mode off.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

final class ShowOverlayTask implements Runnable
{
    private PvpStartTask parent;

    ShowOverlayTask(PvpStartTask parent)
    {
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        PetriGame.getHud().setSpectating(false);
    }
}
