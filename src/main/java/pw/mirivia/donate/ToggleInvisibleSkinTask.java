/*
 * Toggles the invisible-nick option on the purchase screen by flipping its check mark's visibility
 * and updating the price. With a null password it shows an error message instead and leaves the
 * option unchanged.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ToggleInvisibleSkinTask implements Runnable
{
	ToggleInvisibleSkinTask(DonateSkinScreen parent)
	{
		this.screen = parent;
	}
	
	@Override
	public final void run() 
	{
		if (this.screen.password == null)
		{
			DonateSkinScreen.updateNickState();
			PetriGame.getWorld().showMessage(TextKey.UNABLE_TO_SET_INVISIBLE_NICK.getText());
			return;
		}
		this.screen.invisibleCheck.setVisible(!this.screen.invisibleCheck.isVisible());
		this.screen.updatePrice();
	}
	
	private DonateSkinScreen screen;
}
