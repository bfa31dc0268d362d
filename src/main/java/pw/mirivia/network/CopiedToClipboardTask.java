/*
 * Dialog callback reached from the free-stickers dialog. It closes the current alert and shows a
 * copied-to-clipboard message.
 */
package pw.mirivia.network;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class CopiedToClipboardTask implements Runnable 
{
	private ShowFreeStickersTask owner;

	CopiedToClipboardTask(ShowFreeStickersTask owner)
	{
		this.owner = owner;
	}


	@Override
	public final void run()
	{
		PetriGame.getWorld().hideAlert();
		PetriGame.getWorld().showMessage(TextKey.COPIED_TO_CB.get());
	}
}
