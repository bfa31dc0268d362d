package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.Skin2;

/**
 * HD skins are deselected on press and all others selected; the choice is made by the HD flag
 * alone.
 */
final class ToggleSkinTask implements Runnable 
{
	ToggleSkinTask(ClanPurchaseMenu parent, Skin2 skin)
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
	
	private Skin2 item;
	
	private ClanPurchaseMenu page;
}
