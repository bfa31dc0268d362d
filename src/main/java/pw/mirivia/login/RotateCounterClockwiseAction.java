/*
 * Press action of the preview's counter-clockwise button: shows a rotation progress message, then
 * posts RotateCounterClockwiseFinishTask through Tasks.postToRender to turn the texture and hide
 * it.
 */
package pw.mirivia.login;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class RotateCounterClockwiseAction implements Runnable {

    final TexturePreviewPanel preview;

    RotateCounterClockwiseAction(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    public final void run() {
        PetriGame.getWorld().showProgress(TextKey.ROTATION.get());
        Tasks.postToRender(new RotateCounterClockwiseFinishTask(this));
    }
}
