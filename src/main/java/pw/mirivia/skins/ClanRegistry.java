/*
 * Holds the lookup tables for player skins, clans, sticker sets, categories, subcategories and
 * nick tags. The package-private setters fill these tables and the public lookups read them.
 * Player entries are keyed by lowercased nick, and most player setters find the entry for each
 * nick or add a placeholder NickSkin with id 0 before setting one attribute, so separate data sets
 * layer onto the same entry. Clans live in an array that is searched linearly by prefix or skin
 * id. Player updates lock playersByName, clan updates lock clans, and group and category updates
 * lock their own maps.
 */
package pw.mirivia.skins;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.ObjectMap;
import com.badlogic.gdx.utils.ObjectMap.Entry;

import java.util.Iterator;

import pw.mirivia.core.SampleBuffer;

public final class ClanRegistry {

	/**
	 * Keyed by lowercased nick. The initial capacities here and below only presize the collections
	 * and do not cap them.
	 */
	private ObjectMap playersByName = new ObjectMap(25000);
	private boolean loaded;
	/**
	 * Searched linearly, so order matters: findClanByPrefix returns the first match, and addClan
	 * moves a replaced clan to the end.
	 */
	private Array clans = new Array(2500);
	private ObjectMap groups = new ObjectMap(1300);
	private ObjectMap categories = new ObjectMap(1100);
	private ObjectMap subcategories = new ObjectMap(15);
	/**
	 * Maps a lowercased nick to its ClanTag; loadTags rebuilds it wholesale.
	 */
	private ObjectMap tagsByName = new ObjectMap(7);

	public ClanRegistry() {
		this.playersByName.clear();
		this.loaded = false;
		this.clans.clear();
		this.groups.clear();
		this.categories.clear();
		this.subcategories.clear();
		// The field initializers have already built every collection, so the updater receives a
		// usable registry, and updateAll runs before the constructor returns.
		NickSkinUpdater updater = new NickSkinUpdater(this);
		updater.updateAll();
	}
	
