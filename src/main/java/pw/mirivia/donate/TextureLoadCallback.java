/*
 * Turns the region chosen in the texture dialog into a saved test skin, then rebuilds the test
 * skins screen to show it.
 */
package pw.mirivia.donate;

import static pw.mirivia.assets.TextKey.FAILED_TO_LOAD_PIXMAP;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.login.RegionCallback;

final class TextureLoadCallback implements RegionCallback {
    private LoadTextureAction action;

    TextureLoadCallback(LoadTextureAction action) {
        this.action = action;
    }

    @Override
    public final void onRegionLoaded(TextureRegion region) {
        try {
            // Crops the chosen rectangle out of the region's pixmap into a new texture on the test
            // skins screen.
            this.action.task.chooser.screen.skinTexture = SkinCache.cropLarge(region.getTexture().getTextureData().consumePixmap(), region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
            // The id is the current time in seconds, which TestSkinsScreen turns back into an age;
            // two saves within the same second share one id.
            int testId = (int) (System.currentTimeMillis() / 1000);
            TextureRegion imageRegion = SkinCache.toRegion(this.action.task.chooser.screen.skinTexture);

            PetriGame.getSaveStore().saveTestSkin(testId, imageRegion);

            PetriGame.getSettings().addTestSkin(String.valueOf(testId));
            // Rebuilding the screen adds the new row.
            this.action.task.chooser.screen.initUi();
        } catch(Exception ex) {
            Gdx.app.error("SkinPurchasingScreen", "failed to load pixmap", ex);
            PetriGame.getWorld().showError(FAILED_TO_LOAD_PIXMAP.get());
        } finally {
            // Runs on success and failure alike, so the dialog and progress indicator are closed
            // either way.
            PetriGame.getWorld().hideTextureDialog();
            PetriGame.getWorld().hideProgress();
        }
    }
}
