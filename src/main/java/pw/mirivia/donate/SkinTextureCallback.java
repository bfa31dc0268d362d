package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.login.RegionCallback;
import pw.mirivia.net.remote.SkinCache;

/**
 * Crops the loaded region into the dialog's HD texture, builds the skin row from it, and rebuilds
 * the dialog.
 */
final class SkinTextureCallback implements RegionCallback
{
    private TextureReadyCallback callback;

    SkinTextureCallback(TextureReadyCallback callback)
    {
        this.callback = callback;
    }

    @Override
    public void onRegionLoaded(TextureRegion region)
    {
        // The dialog is reached through the loading callback chain that started the reload.
        SkinDialog dialog = callback.loadTask.reloadTask.dialog;
        try
        {
            // If cropping throws, dialog.texture keeps its old value; any exception in this block
            // only logs and shows a message.
            dialog.texture = SkinCache.cropLarge(region.getTexture().getTextureData().consumePixmap(),
                    region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
            dialog.skinButton = SkinDialog.createOptionButton(SkinCache.toRegion(dialog.texture),
                    TextKey.SKIN_HD_TITLE_SHORT.get(), DonateBaseScreen.tintBlue);
            // The rebuild keeps the new skin row because initUi only creates one when it is null.
            dialog.initUi();
        }
        catch (Exception ex)
        {
            Gdx.app.error("SkinDialog", "failed to load pixmap", ex);
            PetriGame.getWorld().showMessage(TextKey.FAILED_TO_LOAD_PIXMAP.get());
        }
        finally
        {
            // Runs on success and on failure alike, so the texture dialog and the progress
            // indicator never stay open.
            PetriGame.getWorld().hideTextureDialog();
            PetriGame.getWorld().hideProgress();
        }
    }
}
