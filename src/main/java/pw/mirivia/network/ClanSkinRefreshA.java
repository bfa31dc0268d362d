/*
 * Render-thread task that turns the owning handler's texture into a region through SkinCache and
 * saves it in the save store under the clan skin's id. The texture is read when the task runs, not
 * when it is built.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;
import pw.mirivia.net.remote.SkinCache;

final class ClanSkinRefreshA implements Runnable {
	private Clan clanSkin;
	private BuyResponseHandler owner;

	ClanSkinRefreshA(BuyResponseHandler owner, Clan skin) {
		this.owner = owner;
		clanSkin = skin;
	}

	@Override
	public final void run() {
		TextureRegion reg = SkinCache.toRegion(owner.texture);

		PetriGame.getSaveStore().saveSkin(clanSkin.getSkinId(), reg);
	}
}
