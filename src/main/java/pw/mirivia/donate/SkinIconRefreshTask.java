/*
 * Idle action for a nick skin row's icon in ClanPurchaseMenu. Each run copies the skin's current
 * texture region onto the icon.
 */
package pw.mirivia.donate;

import pw.mirivia.skins.NickSkin;
import pw.mirivia.ui.TextureActor;

final class SkinIconRefreshTask implements Runnable 
{
	SkinIconRefreshTask(ClanPurchaseMenu parent, TextureActor icon, NickSkin skin)
	{
		this.page = parent;
		this.icon = icon;
		this.item = skin;
	}
	
	@Override
	public final void run() 
	{
		this.icon.setRegion(this.item.getTextureRegion());
	}
	
	private NickSkin item;
	
	private TextureActor icon;
	
	private ClanPurchaseMenu page;
}
