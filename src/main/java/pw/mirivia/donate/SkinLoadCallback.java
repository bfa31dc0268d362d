/*
 * Receives the region the user picks in the texture dialog, crops it into the upgrade screen's HD
 * texture, builds the HD option button from it and rebuilds the screen. Any exception is logged
 * and shown as a load failure. In every case the texture dialog and progress indicator are hidden
 * afterwards.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import pw.mirivia.core.PetriGame;
import pw.mirivia.login.RegionCallback;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.assets.TextKey;

final class SkinLoadCallback implements RegionCallback {

	private SkinLoadTask task;

	SkinLoadCallback(SkinLoadTask task) {
		this.task = task;
	}


	@Override
	public void onRegionLoaded(TextureRegion region) {
		try {
			// The screen is reached through SkinLoadTask, UpgradeOpenTask and UpgradeClickTask in
			// turn.
			task.parent.task.screen.hdTexture = SkinCache.cropLarge(region.getTexture().getTextureData().consumePixmap(),
					region.getRegionX(), region.getRegionY(), region.getRegionWidth(), region.getRegionHeight());
			task.parent.task.screen.hdBox = SkinUpgradeScreen.createOptionButton(SkinCache.toRegion(task.parent.task.screen.hdTexture),
					TextKey.SKIN_HD_TITLE_SHORT.getText(), DonateBaseScreen.tintBlue);

            task.parent.task.screen.initUi();

		} catch (Exception ex) {
			Gdx.app.error("SkinUpgradeScreen", "failed to load pixmap", ex);

			PetriGame.getWorld().showMessage(TextKey.FAILED_TO_LOAD_PIXMAP.getText());

		} finally {
			PetriGame.getWorld().hideTextureDialog();
			PetriGame.getWorld().hideProgress();
		}
	}

}
