/*
 * Press action of the skin button: shows the loading indicator, then loads the new image on a
 * separate thread through TextureLoadTask.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.core.Tasks;

final class SkinReloadTask implements Runnable
{
    final SkinDialog dialog;

    SkinReloadTask(SkinDialog dialog)
    {
        this.dialog = dialog;
    }

    @Override
    public void run()
    {
        PetriGame.getWorld().showLoading();
        Tasks.startThread(new TextureLoadTask(this));
    }
}
