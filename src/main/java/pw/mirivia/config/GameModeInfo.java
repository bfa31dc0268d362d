/*
 * Holds one game mode's id, display name and description, and picks its menu icon. Identity rests
 * on id alone: equals and hashCode ignore name and description, so two entries with the same id
 * are equal even when their text differs. The description starts empty and is filled later by
 * setDescription, which GameModesParser calls when mode descriptions arrive. setDescription turns
 * a small subset of HTML into newlines and libGDX color markup. getIcon maps the id to a
 * TextureAsset region and falls back to a generic region for ids it does not list.
 */
package pw.mirivia.config;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import pw.mirivia.assets.TextureAsset;
import pw.mirivia.core.PetriGame;

public final class GameModeInfo {
	private String id;
	private String name;
	private String description;

	public GameModeInfo(String id, String name) {
		this.id = id;
		this.name = name;
		// Empty rather than null, so getDescription returns "" until setDescription runs.
		this.description = "";
	}

	public final String getId() {
		return this.id;
	}

	public final String getName() {
		return this.name;
	}

	public final String getDescription() {
		return this.description;
	}

	public final void setDescription(String description) {
		// First, every <br>, <br/> or <br /> tag in any letter case becomes a newline. Then each
		// span whose style is exactly color:...; inside matching quotes is replaced by its inner
		// text wrapped in [RED]...[], whatever color it named. Example: <span
		// style="color:#0f0;">Go</span> becomes [RED]Go[]. The span pattern is case-sensitive, and
		// its . does not match newlines, so a span that contained a <br> is left as it is. A null
		// argument throws NullPointerException.
		this.description = description.replaceAll("(?i)<br */?>", "\n").replaceAll("<span\\s+[^>]*style=(['\"])color:(.*?);\\1[^>]*>(.*?)</span>", "[RED]$3[]");
	}

	/**
	 * Compares the id case-sensitively against fixed strings; any other id, such as one the list
	 * lacks, gets MODE_NEW. A null id throws NullPointerException.
	 */
	public final TextureRegion getIcon() {
		if (this.id.equals("PVP"))
			return TextureAsset.MODE_PVP.getRegion();
		if (this.id.equals("FFA"))
			return TextureAsset.MODE_FFA.getRegion();
		if (this.id.equals("FASTFOOD"))
			return TextureAsset.MODE_FASTFOOD_FFA.getRegion();
		if (this.id.equals("HARDCORE"))
			return TextureAsset.MODE_HARDCORE_FFA.getRegion();
		if (this.id.equals("MEGASPLIT"))
			return TextureAsset.MODE_MEGA_SPLIT.getRegion();
		if (this.id.equals("MEGASPLIT5K"))
			return TextureAsset.MODE_MEGA_SPLIT_5K.getRegion();
		if (this.id.equals("DUAL"))
			return TextureAsset.MODE_DUAL.getRegion();
		if (this.id.equals("TEAM"))
			return TextureAsset.MODE_TEAM.getRegion();
		if (this.id.equals("CRAZYSPLIT"))
			return TextureAsset.MODE_CRAZY_SPLIT.getRegion();
		if (this.id.equals("EXPERIMENTAL"))
			return TextureAsset.MODE_EXPERIMENTAL.getRegion();
		if (this.id.equals("HARDCOREEXP"))
			return TextureAsset.MODE_HARDCORE_EXP.getRegion();
		if (this.id.equals("ARENA"))
			return TextureAsset.MODE_ARENA.getRegion();
		if (this.id.equals("FATBOY-ARENA"))
			return TextureAsset.MODE_FATBOYB_ARENA.getRegion();
		if (this.id.equals("SNAKERDISH"))
			return TextureAsset.MODE_SNAKERDISH.getRegion();
		if (this.id.equals("CRAZY-FFA"))
			return TextureAsset.MODE_CRAZY_FFA.getRegion();
		if (this.id.equals("ONESHOT"))
			return TextureAsset.MODE_ONE_SHOT.getRegion();
		if (this.id.equals("DEATHMATCH"))
			return TextureAsset.MODE_DEATHMATCH.getRegion();
		if (this.id.equals("SPACE"))
			return TextureAsset.MODE_SPACE_INVADERS.getRegion();
		if (this.id.equals("ZOMBIE-FFA"))
			return TextureAsset.MODE_ZOMBIE.getRegion();
		if (this.id.equals("VIRUSWARSFFA"))
			return TextureAsset.MODE_VIRUS_WARS.getRegion();
		if (this.id.equals("KRAKEN"))
			return TextureAsset.MODE_KRAKEN.getRegion();
		if (this.id.equals("BLACKHOLE"))
			return TextureAsset.MODE_BLACK_HOLE.getRegion();
		if (this.id.equals("EATFORSPEED"))
			return TextureAsset.MODE_EATFORSPEED.getRegion();
		if (this.id.equals("CLANHOUSE"))
			return TextureAsset.MODE_CLANHOUSE.getRegion();
		// SPECIAL shows MODE_Q only when the Q icon setting is on and the special icon is not
		// forced; otherwise it shows MODE_SPECIAL.
		if (this.id.equals("SPECIAL"))
			if (!PetriGame.getSettings().isSpecialIconForced() && PetriGame.getSettings().isQIconEnabled())
				return TextureAsset.MODE_Q.getRegion();
			else
				return TextureAsset.MODE_SPECIAL.getRegion();
		if (this.id.equals("BATTLEROYALE"))
			return TextureAsset.MODE_BATTLEROYALE.getRegion();
		if (this.id.equals("TEAMBASEDEFEND"))
			return TextureAsset.MODE_TEAMBASEDEFEND.getRegion();
		if (this.id.equals("OVERLIMIT"))
			return TextureAsset.MODE_OVERLIMIT.getRegion();
		if (this.id.equals("EGGHUNT"))
			return TextureAsset.MODE_EGGHUNT.getRegion();
		return TextureAsset.MODE_NEW.getRegion();
	}

	@Override
	public final int hashCode() {
		int prime = 31;
		int result = 1;
		// Only id feeds the hash, matching equals; a null id hashes to 31.
		result = prime * result + (id == null ? 0 : id.hashCode());
		return result;
	}

	@Override
	public final boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		GameModeInfo other = (GameModeInfo) obj;
		if (id == null) {
			if (other.id != null)
				return false;
		} else if (!id.equals(other.id))
			return false;
		return true;
	}

	@Override
	public final String toString() {
		return "GameMode [id=" + id + ", name=" + name + ", description="
				+ description + "]";
	}
}
