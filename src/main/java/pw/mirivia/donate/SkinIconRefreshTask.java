package pw.mirivia.donate;

import pw.mirivia.skins.Skin2;
import pw.mirivia.ui.TextureActor;

/**
 * Idle action that keeps a skin icon showing the skin's current texture region.
 */
final class SkinIconRefreshTask implements Runnable 
{
	SkinIconRefreshTask(ClanPurchaseMenu parent, TextureActor icon, Skin2 skin)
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
	
	private Skin2 item;
	
	private TextureActor icon;
	
	private ClanPurchaseMenu page;
}
