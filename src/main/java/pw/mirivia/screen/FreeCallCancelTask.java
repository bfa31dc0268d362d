/*
 * FreeCallClickListener hands this to showAlertDialog. Running it only hides the alert dialog
 * again and sends nothing.
 */
package pw.mirivia.screen;

import pw.mirivia.core.PetriGame;

/**
 * Closes the stake offer without calling anyone.
 */
final class FreeCallCancelTask implements Runnable {

    private FreeCallClickListener owner;

    FreeCallCancelTask(FreeCallClickListener fccl) {
        super();
        owner = fccl;
    }

    @Override
    public final void run() {
        PetriGame.getWorld().hideAlertDialog();
    }
}
