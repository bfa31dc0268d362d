/*
 * Idle action for a sticker set row's icon in ClanPurchaseMenu. Each run copies the set's current
 * icon image onto the icon.
 */
package pw.mirivia.donate;

import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.TextureActor;

final class StickerIconRefreshTask implements Runnable 
{
	StickerIconRefreshTask(ClanPurchaseMenu parent, TextureActor icon, StickerSet sticker)
	{
		this.page = parent;
		this.icon = icon;
		this.sticker = sticker;
	}
	
	@Override
	public final void run() 
	{
		this.icon.setRegion(this.sticker.getIconImage());
	}
	
	private StickerSet sticker;
	
	private TextureActor icon;
	
	private ClanPurchaseMenu page;
}
