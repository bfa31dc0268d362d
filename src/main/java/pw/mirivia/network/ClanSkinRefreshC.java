/*
 * Posted by BuyClanSkinResponse when an existing clan entry is replaced. It converts the handler's
 * texture to a region through SkinCache and saves it under the clan skin's id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;
import pw.mirivia.net.remote.SkinCache;

final class ClanSkinRefreshC implements Runnable {
	private Clan clanSkin;
	private BuyClanSkinResponse owner;

	ClanSkinRefreshC(BuyClanSkinResponse owner, Clan skin) {
		this.owner = owner;
		clanSkin = skin;
	}

	@Override
	public final void run() {
		TextureRegion reg = SkinCache.toRegion(owner.texture);

		PetriGame.getSaveStore().saveSkin(clanSkin.getSkinId(), reg);
	}
}
