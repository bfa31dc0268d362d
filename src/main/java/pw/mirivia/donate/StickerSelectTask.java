package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;
import pw.mirivia.skins.StickerSet;

/**
 * Pressing a sticker set row opens that set in the world's sticker window, read-only.
 */
final class StickerSelectTask implements Runnable 
{
	StickerSelectTask(ClanPurchaseMenu parent, StickerSet sticker)
	{
		this.page = parent;
		this.sticker = sticker;
	}
	
	@Override
	public final void run() 
	{
		PetriGame.getWorld().showShop(this.sticker);
	}
	
	private StickerSet sticker;
	
	private ClanPurchaseMenu page;
}