	/**
	 * Replaces all players: each key is a player id and each value a nick, and every entry is
	 * flagged as having a password, which isMember checks. Because this clears the map, it must
	 * run before the apply, mark and featured methods, or their changes are discarded.
	 */
	final void setPlayers(ObjectMap skins) {
		synchronized (this.playersByName) {
			this.playersByName.clear();
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				NickSkin p = new NickSkin((Integer)entry.key, (String)entry.value);
				p.markHasPassword();
				this.addPlayer(p);
			}
		}
	}
	
	/**
	 * Keys are nicks in any case, looked up lowercased, and values become the default sticker set.
	 * An unknown nick gets a placeholder NickSkin with id 0, so the value is kept even when
	 * setPlayers did not list that nick.
	 */
	final void applyScores(ObjectMap skins) {
		synchronized (this.playersByName) {
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				NickSkin p = (NickSkin)this.playersByName.get(((String)entry.key).toLowerCase());
				if (p == null) {
					p = new NickSkin(0,(String)entry.key);
					this.addPlayer(p);
				}
				p.setDefaultStickerSet((Integer)entry.value);
			}
		}
	}
	
	/**
	 * Uses the same find-or-create pattern; here the value becomes the player's skin id.
	 */
	final void applyWins(ObjectMap skins) {
		synchronized (this.playersByName) {
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				NickSkin p = (NickSkin)this.playersByName.get(((String)entry.key).toLowerCase());
				if (p == null) {
					p = new NickSkin(0,(String)entry.key);
					this.addPlayer(p);
				}
				p.setSkinId((Integer)entry.value);
			}
		}
	}
	
	/**
	 * Same as applyWins, but every entry is also marked as an HD skin.
	 */
	final void applyWinsAndFinish(ObjectMap skins) {
		synchronized (this.playersByName) {
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				NickSkin p = (NickSkin)this.playersByName.get(((String)entry.key).toLowerCase());
				if (p == null) {
					p = new NickSkin(0,(String)entry.key);
					this.addPlayer(p);
				}
				p.setSkinId((Integer)entry.value);
				p.markHdSkin();
			}
		}
	}
	
	/**
	 * The three side maps are looked up with the nick as given, while the player map uses it
	 * lowercased. Missing entries fall back to no file, a frame speed of 10 and a max frame of 1.
	 */
	final void loadPlayerDetails(Array names, ObjectMap nameToSkin, ObjectMap nameToTimes, ObjectMap nameToFileName) {
		synchronized (this.playersByName) {
			for (int i = 0; i < names.size; ++i) {
				String nick = (String)names.get(i);
				NickSkin p = (NickSkin)this.playersByName.get(nick.toLowerCase());
				String file = (String)nameToSkin.get((Object)nick, (Object)null);
				int times = (Integer)nameToTimes.get((Object)nick, (Object)Integer.valueOf(10));
				int file2 = (Integer)nameToFileName.get((Object)nick, (Object)Integer.valueOf(1));
				if (p == null) {
					p = new NickSkin(0, nick);
					this.addPlayer(p);
				}
				// On iOS the file name gets a suffix, for example "pulse" becomes "pulse-opengl".
				if (SampleBuffer.isIos()) {
					file = String.valueOf(file) + "-opengl";
				}
				p.markAnimatedSkin();
				p.setAnimationFileName(file);
				p.setAnimationFramespeed(times);
				p.setAnimMaxframe(file2);
			} 
		}
	}
	
	/**
	 * Uses the same find-or-create pattern to mark each nick invisible. hidePlayers,
	 * unlockPlayers, addPlayerPoints and flagPlayers differ only in the attribute they set.
	 */
	final void activatePlayers(String[] nicks) {
		synchronized (this.playersByName) {
			String[] arr_string = nicks;
			int n = arr_string.length;
			for (int i = 0; i < n; ++i) {
				NickSkin p;
				String nick = arr_string[i];
				if ((p = (NickSkin)this.playersByName.get(nick.toLowerCase())) == null) {
					p = new NickSkin(0,nick);
					this.addPlayer(p);
				}
				p.markInvisibleNick();
			} 
		}
	}
	
	final void hidePlayers(String[] nicks) {
		synchronized (this.playersByName) {
			String[] arr_string = nicks;
			int n = arr_string.length;
			for (int i = 0; i < n; ++i) {
				NickSkin p;
				String nick = arr_string[i];
				if ((p = (NickSkin)this.playersByName.get(nick.toLowerCase())) == null) {
					p = new NickSkin(0,nick);
					this.addPlayer(p);
				}
				p.markTransparentSkin();
			} 
		}
	}
	
	final void unlockPlayers(String[] nicks) {
		synchronized (this.playersByName) {
			String[] arr_string = nicks;
			int n = arr_string.length;
			for (int i = 0; i < n; ++i) {
				NickSkin p;
				String nick = arr_string[i];
				if ((p = (NickSkin)this.playersByName.get(nick.toLowerCase())) == null) {
					p = new NickSkin(0,nick);
					this.addPlayer(p);
				}
				p.markRotatingSkin();
			} 
		}
	}
	
	/**
	 * Sets permission level 1. setFeaturedPlayers assigns level 2, and for a nick in both lists
	 * whichever runs later wins.
	 */
	final void addPlayerPoints(String[] nicks) {
		synchronized (this.playersByName) {
			String[] arr_string = nicks;
			int n = arr_string.length;
			for (int i = 0; i < n; ++i) {
				NickSkin p;
				String nick = arr_string[i];
				if ((p = (NickSkin)this.playersByName.get(nick.toLowerCase())) == null) {
					p = new NickSkin(0,nick);
					this.addPlayer(p);
				}
				p.setPermissionLevel(1);
			} 
		}
	}
	
	final void flagPlayers(Array nicks) {
		synchronized (this.playersByName) {
			Iterator iterator = nicks.iterator();
			while (iterator.hasNext()) {
				NickSkin p;
				String nick = (String)iterator.next();
				if ((p = (NickSkin)this.playersByName.get(nick.toLowerCase())) == null) {
					p = new NickSkin(0,nick);
					this.addPlayer(p);
				}
				p.markSquareSkin();
			} 
		}
	}
	
	/**
	 * Rebuilds the nick-to-tag map: each key is compared with every ClanTag label, and lists under
	 * unrecognised labels are skipped. A nick listed under several labels keeps the tag from the
	 * last one iterated.
	 */
	public final void loadTags(ObjectMap tags) {
		this.tagsByName.clear();
		Iterator<Entry> iterator = tags.entries().iterator();
		while (iterator.hasNext()) {
			Entry<String, Array<String>> entry = iterator.next();
			Array<String> nicks = entry.value;
			Iterator iterator2 = nicks.iterator();
			while (iterator2.hasNext()) {
				String nick = (String)iterator2.next();
				ClanTag tag = null;
				if (((String)entry.key).equals(ClanTag.VIOLET.getLabel())) {
					tag = ClanTag.VIOLET;
				} else if (((String)entry.key).equals(ClanTag.GOLD.getLabel())) {
					tag = ClanTag.GOLD;
				} else if (((String)entry.key).equals(ClanTag.GREEN.getLabel())) {
					tag = ClanTag.GREEN;
				} else if (((String)entry.key).equals(ClanTag.SILVER.getLabel())) {
					tag = ClanTag.SILVER;
				} else if (((String)entry.key).equals(ClanTag.TIKTOK.getLabel())) {
					tag = ClanTag.TIKTOK;
				} else if (((String)entry.key).equals(ClanTag.TWITCH.getLabel())) {
					tag = ClanTag.TWITCH;
				} else if (((String)entry.key).equals(ClanTag.YOUTUBE.getLabel())) {
					tag = ClanTag.YOUTUBE;
				} else if (((String)entry.key).equals(ClanTag.INSTAGRAM.getLabel())) {
					tag = ClanTag.INSTAGRAM;
				}
				if (tag == null) continue;
				this.tagsByName.put((Object)nick.toLowerCase(), (Object)tag);
			} 
		}
	}
	
	/**
	 * Only the first two nicks are used, so the array must hold at least two or the loop throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final void setFeaturedPlayers(String[] nicks) {
		synchronized (this.playersByName) {
			for (int i = 0; i < 2; ++i) {
				String nick = nicks[i];
				NickSkin p = (NickSkin)this.playersByName.get(nick.toLowerCase());
				if (p == null) {
					p = new NickSkin(0, nick);
					this.addPlayer(p);
				}
				p.setPermissionLevel(2);
			}
		}
		// This is the only place that sets the flag, so isLoaded reports true once featured
		// players have been applied.
		this.loaded = true;
	}
	
	/**
	 * Replaces all clans: each key is a clan id and each value a prefix. Every clan is marked
	 * verified, so hasAccess grants it regardless of password.
	 */
	final void setClans(ObjectMap skins) {
		synchronized (this.clans) {
			this.clans.clear();
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				Clan p = new Clan((Integer)entry.key);
				p.setClanPrefix((String)entry.value);
				p.markVerified();
				this.addClan(p);
			}
		}
	}
	
	/**
	 * Keys are prefixes matched case-insensitively against existing clans, and an unmatched prefix
	 * gets a new clan with id 0. Each entry scans the whole clan array, so cost grows with entries
	 * times clans.
	 */
	final void updateClans(ObjectMap skins) {
		synchronized (this.clans) {
			Iterator<Entry> iterator = skins.iterator();
			while (iterator.hasNext()) {
				Entry entry = iterator.next();
				Clan p = null;
				for (int i = 0; i < this.clans.size; ++i) {
					Clan x;
					if ((x = (Clan)this.clans.get(i)) == null) continue;
					if (!(((String)entry.key).equalsIgnoreCase(x.getClanPrefix()))) continue;
					p = x;
					break;
				}
				if (p == null) {
					p = new Clan(0);
					p.setClanPrefix((String)entry.key);
					this.addClan(p);
				}
				p.setSkinId((Integer)entry.value);
			}
		}
	}
	
	/**
	 * Marks the first clan with each skin id as transparent. An unmatched id adds a clan with id 0
	 * and no prefix; addClan cannot match a null prefix, so such clans are always appended and are
	 * found only through getClan.
	 */
	final void markClans(int[] arr_n) {
		synchronized (this.clans) {
			int[] arr_n2 = arr_n;
			int n = arr_n2.length;
			for (int i = 0; i < n; ++i) {
				int skinId = arr_n2[i];
				Clan p = null;
				for (int j = 0; j < this.clans.size; ++j) {
					Clan x;
					if ((x = (Clan)this.clans.get(j)) == null) continue;
					if (x.getSkinId() != skinId) continue;
					p = x;
					break;
				}
				if (p == null) {
					p = new Clan(0);
					p.setSkinId(skinId);
					this.addClan(p);
				}
				p.enableTransparentSkin();
			}
		}
	}
	
	/**
	 * Replaces all sticker sets: each key is a set id and each value an array of sticker ids. The
	 * sticker array always has 9 slots, so fewer ids leave trailing nulls and more than 9 throw
	 * ArrayIndexOutOfBoundsException.
	 */
	final void setGroups(ObjectMap groups) {
		synchronized (this.groups) {
			this.groups.clear();
			Iterator iterator = groups.iterator();
			while (iterator.hasNext()) {
				Entry entry = (Entry)iterator.next();
				StickerSet g = new StickerSet((Integer)entry.key);
				this.addGroup(g);
				Sticker[] s = new Sticker[9];
				for (int i = 0; i < ((Integer[])entry.value).length; ++i) {
					Sticker sticker = new Sticker(((Integer[])entry.value)[i]);
					s[i] = sticker;
				}
				g.setStickers(s);
			}
		}
	}
	
	/**
	 * Replaces the category map keyed by id; when an id repeats, the later category wins.
	 * setSubcategories works the same way on its own map.
	 */
	final void setCategories(Array newCategories) {
		synchronized (this.categories) {
			this.categories.clear();
			Iterator iterator = newCategories.iterator();
			while (iterator.hasNext()) {
				Category c = (Category)iterator.next();
				this.categories.put((Object)c.getCategoryId(), (Object)c);
			}
		}
	}
	
	final void setSubcategories(Array newCategories) {
		synchronized (this.subcategories) {
			this.subcategories.clear();
			Iterator iterator = newCategories.iterator();
			while (iterator.hasNext()) {
				Category c = (Category)iterator.next();
				this.subcategories.put((Object)c.getCategoryId(), (Object)c);
			}
		}
	}
	
	/**
	 * Copies title, price, privacy, tags and categories onto the stored set with the same id and
	 * leaves its stickers untouched. An unknown id gets a new set with no stickers assigned.
	 */
	final void mergeGroups(Array groups) {
		synchronized (this.groups) {
			Iterator iterator = groups.iterator();
			while (iterator.hasNext()) {
				StickerSet g2;
				StickerSet g = (StickerSet)iterator.next();
				if ((g2 = (StickerSet)this.groups.get((Object)g.getId())) == null) {
					g2 = new StickerSet(g.getId());
					this.addGroup(g2);
				}
				g2.setTitle(g.getTitle());
				g2.setPrice(g.getPrice());
				g2.setPrivateSet(g.isPrivateSet());
				g2.setTags(g.getTags());
				g2.setCategories(g.getCategories());
			}
		}
	}
	
	/**
	 * A player entry decides first: if one exists for the nick, clan prefixes are not consulted,
	 * even when that player has no password. Otherwise the first clan whose prefix begins the nick
	 * decides through hasAccess.
	 */
	public final boolean isMember(String nick) {
		NickSkin p;
		String nickX = nick.toLowerCase();
		Clan p2;
		if ((p = this.findSkin(nickX)) != null) {
			if (p.hasPasswordSet()) {
				return true;
			}
			return false;
		}
		if ((p2 = this.findClanByPrefix(nickX)) != null) {
			if (p2.hasAccess()) {
				return true;
			}
			return false;
		}
		return false;
	}
	
	public final boolean isLoaded() {
		return this.loaded;
	}
	
	/**
	 * Returns null for an empty nick; otherwise it does a case-insensitive lookup.
	 */
	public final NickSkin findSkin(String nick) {
		if (nick.length() > 0) {
			String nickX = nick.toLowerCase();
			return (NickSkin)this.playersByName.get((Object)nickX);
		}
		if (nick.length() == 0) {
			return null;
		}
		return null;
	}
	
	/**
	 * Replaces any player with the same nick, ignoring case, and returns the previous one or null.
	 */
	public final NickSkin addPlayer(NickSkin p) {
		return (NickSkin)this.playersByName.put((Object)p.getNick().toLowerCase(), (Object)p);
	}
	
	public final boolean hasClans() {
		if (this.clans.size > 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * Returns the first clan, in array order, whose prefix starts the lowercased nick; for example
	 * prefix "[AB]" matches "[ab]Bob". Clans with a null prefix are skipped, while an empty prefix
	 * matches every nick.
	 */
	public final Clan findClanByPrefix(String nick) {
		String nickX = nick.toLowerCase();
		for (int i = 0; i < this.clans.size; ++i) {
			Clan x;
			if ((x = (Clan)this.clans.get(i)) == null) continue;
			if (x.getClanPrefix() == null) continue;
			if (!(nickX.startsWith(x.getClanPrefix().toLowerCase()))) continue;
			return x;
		}
		return null;
	}
	
	/**
	 * Returns the first clan with this skin id, or null.
	 */
	public final Clan getClan(int skinId) {
		for (int i = 0; i < this.clans.size; ++i) {
			Clan x;
			if ((x = (Clan)this.clans.get(i)) == null) continue;
			if (x.getSkinId() != skinId) continue;
			return x;
		}
		return null;
	}
	
	/**
	 * A clan with the same prefix, ignoring case, is removed, the new one is appended at the end
	 * and the old one is returned. Otherwise the new clan is added and null is returned.
	 */
	public final Clan addClan(Clan newClan) {
		for (int i = 0; i < this.clans.size; ++i) {
			Clan x;
			if ((x = (Clan)this.clans.get(i)) == null) continue;
			if (x.getClanPrefix() == null) continue;
			if (!(x.getClanPrefix().equalsIgnoreCase(newClan.getClanPrefix()))) continue;
			this.clans.removeIndex(i);
			this.clans.add(newClan);
			return x;
		}
		this.clans.add(newClan);
		return null;
	}
	
	public final StickerSet getStickerSet(int groupId) {
		return (StickerSet)this.groups.get((Object)groupId);
	}
	
	/**
	 * Builds a new list on each call, holding the sets whose categories contain this category,
	 * sorted by ascending id. Category does not override equals, so only the same instance
	 * matches.
	 */
	public final Array<StickerSet> getGroupsInCategory(Category category) {
		Array list = new Array();
		Iterator iterator = this.groups.values().iterator();
		while (iterator.hasNext()) {
			StickerSet g;
			if (((g = (StickerSet)iterator.next()).getCategories() == null) || (!(g.getCategories().contains((Object)category)))) continue;
			list.add((Object)g);
		}
		list.sort(new IdComparator(this));
		return list;
	}
	
	private StickerSet addGroup(StickerSet newGroup) {
		return (StickerSet)this.groups.put((Object)newGroup.getId(), (Object)newGroup);
	}
	
	public final Category getCategory(int categoryId) {
		return (Category)this.categories.get((Object)categoryId);
	}
	
	public final Category getSubcategory(int categoryId) {
		return (Category)this.subcategories.get((Object)categoryId);
	}
	
	/**
	 * Returns the live map, so changes made by callers affect the registry.
	 */
	public final ObjectMap getSubcategories() {
		return this.subcategories;
	}
	
	public final ClanTag getTag(String nick) {
		return (ClanTag)this.tagsByName.get((Object)nick.toLowerCase());
	}
}
