/*
 * Second step of a clockwise turn: rotates the preview texture by 90 degrees, then hides the
 * progress message that RotateClockwiseAction showed.
 */
package pw.mirivia.login;

import pw.mirivia.core.PetriGame;

final class RotateClockwiseFinishTask implements Runnable {

    private RotateClockwiseAction owner;

    RotateClockwiseFinishTask(RotateClockwiseAction owner) {
        this.owner = owner;
    }

    public final void run() {
        TexturePreviewPanel.rotate(owner.preview, true);
        PetriGame.getWorld().hideProgress();
    }
}
