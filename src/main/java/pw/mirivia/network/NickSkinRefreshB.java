/*
 * Posted by BuyClanSkinResponse when a new nick skin is appended. It converts the handler's
 * texture to a region through SkinCache and saves it under the nick skin's id.
 */
package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.net.remote.SkinCache;

final class NickSkinRefreshB implements Runnable {
	private NickSkin nickSkin;
	private BuyClanSkinResponse owner;

	NickSkinRefreshB(BuyClanSkinResponse owner, NickSkin skin) {
		this.owner = owner;
		nickSkin = skin;
	}

	@Override
	public final void run() {
		TextureRegion reg = SkinCache.toRegion(owner.texture);

		PetriGame.getSaveStore().saveSkin(nickSkin.getSkinId(), reg);
	}
}
