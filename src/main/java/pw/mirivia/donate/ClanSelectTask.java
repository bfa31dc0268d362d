/*
 * Press action for a clan row in ClanPurchaseMenu: when run, it asks the game HUD to show the clan
 * it was created with.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Clan;

final class ClanSelectTask implements Runnable 
{
	ClanSelectTask(ClanPurchaseMenu parent, Clan clan)
	{
		this.page = parent;
		this.clan = clan;
	}
	
	@Override
	public final void run() 
	{
		PetriGame.getHud().showClan(this.clan);
	}
	
	private Clan clan;
	
	private ClanPurchaseMenu page;
}
