/*
 * Toggles the rotating-skin option on the purchase screen by flipping its check mark's visibility
 * and updating the price. Without a skin texture it shows an error message instead and leaves the
 * option unchanged.
 */
package pw.mirivia.donate;

import pw.mirivia.assets.TextKey;
import pw.mirivia.core.PetriGame;

final class ToggleRotatingSkinTask implements Runnable
{
	ToggleRotatingSkinTask(DonateSkinScreen parent)
	{
		this.screen = parent;
	}
	
	@Override
	public final void run() 
	{
		if (this.screen.skinTexture == null)
		{
			DonateSkinScreen.updateNickState();
			PetriGame.getWorld().showMessage(TextKey.UNABLE_TO_SET_ROTATING_SKIN.getText());
			return;
		}
		this.screen.rotatingCheck.setVisible(!this.screen.rotatingCheck.isVisible());
		this.screen.updatePrice();
	}
	
	private DonateSkinScreen screen;
}
