/*
 * Fixed set of nick tags, each tied to the label that ClanRegistry.loadTags matches against
 * incoming map keys to choose a tag.
 */
package pw.mirivia.skins;

public enum ClanTag {
	VIOLET("violetarray"), 
	GOLD("goldarray"), 
	GREEN("greenarray"), 
	SILVER("silverarray"), 
	TIKTOK("tiktokarray"), 
	YOUTUBE("youtubearray"), 
	TWITCH("twitcharray"), 
	INSTAGRAM("instagramarray");
	
	private String label;
	
	private ClanTag(String label) {
		this.label = label;
	}
	
	public final String getLabel() {
		return this.label;
	}
}
