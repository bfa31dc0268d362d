/*
 * Press action of the preview's clockwise button: shows a rotation progress message, then posts
 * RotateClockwiseFinishTask through Tasks.postToRender to turn the texture and hide the message.
 */
package pw.mirivia.login;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class RotateClockwiseAction implements Runnable {

    final TexturePreviewPanel preview;

    RotateClockwiseAction(TexturePreviewPanel preview) {
        this.preview = preview;
    }

    public final void run() {
        PetriGame.getWorld().showProgress(TextKey.ROTATION.get());
        Tasks.postToRender(new RotateClockwiseFinishTask(this));
    }
}
