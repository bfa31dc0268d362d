package pw.mirivia.network;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Skin2;
import pw.mirivia.net.remote.SkinCache;

/**
 * Render-thread task that stores the owner's texture under the nick skin's id.
 */
final class NickSkinRefreshB implements Runnable {
	private Skin2 nickSkin;
	private BuyClanSkinResponse owner;

	NickSkinRefreshB(BuyClanSkinResponse owner, Skin2 skin) {
		this.owner = owner;
		nickSkin = skin;
	}

	@Override
	public final void run() {
		TextureRegion reg = SkinCache.toRegion(owner.texture);

		PetriGame.getSaveStore().saveSkin(nickSkin.getSkinId(), reg);
	}
}
