/*
 * Finds the avatar image for the current nickname, run from TextureActor.draw whenever the button
 * has no region. Logged-in players are matched first against their own skins by nick and then
 * against their own clans by prefix. After that the inventory skin lookup and clan-prefix lookup
 * are tried, and a miss sets pending.
 */
package pw.mirivia.ui;

import pw.mirivia.skins.Clan;
import pw.mirivia.skins.NickSkin;
import pw.mirivia.core.PetriGame;

final class AvatarRefresher implements Runnable {
	private AvatarButton owner;

	AvatarRefresher(AvatarButton owner) {
		this.owner = owner;
	}

	@Override
	public final void run() {
		// With the same nickname and a lookup already missed, skip the search so it is not
		// repeated on every draw.
		if(owner.cachedName.equals(PetriGame.getSettings().getNickname().toLowerCase()) && owner.pending)
			return;
		// Until the inventory is loaded and has clans, return before touching cachedName, so the
		// region stays null and the next draw retries.
		if(!(PetriGame.getInventory().isLoaded() && PetriGame.getInventory().hasClans()))
			return;
		owner.cachedName = PetriGame.getSettings().getNickname().toLowerCase();
		if (PetriGame.getProfile().isLoggedIn()) {
			// match against registered own skins first
			NickSkin ownSkin;
			for (int i = 0; i < PetriGame.getProfile().getClanList().size; i++) {
				ownSkin = PetriGame.getProfile().getClanList().get(i);
				if (ownSkin.getNick().equalsIgnoreCase(owner.cachedName) && ownSkin.getNick().toString().length() > 0) {
					final NickSkin cached = PetriGame.getInventory().findSkin(ownSkin.getNick());
					if (cached != null) {
						// Animated or square skins come from the inventory copy, and other skins
						// use the profile's own region. If the inventory has no entry, the region
						// is left as it was.
						if (cached.isAnimatedSkin() || cached.isSquareSkin()) {
							owner.setRegion(cached.getTextureRegion());
						} else {
							owner.setRegion(ownSkin.getTextureRegion());
						}
					}
					owner.showBlob = ownSkin.isTransparentSkin();
					owner.pending = false;
					return;
				}
			}
			// match against registered own clans
			Clan ownClan;
			for (int i = 0; i < PetriGame.getProfile().getStickerList().size; i++) {
				ownClan = PetriGame.getProfile().getStickerList().get(i);
				if (owner.cachedName.toLowerCase().startsWith(ownClan.getClanPrefix().toLowerCase())) {
					owner.setRegion(ownClan.getSkinRegion());
					owner.showBlob = ownClan.isTransparentSkin();
					owner.pending = false;
					return;
				}
			}
		}
		// fall back to the skin and clan inventories
		NickSkin skin = PetriGame.getInventory().findSkin(owner.cachedName);
		if (skin != null) {
			owner.setRegion(skin.getTextureRegion());
			owner.showBlob = skin.isTransparentSkin();
			owner.pending = false;
		} else {
			Clan clan = PetriGame.getInventory().findClanByPrefix(owner.cachedName);
			if (clan != null) {
				owner.setRegion(clan.getSkinRegion());
				owner.showBlob = clan.isTransparentSkin();
				owner.pending = false;
			} else {
				owner.pending = true;
			}
		}
	}
}
