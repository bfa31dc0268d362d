/*
 * Second step of a counter-clockwise turn: rotates the preview texture by 90 degrees, then hides
 * the progress message that RotateCounterClockwiseAction showed.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class RotateCounterClockwiseFinishTask implements Runnable {

    private RotateCounterClockwiseAction owner;

    RotateCounterClockwiseFinishTask(RotateCounterClockwiseAction owner) {
        this.owner = owner;
    }

    public final void run() {
        TexturePreviewPanel.rotate(owner.preview, false);
        PetriGame.getWorld().hideProgress();
    }
}
