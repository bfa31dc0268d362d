/*
 * Last step of the reload chain: when the holder contains a texture, it opens the texture dialog
 * with that texture and a SkinTextureCallback.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.graphics.Texture;
import pw.mirivia.core.PetriGame;
import pw.mirivia.core.ValueHolder;

final class TextureReadyCallback implements Runnable
{
    private ValueHolder holder;
    final TextureLoadTask loadTask;

    TextureReadyCallback(TextureLoadTask loadTask, ValueHolder holder)
    {
        this.loadTask = loadTask;
        this.holder = holder;
    }

    @Override
    public void run()
    {
        if (holder.getValue() != null)
        {
            PetriGame.getWorld().showTextureDialog((Texture) holder.getValue(),
                    new SkinTextureCallback(this));
        }

        // Runs even when no image arrived, ending the progress display in both cases.
        PetriGame.getWorld().hideProgress();
    }
}
