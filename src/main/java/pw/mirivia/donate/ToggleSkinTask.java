/*
 * Press action for a nick skin row: HD skins open the HUD's skin details view, and every other
 * skin opens the skin options view.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;

final class ToggleSkinTask implements Runnable 
{
	ToggleSkinTask(ClanPurchaseMenu parent, NickSkin skin)
	{
		this.page = parent;
		this.item = skin;
	}
	
	@Override
	public final void run() 
	{
		if (this.item.isHdSkin())
		{
			PetriGame.getHud().showSkinDetails(this.item);
		}
		else
		{
			PetriGame.getHud().showSkinOptions(this.item);
		}
	}
	
	private NickSkin item;
	
	private ClanPurchaseMenu page;
}
