/*
 * Background step of the skin reload: creates a holder for the image, attaches
 * TextureReadyCallback as its listener, then asks the dialog to load image bytes into it.
 */
package pw.mirivia.donate;

import pw.mirivia.core.ValueHolder;

final class TextureLoadTask implements Runnable
{
    final SkinReloadTask reloadTask;

    TextureLoadTask(SkinReloadTask reloadTask)
    {
        this.reloadTask = reloadTask;
    }

    @Override
    public void run()
    {
        ValueHolder image = new ValueHolder();
        image.setListener(new TextureReadyCallback(this, image));
        reloadTask.dialog.loadImageBytes(image);
    }
}
