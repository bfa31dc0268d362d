/*
 * Press action for a skin's upgrade button: when run, it asks the game HUD to show the preview of
 * the skin it was built with.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.NickSkin;

final class ClaimSkinTask implements Runnable 
{
	ClaimSkinTask(ClanPurchaseMenu parent, NickSkin skin)
	{
		this.page = parent;
		this.item = skin;
	}
	
	@Override
	public final void run() 
	{
		PetriGame.getHud().showSkinPreview(this.item);
	}
	
	private NickSkin item;
	
	private ClanPurchaseMenu page;
}
