/*
 * Clan record holding an id, a name prefix, skin and background ids, an optional password and
 * flags for transparent skin and verification. Its setters are package-private, so ClanRegistry
 * fills them in from loaded data while other code only reads.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.core.PetriGame;

public final class Clan extends IdentifiedEntity {

	/**
	 * Placeholder clan with id 0 and no prefix, skin or password.
	 */
	public static final Clan EMPTY = new Clan(0);
	private String clanPrefix;
	private int skinId;
	private int backgroundId;
	private String password;
	private boolean transparentSkin;
	private boolean verified;

	protected Clan(int id) {
		super(id);
	}

	public Clan(String clanPrefix, int id, int skinId, String password,
			int backgroundId, boolean transparentSkin) {
		super(id);
		this.clanPrefix = clanPrefix;
		this.skinId = skinId;
		this.password = password;
		this.backgroundId = backgroundId;
		this.transparentSkin = transparentSkin;
	}

	public final String getClanPrefix() {
		return clanPrefix;
	}

	protected final void setClanPrefix(String prefix) {
		this.clanPrefix = prefix;
	}

	public final int getSkinId() {
		return skinId;
	}

	protected final void setSkinId(int skinId) {
		this.skinId = skinId;
	}

	/**
	 * Skin ids of zero or below mean the clan has no skin.
	 */
	public final boolean hasSkin() {
		if (this.skinId > 0) {
			return true;
		}
		return false;
	}

	public final String getPassword() {
		return password;
	}

	/**
	 * Access is granted when the clan is verified or has a non-empty password. An unverified clan
	 * with a null or "" password is denied.
	 */
	public final boolean hasAccess() {
		if (!this.verified && !(this.password != null && this.password.length() > 0)) {
			return false;
		}
		return true;
	}

	protected final void markVerified() {
		this.verified = true;
	}

	public final boolean isTransparentSkin() {
		return transparentSkin;
	}

	protected final void enableTransparentSkin() {
		this.transparentSkin = true;
	}

	/**
	 * Resolves the skin through the game's save store on every call instead of caching it.
	 */
	public final TextureRegion getSkinRegion() {
		return PetriGame.getSaveStore().getSkinById(skinId,true);
	}

	@Override
	public final String toString() {
		return "Clan [id=" + id + ", clanPrefix=" + clanPrefix + ", password=" + password
				+ ", skinId=" + skinId + ", backgroundId=" + backgroundId
				+ ", transparentSkin=" + transparentSkin + "]";
	}
}
