/*
 * Runnable built with a skin-test delete listener; when run, it only calls bringToFront on the
 * game world.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class DataRefreshRunnable implements Runnable {
    private SkinTestDeleteListener listener;

    DataRefreshRunnable(SkinTestDeleteListener skinTestDeleteListener) {
        this.listener = skinTestDeleteListener;
    }

    @Override
    public void run() {
        PetriGame.getWorld().bringToFront();
    }
}
