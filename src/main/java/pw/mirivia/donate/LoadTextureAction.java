/*
 * Listener that runs when the image holder is filled: it shows the texture dialog for a loaded
 * Texture and then ends the progress indicator.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;

final class LoadTextureAction implements Runnable {
    final CreateSkinTask task;
    private ValueHolder pixmapData;

    LoadTextureAction(CreateSkinTask task, ValueHolder imageData) {
        this.task = task;
        this.pixmapData = imageData;
    }

    @Override
    public final void run() {
        // A null value skips the dialog, but progress is hidden in both cases. A non-null value
        // must be a Texture.
        if (this.pixmapData.getValue() != null) {
            PetriGame.getWorld().showTextureDialog((Texture) this.pixmapData.getValue(), new TextureLoadCallback(this));
        }

        PetriGame.getWorld().hideProgress();
    }
}
