/*
 * Idle action for a clan row's icon in ClanPurchaseMenu. Each run copies the clan's current skin
 * region onto the icon, so the icon follows whatever region the clan reports.
 */
package pw.mirivia.donate;

import pw.mirivia.skins.Clan;
import pw.mirivia.ui.TextureActor;

final class ClanIconRefreshTask implements Runnable 
{
	ClanIconRefreshTask(ClanPurchaseMenu parent, TextureActor icon, Clan clan)
	{
		this.page = parent;
		this.icon = icon;
		this.clan = clan;
	}
	
	@Override
	public final void run() 
	{
		this.icon.setRegion(this.clan.getSkinRegion());
	}
	
	private Clan clan;
	
	private TextureActor icon;
	
	private ClanPurchaseMenu page;
}
