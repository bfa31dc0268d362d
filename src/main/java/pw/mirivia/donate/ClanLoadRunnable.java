/*
 * Opens the world's sticker-set picker. The chosen set comes back through a ClanLoadCallback,
 * which reaches this runnable's screen.
 */
package pw.mirivia.donate;

import pw.mirivia.core.PetriGame;

final class ClanLoadRunnable implements Runnable 
{	
	ClanLoadRunnable(DonateSkinScreen screen)
	{
		this.screen = screen;
	}
	
	@Override
	public final void run() 
	{
		PetriGame.getWorld().showStickerSetPicker(new ClanLoadCallback(this));
	}
	
	final DonateSkinScreen screen;
}
