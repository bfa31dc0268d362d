/*
 * Callback of the registration dialog. It closes the current alert and opens the free-stickers
 * dialog, whose own callback shows the copied-to-clipboard message.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ShowFreeStickersTask implements Runnable
{
	private RegisterResponseHandler owner;

	ShowFreeStickersTask(RegisterResponseHandler owner)
	{
		this.owner = owner;
	}


	@Override
	public final void run() 
	{
		PetriGame.getWorld().hideAlert();
		PetriGame.getWorld().showDialog(TextKey.FREE_STICKERS.get(), new CopiedToClipboardTask(this));
	}
}
