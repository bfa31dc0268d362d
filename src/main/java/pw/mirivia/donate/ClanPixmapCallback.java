/*
 * Last step of the profile dialog's image load, run with the region the texture dialog returns.
 * The region is cropped from its texture's pixmap into the dialog's skin texture, a blue-tinted
 * skin option button is built from it, and the UI is rebuilt. ProfileDialog is reached through the
 * parent chain ClanTextureLoadTask, ClanDataLoadTask and ClanLoadTask.
 */
package pw.mirivia.donate;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;
import pw.mirivia.net.remote.SkinCache;
import pw.mirivia.login.RegionCallback;

final class ClanPixmapCallback implements RegionCallback 
{

	ClanPixmapCallback(ClanTextureLoadTask parent)
	{
		this.parent = parent;
	}
	
	@Override
	public final void onRegionLoaded(TextureRegion pixmap) 
	{
		try
		{
			this.parent.parent.parent.screen.skinTexture = SkinCache.cropSquare(pixmap.getTexture().getTextureData().consumePixmap(), pixmap.getRegionX(), pixmap.getRegionY(), pixmap.getRegionWidth(), pixmap.getRegionHeight());
			this.parent.parent.parent.screen.skinRow = ProfileDialog.createOptionButton(SkinCache.toRegion(this.parent.parent.parent.screen.skinTexture), TextKey.SKIN_TITLE.getText(), DonateBaseScreen.tintBlue);
			this.parent.parent.parent.screen.initUi();
		}
		catch (Exception ex)
		{
			Gdx.app.error("ClanPurchasingScreen", "failed to load pixmap", ex);
			PetriGame.getWorld().showMessage(TextKey.FAILED_TO_LOAD_PIXMAP.getText());
		}
		finally
		{
			// This runs after success and after failure, so the texture dialog and the progress
			// indicator are closed either way.
			PetriGame.getWorld().hideTextureDialog();
			PetriGame.getWorld().hideProgress();
		}
	}
	
	private ClanTextureLoadTask parent;
}
