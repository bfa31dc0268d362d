/*
 * Timer task that clears the world's banned flag; BanDialog's body-text constructor schedules it
 * 500 ms after the dialog is built.
 */
package pw.mirivia.ui.menu;

import java.util.TimerTask;

import pw.mirivia.core.PetriGame;

final class ClearBanFlagTask extends TimerTask {
    private BanDialog owner;

    ClearBanFlagTask(BanDialog dialog) {
        super();
        this.owner = dialog;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().banned = false;
    }
}
