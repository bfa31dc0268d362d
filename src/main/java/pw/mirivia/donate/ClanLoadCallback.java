/*
 * Receives the sticker set chosen in the picker that ClanLoadRunnable opens. It stores the set on
 * the purchase screen and rebuilds that screen's UI so the choice is shown.
 */
package pw.mirivia.donate;

import pw.mirivia.skins.StickerSet;
import pw.mirivia.ui.menu.StickerSelectListener;

final class ClanLoadCallback implements StickerSelectListener
{
	ClanLoadCallback(ClanLoadRunnable task)
	{
		this.task = task;
	}
	
	@Override
	public final void onSelect(StickerSet sticker)
	{
		this.task.screen.stickerSet = sticker;
		this.task.screen.initUi();
	}
	
	private ClanLoadRunnable task;
	
}
